/*
 * Loads a photo path into an ImageView through Glide, tied to the view's lifecycle.
 */
package app.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image engine of the photo picker (one shared instance): loads a photo file into a
 * view through Glide, fitted by the view's scale type.
 */
public final class ImageLoader {
    public static volatile ImageLoader instance;

    public void loadPhoto(String path, ImageView view) {
        Glide.with(view).load(path).into(view);
    }
}
