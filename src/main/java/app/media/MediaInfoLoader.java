/*
 * Reads a video's length through MediaMetadataRetriever into a MediaFileInfo.
 */
package app.media;

import android.media.MediaMetadataRetriever;

import app.cutter.MediaFileInfo;

public final class MediaInfoLoader {
    /** Reads the video's duration; an unreadable file gives duration 0. */
    public static MediaFileInfo load(String path) {
        MediaFileInfo info = new MediaFileInfo();
        info.path = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Any failure here, such as an unreadable file or missing metadata that parseLong
            // rejects, leaves duration at 0.
            info.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception ignored) {
        }
        return info;
    }
}
