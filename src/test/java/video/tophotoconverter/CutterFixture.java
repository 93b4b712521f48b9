package video.tophotoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video the decoder and player shadows know: 2048 bytes (a PNG, for Glide), 640x480 at 25 fps. */
public final class CutterFixture {
    public static String video(String name, int durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Arrays.copyOf(png.toByteArray(), 2048));
        }
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 480);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        ShadowMediaExtractor.addTrack(source, format, new byte[0]);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getPath();
    }

    public static void frames(String path, long... ms) {
        for (long t : ms) ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), t * 1000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
