/*
 * Builds the shared clip for the cutter tests and small helpers around it. video() writes a file
 * and registers its metadata, track format and player duration with the Robolectric shadows by
 * path, so the retriever, the extractor and the player all agree on 10 s at 640x480 and 25 fps.
 * frames() adds decodable frames at chosen times. Tests call video() first, then open() and
 * frames() with the path it returns.
 */
package video.tophotoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Looper;
import java.io.*;
import java.util.Arrays;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** A 10 s video the shadows know: 2048 bytes (a PNG, for Glide), 640x480 at 25 fps. */
public final class CutterFixture {
    public static String video() throws Exception {
        // A static field, cleared so nothing from an earlier test carries over.
        app.executor.CommonUtils.lastRequest.clear();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        // copyOf sizes the PNG bytes to exactly 2048, padding with zeros or cutting the tail.
        java.nio.file.Files.write(file.toPath(), Arrays.copyOf(png.toByteArray(), 2048));
        DataSource source = DataSource.toDataSource(file.getPath());
        // The keys are MediaMetadataRetriever's constants; 9 is the duration, and the next two
        // give the size that shows as 640x480.
        ShadowMediaMetadataRetriever.addMetadata(source, 9, "10000"); // duration
        ShadowMediaMetadataRetriever.addMetadata(source, 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, 19, "480");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 480);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        ShadowMediaExtractor.addTrack(source, format, new byte[0]);
        // The player reports a 10000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(10000, 0));
        return file.getPath();
    }

    static Bitmap bitmap() {
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, String path) {
        // setup runs the activity through resume, and idle then drains what the creation posted.
        ActivityController<T> c = Robolectric.buildActivity(type,
                new Intent().putExtra("path", path).putExtra("duration", "00:10")).setup();
        idle();
        return c;
    }

    public static void frames(String path, long... ms) {
        // Shadow frames are keyed in microseconds, so each millisecond time is multiplied by 1000.
        for (long t : ms) ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), t * 1000, bitmap());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
