/*
 * Checks the AppSettings screen: it creates and shows the app's storage folder, and its cards
 * start view, share and store intents. Its update button either reports that the installed version
 * is the latest or launches an intent sender that opens the store. The update result arrives after
 * asynchronous work, so those tests poll with await.
 */
package video.tophotoconverter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ui.StoragePaths;
import updatecore.UpdateServiceBinder;
import video.tophotoconverter.R;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    /**
     * Shared tail of the store URL and the shared text, so each check can match on it.
     */
    private static final String STORE = "details?id=video.tophotoconverter";

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each round so that posted
     * results get delivered. On timeout it returns quietly and leaves the failure to the next
     * assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AppSettings open() {
        return Robolectric.buildActivity(AppSettings.class).setup().get();
    }

    @Test
    public void showsTheCreatedFolderAndBackLeaves() {
        File folder = new File(StoragePaths.FOLDER_PATH);
        // The folder is deleted first so that, when the delete succeeds, the isDirectory check
        // shows that opening the screen created it. File.delete does nothing to a non-empty
        // directory.
        folder.delete();
        AppSettings settings = open();
        assertTrue(folder.isDirectory());
        assertEquals(StoragePaths.FOLDER_PATH, ((TextView) settings.findViewById(R.id.txt_path)).getText().toString());
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cardsOpenTheirPages() {
        AppSettings settings = open();
        ShadowActivity shadow = shadowOf(settings);
        settings.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://" + STORE, rate.getDataString());
        settings.findViewById(R.id.friends).performClick();
        // The intent started by the friends card carries the ACTION_SEND intent in EXTRA_INTENT,
        // and that intent's text must end with the store path.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        settings.findViewById(R.id.like_us).performClick();
        assertEquals(settings.getString(R.string.like_us_url), shadow.getNextStartedActivity().getDataString());
        settings.findViewById(R.id.card_policy).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.privacy_url), policy.getDataString());
    }

    @Test
    public void updateWithNoNewerVersionTellsTheUser() throws Exception {
        AppSettings settings = open();
        settings.findViewById(R.id.update).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        // A no-update result must show the toast and start no intent sender flow.
        assertNull(shadowOf(settings).getLastIntentSenderRequest());
    }

    @Test
    public void updateWithNewerVersionStartsTheStoreFlow() throws Exception {
        AppSettings settings = open();
        int installed = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionCode;
        // Storing installed + 1 under the package name in the CATALOGUE preferences makes the
        // update check see a newer version. commit writes it synchronously, before the click.
        settings.getSharedPreferences(UpdateServiceBinder.CATALOGUE, 0).edit().putInt(settings.getPackageName(), installed + 1).commit();
        settings.findViewById(R.id.update).performClick();
        await(() -> shadowOf(settings).getLastIntentSenderRequest() != null);
        // Sending the recorded intent sender starts its intent on the application, and that intent
        // must point at the store page. No toast is shown on this path.
        shadowOf(settings).getLastIntentSenderRequest().send();
        Intent flow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://" + STORE, flow.getDataString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
