/*
 * Drives the app's start screens under Robolectric. The splash hands off to HomeAct when video
 * read permission is already granted and to AllowPermission otherwise. AllowPermission requests
 * the permission and routes by the result, and HomeAct's three buttons open their screens. Each
 * test builds its activity fresh and reads what it started from the Robolectric shadow, where each
 * getNextStartedActivity call takes the next started intent in order.
 */
package video.tophotoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import video.tophotoconverter.Images.MyImages;
import video.tophotoconverter.selectvideo.VideoSelect;
import video.tophotoconverter.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same prepared host state.
        HostSetup.install();
    }

    /**
     * Builds and resumes the splash, then advances the main looper clock by two seconds so its
     * delayed work runs. The asserts require the animation to have ended and the splash to be
     * finishing, and the intent it started is returned.
     */
    private Intent splashTo() {
        SpalshAct splash = Robolectric.buildActivity(SpalshAct.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.animationEnded);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startWithPermissionReachesHome() {
        // Granting the permission on the application shadow before the splash is built makes the
        // splash's permission check pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        assertEquals(HomeAct.class.getName(), splashTo().getComponent().getClassName());
    }

    @Test
    public void startWithoutPermissionAsksForIt() {
        // No permission is granted here, so the splash must route to AllowPermission with the
        // fade-in and fade-out animations as its pending transition.
        SpalshAct splash = Robolectric.buildActivity(SpalshAct.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(AllowPermission.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.splash_fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.splash_fade_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void allowAsksAndGrantedResultOpensHome() {
        AllowPermission activity = Robolectric.buildActivity(AllowPermission.class).setup().get();
        activity.allowButton.performClick();
        // The allow click must call requestPermissions with request code 28, and the test feeds
        // that same code and permission list back as the result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(28, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains("android.permission.READ_MEDIA_VIDEO"));
        // 0 is PackageManager.PERMISSION_GRANTED; on that result the activity must start HomeAct
        // and finish itself.
        activity.onRequestPermissionsResult(28, request.requestedPermissions, new int[]{0, 0});
        assertEquals(HomeAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedResultTellsAndLeaves() {
        AllowPermission activity = Robolectric.buildActivity(AllowPermission.class).setup().get();
        // -1 is PERMISSION_DENIED: a toast with msg_permission is shown, nothing is started and
        // the activity still finishes.
        activity.onRequestPermissionsResult(28, new String[]{"android.permission.READ_MEDIA_VIDEO"}, new int[]{-1});
        assertEquals(activity.getString(R.string.msg_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denyExplainsAndOkLeaves() {
        AllowPermission activity = Robolectric.buildActivity(AllowPermission.class).setup().get();
        activity.denyButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Pressing the dialog's positive button and then idling the looper, so its posted work
        // runs, must finish the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        AllowPermission activity = Robolectric.buildActivity(AllowPermission.class).setup().get();
        TextView text = activity.privacyText;
        // The clickable spans are expected in text order, terms first and then privacy, matching
        // the order of urls below.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[] urls = {activity.getString(R.string.terms_url), activity.getString(R.string.privacy_url)};
        // Each span click must start an ACTION_VIEW intent whose data is the matching URL.
        // getNextStartedActivity consumes it, so the next round sees only the new intent.
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(text);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void homeLeadsToEachPart() {
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        // Idling lets work that HomeAct posted during setup run before the buttons are clicked.
        ShadowLooper.idleMainLooper();
        // buttons and screens are parallel arrays: the button at index i must open the activity at
        // index i.
        int[] buttons = {R.id.btn_start, R.id.btn_albums, R.id.btn_settings};
        Class<?>[] screens = {VideoSelect.class, MyImages.class, AppSettings.class};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
