package video.tophotoconverter.Images;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.executor.CommonUtils;
import app.ui.StoragePaths;
import l3.AppSettings;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.R;
import video.tophotoconverter.easyphotos.ui.PuzzleSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {
    @Before
    public void setUp() {
        HostSetup.install();
        CommonUtils.lastRequest.clear();
    }

    static View row(MyImages a, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) a.findViewById(R.id.folder_list)).getChildAt(index);
    }

    /** Only folders right under the app folder with existing images, newest first, with counts; a tap opens one (exit "no"). */
    @Test
    public void listsAlbumsWithCountsAndOpensOne() {
        AlbumTest.album("clipA_Capture_1", 2);
        File b = AlbumTest.album("clipB_Capture_2", 1);
        HostSetup.addImage(new File(StoragePaths.appFolderPath, "loose.jpg"), 5);
        HostSetup.addImage(new File(StoragePaths.appFolderPath + "_old/x/y.jpg"), 6);
        File gone = new File(StoragePaths.appFolderPath, "clipC_Capture_3/IMG0.jpg");
        HostSetup.addImage(gone, 7);
        gone.delete();
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        assertEquals(2, a.folders.size());
        assertEquals("clipB_Capture_2", a.folders.get(0).folderName);
        assertEquals(2, a.folders.get(1).count);
        assertEquals(new File(StoragePaths.appFolderPath, "clipA_Capture_1/IMG1.jpg").getPath(), a.folders.get(1).firstPic);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        View row = row(a, 0);
        assertEquals("1 Photos", ((TextView) row.findViewById(R.id.folder_count)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewCaptureActvity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.getPath(), next.getStringExtra("folderPath"));
        assertEquals("clipB_Capture_2", next.getStringExtra("folderName"));
        assertEquals("no", next.getStringExtra("exit"));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** No keeps the album; Yes deletes its images (store and disk) and folder, drops the row, and the list shows empty. */
    @Test
    public void deleteAlbumAsksThenRemovesImagesFolderAndRow() throws Exception {
        File dir = AlbumTest.album("clipD_Capture_4", 2);
        new FileOutputStream(new File(dir, "unscanned.jpg")).close();
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        View delete = row(a, 0).findViewById(R.id.folder_delete);
        delete.performClick();
        AlbumTest.dialogButton(a, R.id.no).performClick();
        assertEquals(1, a.folders.size());
        assertTrue(dir.exists());
        delete.performClick();
        AlbumTest.dialogButton(a, R.id.yes).performClick();
        HostSetup.waitFor(() -> a.progressDialog != null && !a.progressDialog.isShowing());
        assertFalse(dir.exists());
        assertEquals(0, a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        assertTrue(a.folders.isEmpty());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    /** The photo button opens the picker for 16 (one photo, no videos); it lists the photos newest first,
     *  hides its hint, returns the tapped one, and MyImages shows it in the viewer. */
    @Test
    public void pickerReturnsTheChosenPhotoWhichOpensInTheViewer() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        HostSetup.addImage(new File(dcim, "a.jpg"), 1);
        File newest = new File(dcim, "b.jpg");
        HostSetup.addImage(newest, 2);
        MyImages a = Robolectric.buildActivity(MyImages.class).setup().get();
        a.findViewById(R.id.btn_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(16, pick.requestCode);
        assertEquals(1, AppSettings.maxCount);
        assertFalse(AppSettings.videoEnabled);

        PuzzleSelectorActivity p = Robolectric.buildActivity(PuzzleSelectorActivity.class, pick.intent).setup().get();
        HostSetup.waitFor(() -> p.photos.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, p.animatedView.getVisibility());
        AlbumTest.tapChild((RecyclerView) p.findViewById(R.id.picker_list), 0);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImageActvity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(newest.getPath()), ViewCaptureActvity.images);
    }
}
