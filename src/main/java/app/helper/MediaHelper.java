/*
 * Holds the capture screen's Context for media work.
 */
package app.helper;

import android.content.Context;

/** The capture screen's media context. */
public final class MediaHelper {
    public final Context context;

    public MediaHelper(Context context) {
        this.context = context;
    }
}
