/*
 * Receives loaded native ads for ViewCaptureActvity and keeps the newest one in the activity's
 * nativeAd field.
 */
package gallery;

import com.google.android.gms.ads.nativead.NativeAd;

import video.tophotoconverter.Images.ViewCaptureActvity;

/** Keeps ViewCaptureActvity's native ad, dropping the one before; an ad that arrives after the screen closed is destroyed. */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewCaptureActvity activity;

    public NativeAdLoadListener(ViewCaptureActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The activity can be gone by the time the load completes, and nothing would show the ad
        // then, so it is released at once.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // Destroying the previous ad before replacing it keeps only one live ad per activity.
        if (activity.nativeAd != null) activity.nativeAd.destroy();
        activity.nativeAd = ad;
    }
}
