package app.gallery;

/**
 * What a ThumbnailTask finds under its key in ExecutorHolder.callbacks (a LoadRequest).
 */
public interface ThumbnailCallback {
}
