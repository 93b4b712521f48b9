/*
 * Drives several TaskRunnable modes around ad loading and consent under Robolectric: failed ad
 * loads reaching listeners, one-time reporting of a form timeout, form asset JavaScript, and the
 * handoff from consent to the home screen ads.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import app.ui.ConsentAdPair;
import android.os.Looper;
import android.os.RemoteException;
import app.executor.ConsentComponent;
import app.executor.ListenerPair;
import app.ui.ConsentRequester;
import app.ui.HomeAdController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.internal.ads.v7;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.consent_sdk.zzi;
import executor.ConsentForm;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdConsentTasksTest {
    /**
     * Runs pending main-looper messages, which is when queued callbacks are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedLoadsReachAttachedListenersOnly() {
        List<Integer> codes = new ArrayList<>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 3: the native ad loader; 4: the interstitial
        new AdLoader.Builder(activity, "unit").withAdListener(new AdListener() {
            @Override public void onAdFailedToLoad(LoadAdError e) { codes.add(e.getCode()); }
        }).build().loadAd(new AdRequest.Builder().build());
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            // Adding 10 tells interstitial failures apart from native loader failures in the
            // shared list.
            @Override public void onAdFailedToLoad(LoadAdError e) { codes.add(10 + e.getCode()); }
        });
        // Failures are not delivered during the load calls themselves.
        assertTrue(codes.isEmpty());
        idle();
        // Both loads fail with code 1, recorded as 1 and 11.
        assertEquals(List.of(1, 11), codes);
        // Mode 4 with a null listener runs without throwing.
        new TaskRunnable(4, new zzew(null)).run();
        // A listener whose zze throws RemoteException only leads to the log message checked next.
        new TaskRunnable(4, new zzew(new zzbh(null) {
            @Override public void zze(int code) throws RemoteException { throw new RemoteException(); }
        })).run();
        assertEquals("Could not notify onAdFailedToLoad event.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    private static ConsentForm form() {
        // Builds the ConsentForm through zw, so it holds its own jsBridge and storedInfos.
        return (ConsentForm) new zw(ConsentComponent.getInstance(RuntimeEnvironment.getApplication()), null).l.zzb();
    }

    @Test
    public void formTimeoutIsReportedOnce() {
        ConsentForm form = form();
        List<Object> errors = new ArrayList<>();
        // The form's pending listener receives the timeout error.
        form.pendingListener.set(new ListenerPair(null, null) {
            @Override public void onFailure(Object error) { errors.add(error); }
        });
        // Runs the timeout twice, yet only one error may reach the listener.
        new TaskRunnable(7, form).run();
        new TaskRunnable(7, form).run();
        assertEquals(1, errors.size());
        // The error is a zzi with code 4 and the web view timeout message.
        assertEquals(4, ((zzi) errors.get(0)).code);
        assertEquals("Web view timed out.", ((zzi) errors.get(0)).getMessage());
    }

    @Test
    public void formGetsAppNameIconAndStoredInfos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes to the app's default shared preferences file, named packageName_preferences, one
        // consent string and one unrelated key.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("IABTCF_TCString", "abc").putString("other", "x").commit();
        ConsentForm form = form();
        // Mode 8 gathers the app name, icon and stored infos and sends them to the form's WebView.
        new TaskRunnable(8, new v7(app, form, form.storedInfos)).run();
        String js = shadowOf(form.jsBridge.webView).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("UMP_configureFormWithAppAssets({"));
        // The JSON argument lies between the first '(' and the final ')'.
        JSONObject assets = new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
        assertFalse(assets.getString("app_name").isEmpty());
        // The icon is sent inline as a base64 PNG data URI.
        assertTrue(assets.getString("app_icon").startsWith("data:image/png;base64,"));
        JSONObject infos = assets.getJSONObject("stored_infos_map");
        assertEquals("abc", infos.getString("IABTCF_TCString"));
        // The unrelated preference is not copied into stored_infos_map.
        assertFalse(infos.has("other"));
    }

    private static TaskRunnable consent(Activity activity, HomeAdController controller) {
        // Mode 9 pairs a ConsentRequester for the activity with the controller that will request
        // ads.
        return new TaskRunnable(9, new ConsentAdPair(new ConsentRequester(activity), controller));
    }

    @Test
    public void consentHandsOverToTheAds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HomeAdController controller = new HomeAdController(activity);
        consent(activity, controller).run();
        // Under Robolectric no form can be built, so the request logs form error 3 under the
        // Consent tag.
        assertEquals("FormError 3: No available form can be built.", ShadowLog.getLogsForTag("Consent").get(0).msg);
        // The ad request reaches the controller only after the main looper runs.
        idle();
        assertTrue(controller.requested.get());
        // The interstitial load fails, so no ad is stored and one InterstitialAd log entry
        // appears.
        assertNull(controller.interstitialAd);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // consent already complete: no error, the ads are still asked for
        ConsentComponent.getInstance(activity).manager.complete = true;
        HomeAdController second = new HomeAdController(activity);
        consent(activity, second).run();
        assertTrue(second.requested.get());
        // The Consent log still has just the earlier entry.
        assertEquals(1, ShadowLog.getLogsForTag("Consent").size());
        // Resets the shared flag so other tests start with consent incomplete.
        ConsentComponent.getInstance(activity).manager.complete = false;
    }
}
