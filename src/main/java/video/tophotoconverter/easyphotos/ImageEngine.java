package video.tophotoconverter.easyphotos;

import android.app.Activity;

import app.ui.ImageLoader;

/**
 * Registers the image engine the photo picker loads its photos with.
 */
public final class ImageEngine {
    public static ImageLoader imageLoader = new ImageLoader();

    public static void setup(Activity activity, ImageLoader loader) {
        imageLoader = loader;
    }
}
