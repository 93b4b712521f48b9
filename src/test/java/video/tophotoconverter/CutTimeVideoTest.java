package video.tophotoconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import app.executor.CommonUtils;
import video.tophotoconverter.Images.ViewCaptureActvity;

@RunWith(RobolectricTestRunner.class)
public class CutTimeVideoTest {
    String path;

    @Before
    public void setUp() throws Exception {
        CommonUtils.lastRequest.clear();
        path = CutterFixture.video("clip.mp4", 10000);
    }

    ActivityController<CutTimeVideo> open() {
        ActivityController<CutTimeVideo> c = Robolectric.buildActivity(CutTimeVideo.class,
                new Intent().putExtra("path", path).putExtra("duration", "00:10")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static State state(CutTimeVideo a) {
        return shadowOf(a.videoView.player).getState();
    }

    /** Labels; the player loops, pauses, resumes, seeks with the range and is released. */
    @Test
    public void opensAndDrivesThePlayer() {
        ActivityController<CutTimeVideo> c = open();
        CutTimeVideo a = c.get();
        assertEquals("clip.mp4", a.videoNameText.getText().toString());
        assertEquals("00:10  |  2.00KB", a.durationText.getText().toString());
        assertEquals("00:00:10", a.endTimeText.getText().toString());
        assertEquals("Total Duration : 00:00:10", a.durationButton.getText().toString());
        assertTrue(a.videoView.player.isLooping());
        assertEquals(State.STARTED, state(a));
        a.onRangeChanged(4000, 8000);
        idle();
        assertEquals(4000, a.videoView.player.getCurrentPosition());
        c.pause();
        assertEquals(State.PAUSED, state(a));
        c.resume();
        assertEquals(State.STARTED, state(a));
        android.media.MediaPlayer player = a.videoView.player;
        c.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    /** Captures the showing frame into IMG<n>.jpg; the strip lists the folder's jpg files; a thumbnail opens the album. */
    @Test
    public void capturesFramesAndRebuildsTheStripFromDisk() throws Exception {
        CutTimeVideo a = open().get();
        a.onRangeChanged(3000, 10000);
        idle();
        CutterFixture.frames(path, 3000);
        System.out.println("POS " + a.videoView.getCurrentPosition() + " " + state(a) + " t=" + android.os.SystemClock.uptimeMillis());
        a.findViewById(R.id.btn_capture).performClick();
        CutterFixture.waitFor(() -> a.snapListLayout.getChildCount() == 1);
        File folder = new File(a.baseFolder + a.captureFolderName);
        assertTrue(new File(folder, "IMG0.jpg").length() > 0);
        assertEquals("Images : 1", a.countText.getText().toString());
        assertEquals(View.VISIBLE, a.topLayout.getVisibility());

        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg", "notes.txt"})
            new FileOutputStream(new File(folder, name)).close();
        CommonUtils.lastRequest.clear();
        a.findViewById(R.id.btn_capture).performClick();
        CutterFixture.waitFor(() -> a.snapListLayout.getChildCount() == 6);
        assertTrue(new File(folder, "IMG1.jpg").length() > 0);
        assertEquals("Images : 6", a.countText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.scrollView.getScrollX() > 0);

        CommonUtils.lastRequest.clear();
        a.snapListLayout.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewCaptureActvity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.baseFolder + a.captureFolderName, next.getStringExtra("folderPath"));
        assertEquals(a.captureFolderName, next.getStringExtra("folderName"));
        assertEquals("yes", next.getStringExtra("exit"));
        assertTrue(a.isFinishing());
    }

    /** Save with none asks first; back with captures asks: No keeps them and plays on, Yes deletes and leaves. */
    @Test
    public void saveAndBackPromptsFollowTheAnswer() throws Exception {
        CutTimeVideo a = open().get();
        a.saveButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry , Capture Image?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        File folder = new File(a.baseFolder + a.captureFolderName);
        folder.mkdirs();
        new FileOutputStream(new File(folder, "IMG0.jpg")).close();
        CutTimeVideo.loadCapturedImages(a, a.captureFolderName);
        a.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this images ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(folder.exists());
        assertFalse(a.isFinishing());
        assertEquals(State.STARTED, state(a));
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(folder.exists());
        assertTrue(a.isFinishing());

        CutTimeVideo b = open().get();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    /** Children before their folder; a missing file reports false. */
    @Test
    public void deleteRecursivelyRemovesNestedFolders() throws Exception {
        CutTimeVideo a = open().get();
        File root = new File(a.getCacheDir(), "del");
        new File(root, "sub").mkdirs();
        new FileOutputStream(new File(root, "sub/x.jpg")).close();
        assertTrue(a.deleteRecursively(root));
        assertFalse(root.exists());
        assertFalse(a.deleteRecursively(root));
    }
}
