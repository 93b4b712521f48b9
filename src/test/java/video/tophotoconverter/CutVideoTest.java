package video.tophotoconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.executor.CommonUtils;
import dialog.NiceDialog;
import video.tophotoconverter.Images.ViewCaptureActvity;
import video.tophotoconverter.cutter.TimeSliderView;

@RunWith(RobolectricTestRunner.class)
public class CutVideoTest {
    String path;

    @Before
    public void setUp() throws Exception {
        CommonUtils.lastRequest.clear();
        path = CutterFixture.video("clip.mp4", 10000);
    }

    CutVideo open() throws Exception {
        CutVideo a = Robolectric.buildActivity(CutVideo.class,
                new Intent().putExtra("path", path).putExtra("duration", "00:10")).setup().get();
        CutterFixture.waitFor(() -> a.widthText.getText().length() > 0);
        return a;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Whole clip, labels, size and frame rate (TaskRunnable 12 -> 11), and the player plays. */
    @Test
    public void opensOnTheWholeClip() throws Exception {
        CutVideo a = open();
        assertEquals("00:00:00", text(a.startTimeText));
        assertEquals("00:00:10", text(a.endTimeText));
        assertEquals("Total Duration : 00:00:10", a.durationButton.getText().toString());
        assertEquals("00:10  |  2.00KB", text(a.durationText));
        assertEquals("640x480", text(a.widthText));
        assertEquals("Frame rate : 25.0 frames/second", text(a.fpsText));
        assertEquals("Extracting photos = 10", text(a.countText));
        assertEquals("Capture Every 1.0 seconds in 00:00:10 duration", text(a.captureText));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.videoView.player).getState());
    }

    /** Photo counts per mode and the spinner each mode shows. */
    @Test
    public void spinnersSetSecondsModeAndCount() throws Exception {
        CutVideo a = open();
        select(a.secondsSpinner, 10); // "2 seconds"
        assertEquals("Extracting photos = 5", text(a.countText));
        select(a.totalSpinner, 1);
        assertEquals(View.GONE, a.secondsSpinner.getVisibility());
        assertEquals(View.VISIBLE, a.framesSpinner.getVisibility());
        select(a.framesSpinner, 1); // "20 photos"
        assertEquals("Capture total 20 photos in 00:00:10 duration", text(a.captureText));
        select(a.totalSpinner, 2);
        assertEquals(View.GONE, a.framesSpinner.getVisibility());
        assertEquals("Extracting photos = 400", text(a.countText)); // 10000 ms / 25
    }

    static void select(android.widget.Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slider's 100 ticks are percentages: tick 25 of 10 s is 2500 ms; the player seeks there. */
    @Test
    public void draggingTheLeftThumbSetsStartInMs() throws Exception {
        CutVideo a = open();
        TimeSliderView slider = a.durView.slider;
        float interval = (slider.getWidth() - slider.thumbWidth) / 100f;
        int x = Math.round(25 * interval) + 2;
        touch(slider, MotionEvent.ACTION_DOWN, 2);
        touch(slider, MotionEvent.ACTION_MOVE, x);
        touch(slider, MotionEvent.ACTION_UP, x);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, a.startTime);
        assertEquals(10000, a.endTime);
        assertEquals("00:00:02", text(a.startTimeText));
        assertEquals("Total Duration : 00:00:07", a.durationButton.getText().toString());
        assertEquals(2500, a.videoView.player.getCurrentPosition());
    }

    static void touch(View view, int action, int x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    /** Save: every second of 0..10 s is 1000..9000 ms into IMG0..IMG8.jpg, then the album opens. */
    @Test
    public void saveExtractsFramesAndOpensTheAlbum() throws Exception {
        CutVideo a = open();
        CutterFixture.frames(path, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000);
        a.findViewById(R.id.btn_save).performClick();
        Intent next = await(a);
        File folder = new File(a.baseFolder + a.folderName);
        assertEquals(9, folder.list().length);
        assertTrue(new File(folder, "IMG8.jpg").length() > 0);
        assertEquals("Capturing 9/10 Pictures", shadowOf(a.progressDialog).getMessage().toString());
        assertEquals(ViewCaptureActvity.class.getName(), next.getComponent().getClassName());
        assertEquals(folder.getPath(), next.getStringExtra("folderPath"));
        assertEquals(a.folderName, next.getStringExtra("folderName"));
        assertEquals("yes", next.getStringExtra("exit"));
    }

    static Intent await(CutVideo a) throws Exception {
        CutterFixture.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Frame times: N photos split the range evenly, per frame steps frameRate ms; both after the start. */
    @Test
    public void framesAreTakenAtEachModesTimes() throws Exception {
        CutVideo a = open();
        a.selectionMode = 1;
        a.totalPhotos = 4;
        CutterFixture.frames(path, 2500, 5000, 7500);
        a.saveButton.performClick();
        await(a);
        assertArrayEquals(new String[]{"IMG0.jpg", "IMG1.jpg", "IMG2.jpg"}, sorted(new File(a.baseFolder + a.folderName)));
        assertEquals(3, a.captureIndex);

        CutVideo b = open();
        b.selectionMode = 2;
        b.onRangeChanged(0, 100);
        CutterFixture.frames(path, 25, 50, 75);
        CommonUtils.lastRequest.clear();
        b.saveButton.performClick();
        await(b);
        assertEquals(3, new File(b.baseFolder + b.folderName).list().length);
        assertEquals(3, b.captureIndex);
    }

    static String[] sorted(File folder) {
        String[] names = folder.list();
        java.util.Arrays.sort(names);
        return names;
    }

    /** An interval longer than the range shows dialog_correct_duration instead; its button closes it. */
    @Test
    public void intervalLongerThanRangeAsksForCorrection() throws Exception {
        CutVideo a = open();
        a.onRangeChanged(0, 500);
        a.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NiceDialog dialog = (NiceDialog) a.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(new File(a.baseFolder + a.folderName).exists());
        dialog.getDialog().findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
    }

    /** hh:mm:ss, minutes wrapping at 60 and padded. */
    @Test
    public void formatsTimes() {
        assertEquals("00:02:05", CutVideo.formatTime(125000));
        assertEquals("01:05:05", CutVideo.formatTime(3905000));
        assertEquals("10:00:00", CutVideo.formatTime(36000000));
        assertEquals("01:05:05", CutTimeVideo.formatTime(3905000));
    }
}
