/*
 * Exercises CutTimeVideo on the 10 s clip that CutterFixture prepares. It covers the looping
 * player and its state across lifecycle calls, frame capture into IMG<n>.jpg files shown in a
 * thumbnail strip, and the save and back dialogs. setUp gives each test a fresh clip path. Player
 * state is read from the Robolectric media player shadow, and background work is awaited with
 * waitFor or idle before asserting.
 */
package video.tophotoconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static video.tophotoconverter.CutterFixture.*;
import static video.tophotoconverter.HostSetup.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import java.io.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CutTimeVideoTest {
    String path;

    @Before
    public void setUp() throws Exception {
        path = video();
    }

    /**
     * The shadow exposes the player's lifecycle state, which MediaPlayer has no getter for.
     */
    static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    /** The player loops, seeks with the range, pauses, resumes and is released. */
    @Test
    public void opensAndDrivesThePlayer() {
        ActivityController<CutTimeVideo> c = open(CutTimeVideo.class, path);
        CutTimeVideo a = c.get();
        MediaPlayer player = a.videoView.player;
        assertEquals("clip.mp4", "" + a.videoNameText.getText());
        assertEquals("00:00:10", "" + a.endTimeText.getText());
        assertTrue(player.isLooping());
        // A new range of 4000..8000 seeks the player to its start and keeps it playing.
        a.onRangeChanged(4000, 8000);
        idle();
        assertEquals(4000, player.getCurrentPosition());
        assertEquals(State.STARTED, state(player));
        c.pause();
        assertEquals(State.PAUSED, state(player));
        c.resume();
        assertEquals(State.STARTED, state(player));
        // Destroy releases the player, which takes it to END.
        c.pause().stop().destroy();
        assertEquals(State.END, state(player));
    }

    /** IMG<n>.jpg of the frame showing; the strip lists the folder's jpgs, scrolls to its end; a thumbnail opens the album. */
    @Test
    public void capturesFramesAndRebuildsTheStripFromDisk() throws Exception {
        CutTimeVideo a = open(CutTimeVideo.class, path).get();
        a.onRangeChanged(3000, 10000);
        idle();
        a.videoView.c(); // the frame at 3000 stays on screen
        // The retriever shadow returns only frames registered at a time, so the capture at 3000 ms
        // needs this one.
        frames(path, 3000);
        a.findViewById(R.id.btn_capture).performClick();
        // Capture completes off the main thread; waitFor idles until the strip shows one
        // thumbnail.
        waitFor(() -> a.snapListLayout.getChildCount() == 1);
        File folder = new File(a.baseFolder + a.captureFolderName);
        assertTrue(new File(folder, "IMG0.jpg").length() > 0);
        // Four more jpgs and a .txt: the strip lists only .jpg files, so after one more capture it
        // shows 6 (IMG0, IMG1, a to d).
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.txt"})
            new FileOutputStream(new File(folder, name)).close();
        app.executor.CommonUtils.lastRequest.clear();
        a.findViewById(R.id.btn_capture).performClick();
        waitFor(() -> a.snapListLayout.getChildCount() == 6);
        // The new capture is IMG1 although five jpgs were present, so the name comes from a
        // capture index and not the folder's jpg count.
        assertTrue(new File(folder, "IMG1.jpg").length() > 0);
        assertEquals("Images : 6", "" + a.countText.getText());
        // The strip scrolls to its end after a delay, so one second of looper time passes before
        // scrollX is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.scrollView.getScrollX() > 0);

        app.executor.CommonUtils.lastRequest.clear();
        // Tapping a thumbnail starts the album viewer for the capture folder and finishes this
        // activity.
        a.snapListLayout.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("video.tophotoconverter.Images.ViewCaptureActvity", next.getComponent().getClassName());
        assertEquals(folder.getPath(), next.getStringExtra("folderPath"));
        assertEquals("yes", next.getStringExtra("exit"));
        assertTrue(a.isFinishing());
    }

    /**
     * Checks the latest AlertDialog's message, presses the button and runs the looper so the
     * handler runs and the dialog is gone.
     */
    static void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, "" + shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** Save with none asks; back with captures asks: No keeps them and plays on, Yes deletes the folder (recursively) and leaves. */
    @Test
    public void saveAndBackPromptsFollowTheAnswer() throws Exception {
        CutTimeVideo a = open(CutTimeVideo.class, path).get();
        // With no captures, save only asks, and answering positive leaves the activity open.
        a.saveButton.performClick();
        answer("Sorry , Capture Image?", AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.isFinishing());
        File folder = new File(a.baseFolder + a.captureFolderName);
        new File(folder, "sub").mkdirs();
        new FileOutputStream(new File(folder, "sub/IMG0.jpg")).close();
        new FileOutputStream(new File(folder, "IMG0.jpg")).close();
        // Reloading picks up the files written directly to disk, so back now finds captures and
        // asks before leaving.
        CutTimeVideo.loadCapturedImages(a, a.captureFolderName);
        String ask = "Are you sure you want to delete this images ?";
        a.onBackPressed();
        // Negative keeps the folder and the player carries on in STARTED.
        answer(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(folder.exists());
        assertEquals(State.STARTED, state(a.videoView.player));
        a.onBackPressed();
        // Positive removes the folder including the nested sub/IMG0.jpg, then finishes.
        answer(ask, AlertDialog.BUTTON_POSITIVE);
        assertFalse(folder.exists());
        assertTrue(a.isFinishing());
        // deleteRecursively returns false when the folder is already gone.
        assertFalse(a.deleteRecursively(folder)); // nothing left

        // A fresh activity with no captures finishes on back without a dialog.
        CutTimeVideo b = open(CutTimeVideo.class, path).get();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}
