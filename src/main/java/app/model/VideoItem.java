/*
 * Immutable row data for VideoSelect: display name, file path and ready-made duration text.
 */
package app.model;

/**
 * One row of VideoSelect's list: display name, file path and "hh:mm:ss" duration text.
 */
public final class VideoItem {
    public final String name;
    public final String path;
    public final String duration;

    public VideoItem(String name, String path, String duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }
}
