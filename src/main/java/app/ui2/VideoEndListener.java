package app.ui2;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback whose end handler only calls the superclass implementation.
 */
public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
