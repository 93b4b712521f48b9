/*
 * Native ad load listener of SelectType. A new ad replaces and destroys the one before, and an ad
 * that arrives after the screen is destroyed is destroyed at once.
 */
package app.gallery2;

import com.google.android.gms.ads.nativead.NativeAd;

import video.tophotoconverter.selectvideo.SelectType;

/** Keeps SelectType's native ad, dropping the one before; an ad that arrives after the screen closed is destroyed. */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SelectType activity;

    public NativeAdListener(SelectType activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Destroying it here is needed because nothing on a closed screen would ever release it.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (activity.nativeAd != null) activity.nativeAd.destroy();
        activity.nativeAd = ad;
    }
}
