/*
 * Covers the album screens against a fresh MediaStore from HostSetup: ViewCaptureActvity's grid
 * and its delete and back dialogs, ViewImageActvity's paging, sharing and deleting,
 * TouchImageView's zoom and pan limits, MyImages' folder list and folder delete, and a photo
 * picker round trip. Albums are folders under StoragePaths.appFolderPath whose images are inserted
 * as rows with date_added equal to their index. ViewCaptureActvity.images is a static list shared
 * by both viewers, so tests wait on its size or reset it. Dialogs are NiceDialog fragments, found
 * by tag after the looper runs.
 */
package video.tophotoconverter.Images;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.*;
import java.time.Duration;
import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.executor.CommonUtils;
import app.ui.StoragePaths;
import dialog.NiceDialog;
import video.tophotoconverter.easyphotos.AppSettings;
import video.tophotoconverter.HomeAct;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.R;
import video.tophotoconverter.easyphotos.ui.PuzzleSelectorActivity;
import video.tophotoconverter.easyphotos.ui.widget.PressedTextView;
import video.tophotoconverter.gallery.RoundSquareView;

// Reviewing an album, the photo viewer and TouchImageView; My albums (MyImages) and the photo picker
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    @Before
    public void setUp() {
        HostSetup.install();
        // A static field, cleared so no test sees the previous test's value.
        CommonUtils.lastRequest.clear();
    }

    static File album(String name, int count) {
        File dir = new File(StoragePaths.appFolderPath, name);
        // Image i gets date_added i, so the highest index is the newest.
        for (int i = 0; i < count; i++) HostSetup.addImage(new File(dir, "IMG" + i + ".jpg"), i);
        return dir;
    }

    static ViewCaptureActvity open(File dir, String exit, int images) {
        ViewCaptureActvity a = Robolectric.buildActivity(ViewCaptureActvity.class, new Intent().putExtra("folderPath", dir.getPath())
                .putExtra("folderName", dir.getName()).putExtra("exit", exit)).setup().get();
        // images fills off the main thread; waitFor blocks until it holds the expected count.
        HostSetup.waitFor(() -> ViewCaptureActvity.images.size() == images);
        return a;
    }

    static View dialogButton(FragmentActivity a, int id) {
        // The dialog fragment is attached only once the looper runs pending transactions.
        idle(0);
        return ((NiceDialog) a.getSupportFragmentManager().findFragmentByTag("NiceDialog")).getView().findViewById(id);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View v, int action, float x, float y, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0));
    }

    static void tapChild(ViewGroup list, int index) {
        // 100 ms of looper time lets layout place the children before their positions are read.
        idle(100);
        View child = list.getChildAt(index);
        float x = child.getX() + 5, y = child.getY() + 5;
        // Uses the current uptime and 50 ms between down and up, so the list sees a tap and not a
        // long press.
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, t);
        touch(list, MotionEvent.ACTION_UP, x, y, t + 50);
    }

    // grid of the existing images; a tap opens the viewer; Yes deletes all, goes to MyImages (exit "no")
    @Test
    public void gridOpensPhotoAndDeleteAlbumLeavesForExitTarget() {
        File dir = album("clipA_Capture_1", 2);
        // A row whose file has been deleted must not show, so two images are expected, not three.
        HostSetup.addImage(new File(dir, "IMG9.jpg"), 9);
        new File(dir, "IMG9.jpg").delete();
        ViewCaptureActvity a = open(dir, "no", 2);
        assertEquals(dir.getName(), ((TextView) a.findViewById(R.id.gallery_title)).getText().toString());
        tapChild(a.recyclerView, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(dir.getPath(), viewer.getStringExtra("foldePath"));
        // The tapped child's index is passed as the position.
        assertEquals(1, viewer.getIntExtra("position", -1));

        a.findViewById(R.id.imgbtn_delete).performClick();
        // Yes removes each image and then the emptied folder.
        dialogButton(a, R.id.yes).performClick();
        assertFalse(new File(dir, "IMG0.jpg").exists() || new File(dir, "IMG1.jpg").exists() || dir.exists());
        assertEquals("Delete successfully..", ShadowToast.getTextOfLatestToast());
        // With exit "no", deleting leads to MyImages.
        assertEquals(MyImages.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // No keeps the album; back dialog: exit "yes" goes home, "no" back (Rate opens the store first)
    @Test
    public void noKeepsAlbumAndBackDialogLeavesForExitTarget() {
        File dir = album("clipB_Capture_2", 1);
        // The sibling's name starts with the album's name, so matching paths by prefix would
        // wrongly include it.
        album("clipB_Capture_20", 1); // neither a sibling nor a subfolder is listed
        // An image in a subfolder is not counted either, so one image is expected.
        HostSetup.addImage(new File(dir, "old/IMG0.jpg"), 3);
        ViewCaptureActvity a = open(dir, "yes", 1);
        a.findViewById(R.id.imgbtn_delete).performClick();
        dialogButton(a, R.id.no).performClick();
        assertTrue(new File(dir, "IMG0.jpg").exists());
        a.findViewById(R.id.btn_back).performClick();
        // Cancel on the back dialog leaves for the exit target; with exit "yes" that is HomeAct.
        dialogButton(a, R.id.tvCancel).performClick();
        assertEquals(HomeAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        ViewCaptureActvity b = open(dir, "no", 1);
        b.onBackPressed();
        // Starts a VIEW intent and finishes in the same click.
        dialogButton(b, R.id.tvSave).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(b).getNextStartedActivity().getAction());
        assertTrue(b.isFinishing());
    }

    // left/right stay within the album; share sends the store uri; Yes deletes and closes
    @Test
    public void viewerPagesWithinAlbumSharesAndDeletes() {
        File dir = album("clipC_Capture_3", 3);
        // The viewer pages over this static list, filled here directly with the three paths.
        ViewCaptureActvity.images.clear();
        for (String f : new String[]{"IMG0.jpg", "IMG1.jpg", "IMG2.jpg"}) ViewCaptureActvity.images.add(new File(dir, f).getPath());
        ViewImageActvity v = Robolectric.buildActivity(ViewImageActvity.class, new Intent().putExtra("foldePath", dir.getPath())
                .putExtra("folderName", dir.getName()).putExtra("position", 1)).setup().get();
        // Three presses from position 1 stop at index 2, the last; three left presses stop at 0.
        for (int i = 0; i < 3; i++) v.rightButton.performClick();
        assertEquals(2, v.pager.getCurrentItem());
        for (int i = 0; i < 3; i++) v.leftButton.performClick();
        assertEquals(0, v.pager.getCurrentItem());

        v.shareButton.performClick();
        Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the SEND intent; its stream is the content URI of row 1, IMG0, which
        // was inserted first into the empty store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        v.deleteButton.performClick();
        dialogButton(v, R.id.yes).performClick();
        // The current image, IMG0, leaves both the disk and the shared list.
        assertFalse(new File(dir, "IMG0.jpg").exists());
        assertEquals(2, ViewCaptureActvity.images.size());
        assertTrue(v.isFinishing());
    }

    // double tap zooms to max; fling and drag stop at the edges; zoom keeps to its limits
    @Test
    public void touchImageZoomStaysWithinLimitsAndImageWithinBounds() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TouchImageView v = new TouchImageView(host);
        // A 200x100 bitmap in a 300x300 view fits at 1.5x as 300x150, centred vertically at (300 -
        // 150) / 2 = 75.
        v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        host.setContentView(v, new ViewGroup.LayoutParams(300, 300));
        idle(100);
        assertTrans(v, 0, 75);
        long t = SystemClock.uptimeMillis();
        // i % 2 gives down, up, down, up (ACTION_DOWN 0, ACTION_UP 1), 60 ms apart: a double tap
        // at the centre.
        for (int i = 0; i < 4; i++) touch(v, i % 2, 150, 150, t + i * 60);
        // Waits until the zoom animation sets state back to NONE, advancing the looper and the
        // clock together.
        for (int i = 0; i < 100 && v.state != TouchImageView.State.NONE; i++) {
            idle(20);
            SystemClock.sleep(20);
        }
        // Scale 3 makes the image 900x450; zooming about (150,150) gives x = 150 - 3 * 150 = -300
        // and y = 150 - 3 * (150 - 75) = -75.
        assertEquals(3f, v.normalizedScale, 0.01f);
        assertTrans(v, -300, -75);
        t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, 100, 100, t);
        // A drag toward larger x and y ends in a fling; after 5 s the image rests at 0,0, the edge
        // past which it cannot move right or down.
        touch(v, MotionEvent.ACTION_MOVE, 130, 130, t + 10);
        touch(v, MotionEvent.ACTION_UP, 160, 160, t + 20);
        idle(5000);
        assertTrans(v, 0, 0);
        // A huge drag left and up clamps at the far edge: 300 - 900 = -600 and 300 - 450 = -150.
        touch(v, MotionEvent.ACTION_DOWN, 290, 290, t + 6000);
        touch(v, MotionEvent.ACTION_MOVE, -5000, -5000, t + 7000);
        assertTrans(v, -600, -150);

        // Requesting scale 10 in this call ends at 3.75.
        v.zoomTo(10, 0, 0, true);
        assertEquals(3.75f, v.normalizedScale, 0.01f);
        // A tiny scale settles at 1, and the image is centred again at (0,75).
        v.zoomTo(0.01, 0, 0, false);
        assertEquals(1f, v.normalizedScale, 0.01f);
        assertTrans(v, 0, 75);
    }

    static void assertTrans(TouchImageView v, float x, float y) {
        // Index 2 of the matrix values is MTRANS_X and index 5 is MTRANS_Y; 1 px of error is
        // allowed.
        v.matrix.getValues(v.matrixValues);
        assertEquals(x, v.matrixValues[2], 1f);
        assertEquals(y, v.matrixValues[5], 1f);
    }

    static View row(MyImages a) {
        idle(100);
        // After 100 ms of layout, the first row of the folder list.
        return ((RecyclerView) a.findViewById(R.id.folder_list)).getChildAt(0);
    }

    // folders right under the app folder with existing images, newest first, counted; a tap opens one
    @Test
    public void listsAlbumsWithCountsAndOpensOne() {
        album("clipA_Capture_1", 2);
        File b = album("clipB_Capture_2", 1);
        // A loose image in the app folder itself and a folder whose only file is gone both stay
        // out of the list, leaving two folders.
        HostSetup.addImage(new File(StoragePaths.appFolderPath, "loose.jpg"), 5);
        HostSetup.addImage(new File(StoragePaths.appFolderPath, "clipC_Capture_3/x.jpg"), 7);
        new File(StoragePaths.appFolderPath, "clipC_Capture_3/x.jpg").delete();
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        assertEquals(2, a.folders.size());
        // clipB's row was inserted after both of clipA's and comes first; clipA's first picture is
        // IMG1, its later row.
        assertEquals("clipB_Capture_2", a.folders.get(0).folderName);
        assertEquals(2, a.folders.get(1).count);
        assertEquals(new File(StoragePaths.appFolderPath, "clipA_Capture_1/IMG1.jpg").getPath(), a.folders.get(1).firstPic);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        View row = row(a);
        assertEquals("1 Photos", ((TextView) row.findViewById(R.id.folder_count)).getText().toString());
        RoundSquareView thumb = row.findViewById(R.id.folder_thumb);
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        thumb.draw(canvas);
        // The second draw follows a larger layout, so the cached bitmap must be rebuilt at the new
        // width.
        thumb.layout(0, 0, thumb.getWidth() + 10, thumb.getHeight() + 10); // drawn again at a new size
        thumb.draw(canvas);
        assertEquals(thumb.getWidth(), thumb.cacheBitmap.getWidth());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewCaptureActvity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.getPath(), next.getStringExtra("folderPath"));
        // Albums opened from this list always carry exit "no".
        assertEquals("no", next.getStringExtra("exit"));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    // No keeps the album; Yes deletes images (store, disk), folder and row; the list shows empty
    @Test
    public void deleteAlbumAsksThenRemovesImagesFolderAndRow() throws Exception {
        File dir = album("clipD_Capture_4", 2);
        // This file has no row, yet the folder must still go, so removal is not limited to rows in
        // the store.
        new FileOutputStream(new File(dir, "unscanned.jpg")).close();
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        View delete = row(a).findViewById(R.id.folder_delete);
        delete.performClick();
        dialogButton(a, R.id.no).performClick();
        assertEquals(1, a.folders.size());
        assertTrue(dir.exists());
        delete.performClick();
        dialogButton(a, R.id.yes).performClick();
        // Deletion runs in the background behind a progress dialog; it is done once the dialog
        // exists and is hidden.
        HostSetup.waitFor(() -> a.progressDialog != null && !a.progressDialog.isShowing());
        assertFalse(dir.exists());
        // No image rows remain in the store after the delete.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertTrue(a.folders.isEmpty());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    // picker for 16 (one photo, no videos) hides its hint, returns the tapped photo; MyImages views it
    @Test
    public void pickerReturnsTheChosenPhotoWhichOpensInTheViewer() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // b.jpg has the larger date_added, so it is the newest and becomes the picker's first
        // item.
        HostSetup.addImage(new File(dcim, "a.jpg"), 1);
        File newest = new File(dcim, "b.jpg");
        HostSetup.addImage(newest, 2);
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        a.findViewById(R.id.btn_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(16, pick.requestCode);
        // Starting the picker sets the static AppSettings: at most one photo, no videos.
        assertEquals(1, AppSettings.maxCount);
        assertFalse(AppSettings.videoEnabled);

        PuzzleSelectorActivity p = Robolectric.buildActivity(PuzzleSelectorActivity.class, pick.intent).setup().get();
        HostSetup.waitFor(() -> p.photos.size() == 2);
        // Three seconds of looper time let the hint animation finish and hide the view.
        idle(3000);
        assertEquals(View.GONE, p.animatedView.getVisibility());
        PressedTextView title = new PressedTextView(p, null);
        // Press, release, press; the count below shows the animator set is rebuilt on each press
        // rather than added to.
        for (boolean pressed : new boolean[]{true, false, true}) title.setPressed(pressed);
        assertEquals(2, title.animatorSet.getChildAnimations().size()); // only the last press's animators
        tapChild((RecyclerView) p.findViewById(R.id.picker_list), 0);
        // With maxCount 1, a single tap completes the pick and finishes with RESULT_OK.
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        // Feeds the picker's result intent back to MyImages as though the picker had returned.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImageActvity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("position", -1));
        // The static list is replaced by just the picked photo, which opens at position 0.
        assertEquals(Arrays.asList(newest.getPath()), ViewCaptureActvity.images);
    }
}
