package video.tophotoconverter.Images;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.executor.CommonUtils;
import app.ui.StoragePaths;
import dialog.NiceDialog;
import video.tophotoconverter.HomeAct;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Before
    public void setUp() {
        HostSetup.install();
        CommonUtils.lastRequest.clear();
    }

    static File album(String name, int count) {
        File dir = new File(StoragePaths.appFolderPath, name);
        for (int i = 0; i < count; i++) HostSetup.addImage(new File(dir, "IMG" + i + ".jpg"), i);
        return dir;
    }

    static ViewCaptureActvity open(File dir, String exit, int images) {
        ViewCaptureActvity a = Robolectric.buildActivity(ViewCaptureActvity.class, new Intent().putExtra("folderPath", dir.getPath())
                .putExtra("folderName", dir.getName()).putExtra("exit", exit)).setup().get();
        HostSetup.waitFor(() -> ViewCaptureActvity.images.size() == images);
        return a;
    }

    static View dialogButton(FragmentActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((NiceDialog) a.getSupportFragmentManager().findFragmentByTag("NiceDialog")).getView().findViewById(id);
    }

    static void touch(View v, int action, float x, float y, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0));
    }

    static void tapChild(ViewGroup list, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View child = list.getChildAt(index);
        float x = child.getX() + 5, y = child.getY() + 5;
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, t);
        touch(list, MotionEvent.ACTION_UP, x, y, t + 50);
    }

    /** Grid of the album's existing images; a tap opens the viewer there; Yes deletes all and goes to MyImages (exit "no"). */
    @Test
    public void gridOpensPhotoAndDeleteAlbumLeavesForExitTarget() {
        File dir = album("clipA_Capture_1", 2);
        File gone = new File(dir, "IMG9.jpg");
        HostSetup.addImage(gone, 9);
        gone.delete();
        ViewCaptureActvity a = open(dir, "no", 2);
        assertEquals("clipA_Capture_1", ((TextView) a.findViewById(R.id.gallery_title)).getText().toString());
        tapChild(a.recyclerView, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImageActvity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(dir.getPath(), viewer.getStringExtra("foldePath"));
        assertEquals(1, viewer.getIntExtra("position", -1));

        a.findViewById(R.id.imgbtn_delete).performClick();
        dialogButton(a, R.id.yes).performClick();
        assertFalse(new File(dir, "IMG0.jpg").exists() || new File(dir, "IMG1.jpg").exists() || dir.exists());
        assertEquals("Delete successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals(MyImages.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** No keeps the album; the back dialog leaves home for exit "yes", back to MyImages for "no" (Rate opens the store first). */
    @Test
    public void noKeepsAlbumAndBackDialogLeavesForExitTarget() {
        File dir = album("clipB_Capture_2", 1);
        ViewCaptureActvity a = open(dir, "yes", 1);
        a.findViewById(R.id.imgbtn_delete).performClick();
        dialogButton(a, R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertTrue(new File(dir, "IMG0.jpg").exists());
        a.findViewById(R.id.btn_back).performClick();
        dialogButton(a, R.id.tvCancel).performClick();
        assertEquals(HomeAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        ViewCaptureActvity b = open(dir, "no", 1);
        b.onBackPressed();
        dialogButton(b, R.id.tvSave).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(b).getNextStartedActivity().getAction());
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());
    }

    /** Left/right stay within the album, share sends the image's store uri, Yes deletes it and closes. */
    @Test
    public void viewerPagesWithinAlbumSharesAndDeletes() {
        File dir = album("clipC_Capture_3", 3);
        String first = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1";
        ViewCaptureActvity.images.clear();
        for (int i = 0; i < 3; i++) ViewCaptureActvity.images.add(new File(dir, "IMG" + i + ".jpg").getPath());
        ViewImageActvity v = Robolectric.buildActivity(ViewImageActvity.class, new Intent().putExtra("foldePath", dir.getPath())
                .putExtra("folderName", dir.getName()).putExtra("position", 1)).setup().get();
        for (int i = 0; i < 3; i++) v.rightButton.performClick();
        assertEquals(2, v.pager.getCurrentItem());
        for (int i = 0; i < 3; i++) v.leftButton.performClick();
        assertEquals(0, v.pager.getCurrentItem());

        v.shareButton.performClick();
        Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(first, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        v.deleteButton.performClick();
        dialogButton(v, R.id.yes).performClick();
        assertFalse(new File(dir, "IMG0.jpg").exists());
        assertEquals(2, ViewCaptureActvity.images.size());
        assertTrue(v.isFinishing());
    }

    /** Double tap zooms to maxScale, drag and fling stop at the image's edges, zoom never passes its limits. */
    @Test
    public void touchImageZoomStaysWithinLimitsAndImageWithinBounds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TouchImageView v = new TouchImageView(host);
        v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        host.setContentView(v, new ViewGroup.LayoutParams(300, 300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrans(v, 0, 75);
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, 150, 150, t);
        touch(v, MotionEvent.ACTION_UP, 150, 150, t + 50);
        touch(v, MotionEvent.ACTION_DOWN, 150, 150, t + 150);
        touch(v, MotionEvent.ACTION_UP, 150, 150, t + 200);
        for (int i = 0; i < 100 && v.state != TouchImageView.State.NONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(20);
        }
        assertEquals(3f, v.normalizedScale, 0.01f);
        assertTrans(v, -300, -75);
        t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, 100, 100, t);
        touch(v, MotionEvent.ACTION_MOVE, 130, 130, t + 10);
        touch(v, MotionEvent.ACTION_UP, 160, 160, t + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrans(v, 0, 0);
        touch(v, MotionEvent.ACTION_DOWN, 290, 290, t + 6000);
        touch(v, MotionEvent.ACTION_MOVE, -5000, -5000, t + 7000);
        assertTrans(v, -600, -150);

        v.zoomTo(10, 0, 0, true);
        assertEquals(3.75f, v.normalizedScale, 0.01f);
        v.zoomTo(0.01, 0, 0, false);
        assertEquals(1f, v.normalizedScale, 0.01f);
        assertTrans(v, 0, 75);
    }

    static void assertTrans(TouchImageView v, float x, float y) {
        float[] m = new float[9];
        v.matrix.getValues(m);
        assertEquals(x, m[2], 1f);
        assertEquals(y, m[5], 1f);
    }
}
