// Stands in for the Google Mobile Ads SDK's interstitial ad: every load fails back to its callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always reports a failure to the callback; the SDK's load requests an interstitial.
        new zzew(new zzbh(callback)).zzb();
    }

    public abstract void show(Activity activity);
}
