/*
 * Checks three overlay pieces under Robolectric: touch dispatch through AdOverlayLayout, the
 * background blur task posting to the window's decor view, and AnimatorCallbacks toggling views
 * while an animator runs.
 */
package adoverlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import views.HideableView;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayTest {
    @Test
    public void touchesGoToTheHandlerUnlessDisabledAndAreNeverConsumed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdOverlayLayout layout = new AdOverlayLayout(activity, "sdk-1", "pkg", "text");
        layout.addView(new View(activity));
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (1, 1) reaches the touch handler once, but dispatchTouchEvent still
        // returns false, so the layout never reports the touch as consumed.
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(1, layout.touchHandler.touchCount);
        // With interception disabled the same event bypasses the handler, so the count stays at 1.
        layout.interceptDisabled = true;
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(1, layout.touchHandler.touchCount);
    }

    /** Runs the task (TaskRunnable 5) and returns the background it posted, if any. */
    private static Drawable blur(Bitmap bitmap, boolean on, float radius) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Drawable before = activity.getWindow().getDecorView().getBackground();
        // A null bitmap passes key -1; otherwise the key is whatever zzt.zzu().zzb returns for
        // that bitmap.
        int key = bitmap == null ? -1 : zzt.zzu().zzb(bitmap);
        // get() blocks until the background work behind the returned future finishes, so any
        // background post has been queued before the looper is idled.
        new BlurBackgroundTask(new zzl(activity, new AdOverlayInfoParcel(new zzj(on, radius, key)))).zzb().get();
        // Runs the main-looper messages that apply the posted background to the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        Drawable after = activity.getWindow().getDecorView().getBackground();
        // Identity comparison: an unchanged background means nothing was posted, reported as null.
        return after == before ? null : after;
    }

    @Test
    public void blurPostsBlurredOrPlainBitmapAndNothingWithoutOne() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // With no bitmap the task posts nothing, even with blurring on.
        assertNull(blur(null, true, 10f));
        // At radius 26 the very same bitmap object is posted, unblurred.
        assertSame(bitmap, ((BitmapDrawable) blur(bitmap, true, 26f)).getBitmap());
        // the RenderScript branch (a no-op under Robolectric) still posts an 8x8 drawable
        assertEquals(8, ((BitmapDrawable) blur(bitmap, true, 25f)).getBitmap().getWidth());
    }

    @Test
    public void animatorCallbacksDisableWhileRunningAndHideContent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        zzr button = new zzr(activity);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Mode 0 targets the zzr button and its child b.
        animator.addListener(new AnimatorCallbacks(button, 0));
        animator.start();
        // While the animator runs, both the button and b are disabled.
        assertFalse(button.isEnabled() || button.b.isEnabled());
        animator.end();
        // Ending the animator re-enables both.
        assertTrue(button.isEnabled() && button.b.isEnabled());
        HideableView hideable = new HideableView(activity, new View(activity));
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Mode 1 targets the HideableView instead.
        animator.addListener(new AnimatorCallbacks(hideable, 1));
        animator.start();
        // The content stays visible while the animation runs and is set to GONE only when it ends.
        assertEquals(View.VISIBLE, hideable.content.getVisibility());
        animator.end();
        assertEquals(View.GONE, hideable.content.getVisibility());
    }
}
