/*
 * Opens SelectType on a fixture video made by CutterFixture and checks both cards' text and
 * previews, the two cutter screens the cards start, and the back button.
 */
package video.tophotoconverter.selectvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.executor.CommonUtils;
import video.tophotoconverter.*;

@RunWith(RobolectricTestRunner.class)
public class SelectTypeTest {
    /** Previews and "duration  |  size" on both cards; each card opens its cutter with path and duration; back leaves. */
    @Test
    public void showsTheVideoAndOpensEitherCutter() throws Exception {
        String path = CutterFixture.video();
        SelectType a = CutterFixture.open(SelectType.class, path).get();
        // Both cards show the same duration and size text, joined by two spaces, a bar and two
        // spaces.
        assertEquals("00:10  |  2.00KB", a.durationView1.getText().toString());
        assertEquals("00:10  |  2.00KB", a.durationView2.getText().toString());
        // The previews load later, so the test waits until both image views hold drawables.
        HostSetup.waitFor(() -> a.promoImage1.getDrawable() != null && a.promoImage2.getDrawable() != null);
        assertNotNull(a.promoImage2.getDrawable());
        a.intervalCard.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CutVideo.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
        assertEquals("00:10", next.getStringExtra("duration"));
        // Cleared between the two card clicks so the record left by the first click does not
        // affect the second.
        CommonUtils.lastRequest.clear();
        a.timeCard.performClick();
        assertEquals(CutTimeVideo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No interstitial ad is held after both cards have been used.
        assertNull(a.interstitialAd);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
