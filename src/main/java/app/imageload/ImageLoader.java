/*
 * Builds a Glide request for a uri and keeps it in request; each call replaces the one before.
 */
package app.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * load(context, uri) builds the Glide request for a file uri; the caller puts it into a view.
 */
public final class ImageLoader {
    public RequestBuilder request;

    public final void load(Context context, String uri) {
        request = Glide.with(context).load(uri);
    }
}
