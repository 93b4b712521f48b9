/*
 * Stores the loaded interstitial in the owner the code names. A failed load stores null, so the
 * owner never keeps a stale ad.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import video.tophotoconverter.Images.ViewCaptureActvity;
import video.tophotoconverter.selectvideo.SelectType;

/**
 * Keeps a loaded interstitial in its owner (0 HomeAdController, 1 ViewCaptureActvity, 2 SelectType)
 * and clears it when a load fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int code;

    public InterstitialLoadCallback(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    public void store(InterstitialAd ad) {
        switch (code) {
            case 0:
                ((HomeAdController) owner).interstitialAd = ad;
                break;
            case 1:
                ((ViewCaptureActvity) owner).interstitialAd = ad;
                break;
            // Any code other than 0 or 1 treats the owner as SelectType.
            default:
                ((SelectType) owner).interstitialAd = ad;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        store(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        store(null);
        Log.e("InterstitialAd", "owner " + code + " failed to load: " + error);
    }
}
