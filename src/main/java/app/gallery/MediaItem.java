/*
 * One media file for the grid. Equality compares ids only, so items with the same id are equal
 * whatever their paths or sizes.
 */
package app.gallery;

public final class MediaItem {

    public int id;
    public String path;
    public String thumbnailPath;
    public String mimeType;
    public int width;
    public int duration;
    public long dateAdded;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof MediaItem) && this.id == ((MediaItem) obj).id;
    }
}
