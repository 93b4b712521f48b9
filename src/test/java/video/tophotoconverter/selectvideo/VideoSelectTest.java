/*
 * Fills fake storage with four videos and checks that VideoSelect lists only the two that qualify,
 * newest first and with formatted durations. It also checks that tapping a row or the gallery
 * button opens the next screen.
 */
package video.tophotoconverter.selectvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.VideoItem;
import video.tophotoconverter.HostSetup;
import video.tophotoconverter.R;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectTest {

    /** Newest first, without the app's own folder or empty files, "hh:mm:ss" (minutes wrap at 60); a row tap opens SelectType. */
    @Test
    public void listsVideosAndOpensTheTappedOne() throws Exception {
        HostSetup.install();
        File root = Environment.getExternalStorageDirectory();
        // A zero-length file created on disk and registered as a video. The list must leave it out
        // even though it has a duration.
        File empty = new File(root, "Movies/empty.mp4");
        empty.getParentFile().mkdirs();
        empty.createNewFile();
        HostSetup.addVideo(empty, 9000, 400);
        // A video under the app's own folder, whose path is built from the app_folder_name string,
        // must also be left out.
        String own = root + "/" + RuntimeEnvironment.getApplication().getString(R.string.app_folder_name);
        HostSetup.addVideo(new File(own + "/IMG/mine.mp4"), 9000, 300);
        // old.mp4 and new.mp4 are the two expected rows; new.mp4 has the larger third argument and
        // is expected first.
        HostSetup.addVideo(new File(root, "Movies/old.mp4"), 5000, 100);
        HostSetup.addVideo(new File(root, "DCIM/Camera/new.mp4"), 3725000, 200);

        VideoSelect activity = Robolectric.buildActivity(VideoSelect.class).setup().get();
        // Rows appear only after loading finishes, so the test waits until exactly two are laid
        // out.
        HostSetup.waitFor(() -> activity.recyclerView.getChildCount() == 2);
        VideoItem first = (VideoItem) activity.videoList.get(0);
        assertEquals("new.mp4", first.name);
        // 3725000 ms is 3725 s, and 62 minutes wrap to 1 hour 2 minutes, plus 5 seconds, giving
        // 01:02:05. The 5000 ms video gives 00:00:05.
        assertEquals("01:02:05", first.duration);
        assertEquals("00:00:05", ((VideoItem) activity.videoList.get(1)).duration);
        View row = activity.recyclerView.getChildAt(0);
        assertEquals("01:02:05", ((TextView) row.findViewById(R.id.video_row_duration)).getText().toString());

        // A down and up pair 50 ms apart at the centre of the first row is dispatched to the
        // RecyclerView, so the tap goes through its touch handling the way a real tap would.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectType.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(root, "DCIM/Camera/new.mp4").getPath(), next.getStringExtra("path"));
        assertEquals("01:02:05", next.getStringExtra("duration"));

        // The gallery button is the other way to pick a video and must open OpenGallery.
        activity.galleryButton.performClick();
        assertEquals(OpenGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
