// Stands in for the Google Mobile Ads SDK's video controller (only its lifecycle callbacks).
package com.google.android.gms.ads;

public final class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
