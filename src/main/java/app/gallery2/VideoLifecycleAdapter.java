/*
 * Video lifecycle callback for Google Mobile Ads video content whose end handler only defers to
 * the base class.
 */
package app.gallery2;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleAdapter extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
