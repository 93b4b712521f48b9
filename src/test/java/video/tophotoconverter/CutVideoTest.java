/*
 * Tests CutVideo, which turns a range of the clip into still photos in one of three modes: every N
 * seconds, a set total, or every frame. It uses the same 10 s, 640x480, 25 fps clip. open waits
 * for the size text, which is filled off the main thread. A save decodes registered frames into a
 * new folder, shows progress and then opens the album viewer.
 */
package video.tophotoconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static video.tophotoconverter.CutterFixture.*;
import static video.tophotoconverter.HostSetup.waitFor;

import android.content.Intent;
import android.view.*;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import video.tophotoconverter.cutter.TimeSliderView;

@RunWith(RobolectricTestRunner.class)
public class CutVideoTest {
    String path;

    @Before
    public void setUp() throws Exception {
        path = video();
    }

    CutVideo open() throws Exception {
        CutVideo a = CutterFixture.open(CutVideo.class, path).get();
        // The size is read asynchronously, so tests that read metadata-driven text open through
        // this method.
        waitFor(() -> a.widthText.length() > 0);
        return a;
    }

    /** Size and frame rate (TaskRunnable 12 -> 11); photo counts and the spinner of each mode. */
    @Test
    public void opensOnTheWholeClipAndSpinnersSetTheMode() throws Exception {
        CutVideo a = open();
        assertEquals("Total Duration : 00:00:10", "" + a.durationButton.getText());
        // 3905000 ms is 3905 s: 65 minutes wrap to 1 h 05 min, with 5 s left.
        assertEquals("01:05:05", CutVideo.formatTime(3905000)); // minutes padded after wrapping
        assertEquals("640x480", "" + a.widthText.getText());
        assertEquals("Frame rate : 25.0 frames/second", "" + a.fpsText.getText());
        assertEquals("Capture Every 1.0 seconds in 00:00:10 duration", "" + a.captureText.getText());
        // Ten seconds at one photo every two seconds gives 5.
        a.secondsSpinner.setSelection(10); // 2 seconds
        assertEquals("Extracting photos = 5", "" + a.countText.getText());
        a.totalSpinner.setSelection(1);
        assertEquals(View.GONE, a.secondsSpinner.getVisibility());
        a.framesSpinner.setSelection(1); // 20 photos
        assertEquals("Capture total 20 photos in 00:00:10 duration", "" + a.captureText.getText());
        a.totalSpinner.setSelection(2);
        assertEquals(View.GONE, a.framesSpinner.getVisibility());
        // In every-frame mode the count is 10 s x 25 fps = 250.
        assertEquals("Extracting photos = 250", "" + a.countText.getText()); // 10000 ms at 25 fps
    }

    /** 100 ticks are percent: tick 25 of 10 s is 2500 ms; the player seeks there. */
    @Test
    public void draggingTheLeftThumbSetsStartInMs() throws Exception {
        CutVideo a = open();
        TimeSliderView s = a.durView.slider;
        // Ticks span the width less the thumb, so tick 25 is 25% of that track; the +2 matches the
        // down point at x = 2, so the drag starts on the left thumb.
        int x = Math.round(25 * (s.getWidth() - s.thumbWidth) / 100f) + 2;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, x}, {MotionEvent.ACTION_UP, x}})
            s.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        idle();
        // 25% of 10000 ms is 2500 ms, shown truncated as 00:00:02.
        assertEquals(2500, a.startTime);
        assertEquals("00:00:02", "" + a.startTimeText.getText());
        assertEquals(2500, a.videoView.player.getCurrentPosition());
    }

    /**
     * Empties the queue of already-started intents, so the peek below can only fire for the album
     * start caused by this click; returns the folder that the save writes into.
     */
    File save(CutVideo a) throws Exception {
        app.executor.CommonUtils.lastRequest.clear();
        while (shadowOf(a).getNextStartedActivity() != null) ; // started intents are shared by all activities
        a.saveButton.performClick();
        // peek leaves the intent in place for the caller to read.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return new File(a.baseFolder + a.folderName);
    }

    /** Frames strictly after the start: every second (1000..9000 ms into IMG0..IMG8.jpg), again on a
     *  second save, N photos splitting the range, every frame (40 ms at 25 fps); then the album opens. */
    @Test
    public void saveExtractsEachModesFramesAndOpensTheAlbum() throws Exception {
        // Registers every time that any of the three saves will request, since the retriever
        // decodes only registered frames.
        frames(path, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 2500, 7500, 40, 80, 120);
        CutVideo a = open();
        File folder = save(a);
        // Ten one-second steps are planned, but only nine frames lie strictly inside the range, as
        // the progress text shows.
        assertEquals(9, folder.list().length);
        assertEquals("Capturing 9/10 Pictures", "" + shadowOf(a.progressDialog).getMessage());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("video.tophotoconverter.Images.ViewCaptureActvity", next.getComponent().getClassName());
        assertEquals(folder.getPath(), next.getStringExtra("folderPath"));
        assertEquals("yes", next.getStringExtra("exit"));
        save(a);
        // A second save into the same folder adds nine more files, 18 in all, and replaces none.
        assertEquals(18, folder.list().length);
        CutVideo b = open();
        b.selectionMode = 1;
        // Fields are set directly, so the spinners play no part; four photos split 10 s into
        // quarters, of which three fall after the start.
        b.totalPhotos = 4; // 2500, 5000, 7500
        save(b);
        CutVideo c = open();
        c.selectionMode = 2;
        // Every-frame mode over 0..160 ms at 25 fps steps by 40 ms.
        c.onRangeChanged(0, 160); // 40, 80, 120
        save(c);
        for (CutVideo v : new CutVideo[]{b, c}) {
            assertEquals(3, v.captureIndex); // asked
            assertEquals(3, v.spinnerIndex); // decoded
        }
    }

    /** An interval longer than the range shows dialog_correct_duration; its button closes it. */
    @Test
    public void intervalLongerThanRangeAsksForCorrection() throws Exception {
        CutVideo a = open();
        // A 500 ms range is shorter than the default one-second interval, so save refuses and
        // makes no folder.
        a.onRangeChanged(0, 500);
        a.saveButton.performClick();
        idle();
        assertFalse(new File(a.baseFolder + a.folderName).exists());
        ((dialog.NiceDialog) a.getSupportFragmentManager().findFragmentByTag("NiceDialog")).getDialog().findViewById(R.id.yes).performClick();
        // Running the looper after the click completes the dismissal, so the fragment is removed.
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
    }
}
