/*
 * Checks the gallery picker OpenGallery against fake external storage that holds one video in
 * Movies and a jpg and a gif in Pictures. It covers how the loader groups folders, how taps on
 * grid cells are routed, how a picked folder is kept across restarts, and what happens without
 * read permission. Folders, thumbnails and the cache file appear only after asynchronous work, so
 * the tests wait on loader and view state through HostSetup.waitFor.
 */
package video.tophotoconverter.selectvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import app.executor.CommonUtils;
import app.gallery.DirItem;
import app.gallery.GalleryMediaAdapter;
import app.gallery.MediaItem;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.R;

@RunWith(RobolectricTestRunner.class)
public class OpenGalleryTest {
    /**
     * External storage root, kept so that expected paths are built against the same base the
     * fixtures used.
     */
    File root;

    @Before
    public void setUp() {
        HostSetup.install();
        // lastRequest is static, so it is cleared here to keep one test's taps from affecting the
        // next.
        CommonUtils.lastRequest.clear();
        root = Environment.getExternalStorageDirectory();
        File clip = new File(root, "Movies/clip.mp4");
        // 3725000 ms is 3725 s, or 62 min 5 s, so the clip's duration is expected as 01:02:05.
        HostSetup.addVideo(clip, 3725000, 300);
        // Registers a 32x32 frame at time 0 for the clip so a thumbnail can be made from it.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        HostSetup.addImage(new File(root, "Pictures/pic.jpg"), 200);
        HostSetup.addImage(new File(root, "Pictures/anim.gif"), 100);
    }

    /**
     * Grants storage read permission, then builds and resumes the activity. It returns only after
     * the loader has folders ready and the grid shows at least one cell.
     */
    ActivityController<OpenGallery> open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<OpenGallery> controller = Robolectric.buildActivity(OpenGallery.class).setup();
        HostSetup.waitFor(() -> controller.get().mediaLoader.dirsReady && controller.get().mediaRecycler.getChildCount() > 0);
        return controller;
    }

    /**
     * Clicks the item view of the holder at an adapter position. The holder must already be laid
     * out, otherwise findViewHolderForAdapterPosition returns null and this throws.
     */
    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Folders grouped with counts, all media first; a video opens SelectType, images and gifs are refused, a quick repeat is dropped. */
    @Test
    public void loadsFoldersAndRoutesTaps() {
        OpenGallery gallery = open().get();
        List dirs = gallery.mediaLoader.dirList;
        // The first folder entry has type -1 and counts all three files; the named folders follow
        // it with their own counts.
        assertEquals(-1, ((DirItem) dirs.get(0)).type);
        assertEquals(3, ((DirItem) dirs.get(0)).count);
        assertEquals("Movies", ((DirItem) dirs.get(1)).name);
        assertEquals(1, ((DirItem) dirs.get(1)).count);
        assertEquals("Pictures", ((DirItem) dirs.get(2)).name);
        assertEquals(2, ((DirItem) dirs.get(2)).count);
        assertEquals(3, gallery.panelController.adapter.allCount);
        MediaItem clip = (MediaItem) gallery.mediaLoader.mediaList.get(0);
        // The thumbnail path is set later, so the test waits for it before checking that the file
        // exists.
        HostSetup.waitFor(() -> clip.thumbnailPath != null);
        assertTrue(new File(clip.thumbnailPath).exists());

        tap(gallery.mediaRecycler, 0);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(new File(root, "Movies/clip.mp4").getPath(), next.getStringExtra("path"));
        assertEquals("01:02:05", next.getStringExtra("duration"));
        // An immediate second tap on the same cell starts nothing, because the repeat is dropped.
        tap(gallery.mediaRecycler, 0);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Advancing the clock 600 ms puts the next tap outside the window that dropped the repeat.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(gallery.mediaRecycler, 1);
        assertEquals("Images files are not supported", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(gallery.mediaRecycler, 2);
        assertEquals(gallery.getString(R.string.gif_not_support), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // With pathEdit visible and filled in, the typed path replaces the tapped video's path in
        // the started intent.
        gallery.pathEdit.setVisibility(View.VISIBLE);
        gallery.pathEdit.setText("/typed/path.mp4");
        tap(gallery.mediaRecycler, 0);
        assertEquals("/typed/path.mp4", shadowOf(gallery).getNextStartedActivity().getStringExtra("path"));
        // with a header cell first, the last cell still shows the last item
        GalleryMediaAdapter grid = (GalleryMediaAdapter) gallery.mediaRecycler.getAdapter();
        // With a header at position 0, adapter position p shows item p - 1, so position 3 maps to
        // items index 2.
        grid.showHeader = true;
        assertSame(grid.items.get(2), grid.getItem(3));
    }

    /** The folder picked in the popup is written on destroy and shown next time; all media leaves no cache. */
    @Test
    public void chosenFolderIsShownNextTime() {
        ActivityController<OpenGallery> first = open();
        OpenGallery gallery = first.get();
        // Clicking topPanel opens the folder popup, whose content view is itself a RecyclerView of
        // folders.
        gallery.findViewById(R.id.topPanel).performClick();
        assertTrue(gallery.panelController.popupWindow.isShowing());
        RecyclerView dirList = (RecyclerView) gallery.panelController.popupWindow.getContentView();
        // Position 2 is Pictures in the folder order checked in the other test. Selecting it
        // narrows media to its 2 files and retitles the screen.
        HostSetup.waitFor(() -> dirList.findViewHolderForAdapterPosition(2) != null);
        tap(dirList, 2);
        assertEquals(2, gallery.mediaLoader.mediaList.size());
        assertEquals("Pictures", gallery.titleView.getText().toString());
        File cache = new File(gallery.mediaLoader.cacheDir, "media_dir.dir");
        // Destroying the activity writes the chosen folder to media_dir.dir. The write finishes
        // later, so the test waits for a non-empty file.
        first.pause().stop().destroy();
        HostSetup.waitFor(() -> cache.length() > 0);

        // A fresh activity reads that file and starts on Pictures instead of all media.
        ActivityController<OpenGallery> second = open();
        OpenGallery again = second.get();
        assertEquals("Pictures", again.mediaLoader.selected.name);
        assertEquals(2, again.mediaLoader.mediaList.size());
        // Selecting the all-media entry and destroying again must delete the cache file instead of
        // writing it.
        again.mediaLoader.selectDir((DirItem) again.mediaLoader.dirList.get(0));
        second.pause().stop().destroy();
        HostSetup.waitFor(() -> !cache.exists());
    }

    /** Without read permission nothing loads and topPanel does not open the popup; close finishes. */
    @Test
    public void popupWaitsForFolders() {
        // Unlike open(), this grants no permission, so the loader never gets folders to show.
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class).setup().get();
        ShadowLooper.idleMainLooper();
        gallery.findViewById(R.id.topPanel).performClick();
        assertFalse(gallery.panelController.popupWindow.isShowing());
        assertEquals(0, gallery.mediaLoader.mediaList.size());
        gallery.closeButton.performClick();
        assertTrue(gallery.isFinishing());
    }
}
