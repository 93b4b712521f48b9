/*
 * Starts the ads SDK and loads one interstitial for the home screen. The loaded ad is kept in
 * interstitialAd by InterstitialLoadCallback.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The home screen's ads: once consent is settled it starts the ads SDK and loads an interstitial,
 * once per screen. It keeps a loaded ad and never shows one itself.
 */
public final class HomeAdController {
    public final Activity activity;
    public final AtomicBoolean requested = new AtomicBoolean(false);
    public InterstitialAd interstitialAd;

    public HomeAdController(Activity activity) {
        this.activity = activity;
    }

    public void requestAds() {
        // getAndSet lets only the first call through, even if two threads call at once; later
        // calls return at once.
        if (requested.getAndSet(true)) return;
        MobileAds.initialize(activity, new app.ui2.AdsInitListener(0));
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this, 0));
    }
}
