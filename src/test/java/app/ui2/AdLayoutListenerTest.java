/*
 * Checks how AdLayoutListener sizes and attaches a single banner: the image viewer uses its
 * container width converted to dp and does not add a second banner on a later layout, while the
 * albums screen falls back to the screen width before layout.
 */
package app.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.Images.MyImages;
import video.tophotoconverter.Images.ViewImageActvity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdLayoutListenerTest {
    @Test
    public void viewerGetsOneBannerSizedFromItsContainerInDp() {
        ViewImageActvity activity = Robolectric.setupActivity(ViewImageActvity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AdView banner = activity.adView;
        assertEquals(1, activity.adContainer.getChildCount());
        assertSame(banner, activity.adContainer.getChildAt(0));
        // Container pixels divided by the density of 2 give the banner width in dp.
        assertEquals(activity.adContainer.getWidth() / 2, banner.getAdSize().getWidth());
        activity.adContainer.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // A later layout callback keeps the same banner and does not add a second one.
        new AdLayoutListener(activity, 1).onGlobalLayout();
        assertSame(banner, activity.adView);
        assertEquals(1, activity.adContainer.getChildCount());
    }

    @Test
    public void albumsBannerUsesTheScreenWidthBeforeLayout() {
        // HostSetup.install runs before MyImages is created.
        HostSetup.install();
        // Only create() runs, so the container has not been laid out and has no width.
        MyImages activity = Robolectric.buildActivity(MyImages.class).create().get();
        new AdLayoutListener(activity, 0).onGlobalLayout();
        // With no container width, mode 0 uses the 360 dp screen width.
        assertEquals(360, activity.adView.getAdSize().getWidth());
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
    }
}
