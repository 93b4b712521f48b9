// Stand-in for the phone's media scanner: ACTION_MEDIA_SCANNER_SCAN_FILE (file:// data) adds the file to the media stand-in, or drops its row when the file is gone.
package com.android.providers.media;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class MediaScannerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Any intent with a file path is scanned whatever its action, unlike the platform's media
        // scanner receiver, which acts only on the actions it knows.
        if (data != null && data.getPath() != null) scan(context, new File(data.getPath()));
    }

    /** Adds an image or video file that is not in the store yet (a video with its duration and size), or drops a gone one. */
    public static void scan(Context context, File file) {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] args = {file.getPath()};
        if (!file.exists()) {
            context.getContentResolver().delete(files, "_data=?", args);
            return;
        }
        String mime = MediaProvider.mimeType(file.getName());
        if (!file.isFile() || mime == null) return;
        Cursor cursor = context.getContentResolver().query(files, new String[]{"_id"}, "_data=?", args, null);
        boolean known = cursor != null && cursor.getCount() > 0;
        if (cursor != null) cursor.close();
        if (known) return;
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        if (mime.startsWith("video")) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                values.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                values.put("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                values.put("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                retriever.release();
            } catch (Exception e) {
            }
        }
        context.getContentResolver().insert(files, values);
    }
}
