/*
 * Keeps one final reference to an OpenGallery, set once at construction and never changed.
 */
package app.gallery2;

import video.tophotoconverter.selectvideo.OpenGallery;

public final class GalleryHolder {
    public final OpenGallery gallery;

    public GalleryHolder(OpenGallery openGallery) {
        this.gallery = openGallery;
    }
}
