package video.tophotoconverter.selectvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.executor.CommonUtils;
import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.CutVideo;
import video.tophotoconverter.CutterFixture;
import video.tophotoconverter.R;

@RunWith(RobolectricTestRunner.class)
public class SelectTypeTest {
    /** Both previews and "duration  |  size" labels; the cards open the two cutters with path and duration; back leaves. */
    @Test
    public void showsTheVideoAndOpensEitherCutter() throws Exception {
        CommonUtils.lastRequest.clear();
        String path = CutterFixture.video("clip.mp4", 10000);
        SelectType a = Robolectric.buildActivity(SelectType.class,
                new Intent().putExtra("path", path).putExtra("duration", "00:10")).setup().get();
        assertEquals("00:10  |  2.00KB", a.durationView1.getText().toString());
        assertEquals("00:10  |  2.00KB", a.durationView2.getText().toString());
        CutterFixture.waitFor(() -> a.promoImage1.getDrawable() != null && a.promoImage2.getDrawable() != null);
        assertNotNull(a.promoImage1.getDrawable());
        assertNotNull(a.promoImage2.getDrawable());

        a.intervalCard.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CutVideo.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
        assertEquals("00:10", next.getStringExtra("duration"));
        assertNull(a.interstitialAd);
        CommonUtils.lastRequest.clear();
        a.timeCard.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CutTimeVideo.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));

        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
