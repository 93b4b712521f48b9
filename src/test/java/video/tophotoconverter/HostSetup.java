/*
 * Supplies what the tests need from the host that Robolectric lacks: a MediaStore content provider
 * and a receiver for scan-file broadcasts on file: URIs, plus helpers that write media files and
 * insert their rows. addVideo and addImage write a file only when it is missing, then insert
 * through the content resolver, so install() must have registered the provider first. waitFor lets
 * work on other threads finish while main-looper callbacks keep running.
 */
package video.tophotoconverter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.android.providers.media.MediaScannerReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The host's part that Robolectric lacks: the media provider and media scanner stand-ins (stubs/).
 * Call install() first in each test that needs MediaStore (the store starts empty every test).
 */
public final class HostSetup {
    public static void install() {
        // Registered under MediaStore.AUTHORITY, so ordinary MediaStore URIs resolve to this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Without a data scheme the filter would not match broadcasts that carry file: data.
        filter.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new MediaScannerReceiver(), filter, Context.RECEIVER_EXPORTED);
    }

    /** A video row (file of a few bytes made if missing, decoder told its duration), added at dateAdded (seconds). */
    public static Uri addVideo(File file, long durationMs, long dateAdded) {
        // A null bitmap makes a body of zero bytes, which is enough for a row that points at an
        // existing file.
        write(file, null);
        // Keyed by path, so the retriever shadow answers the duration for this file.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("duration", durationMs);
        // date_added orders the rows; the albums list and the picker show higher values first.
        values.put("date_added", dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** An image row (a small picture written if the file is missing), added at dateAdded (seconds). */
    public static Uri addImage(File file, long dateAdded) {
        write(file, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("date_added", dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Idles the main looper until condition holds; fails after about 10 s (work on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of idling plus 20 ms sleep, about 10 s before timing out.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // Checked after each idle, so results posted to the main looper count as soon as they
            // run.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static void write(File file, Bitmap bitmap) {
        // An existing file is left as it is; a test that deletes the file afterwards gets a row
        // without a file.
        if (file.exists()) return;
        // Parent folders such as a new album folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null bitmap writes 64 zero bytes; otherwise a .png name gets PNG and any other
            // name gets JPEG at quality 90.
            if (bitmap == null) out.write(new byte[64]);
            else bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
