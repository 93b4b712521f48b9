/*
 * Plain result holder filled by MediaInfoLoader; duration stays 0 when the file's length can't be
 * read.
 */
package app.cutter;

/** A video file and its length in milliseconds. */
public final class MediaFileInfo {
    public String path;
    public long duration;
}
