/*
 * Carries two untyped values and an int code from where it is created to a later handler; readers
 * cast first and second themselves.
 */
package callbacks;

/**
 * A pair with a code; GalleryDirAdapter's folder click reads first (the popup) and second (the loader).
 */
public final class IndexedCallback {
    public final Object first;
    public final Object second;
    public final int code;

    public IndexedCallback(Object first, Object second, int code) {
        this.first = first;
        this.second = second;
        this.code = code;
    }
}
