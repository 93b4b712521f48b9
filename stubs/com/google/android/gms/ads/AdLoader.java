// Stands in for the Google Mobile Ads SDK's native ad loader: every load fails back to its listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.AdListenerHolder;
import app.tasks.TaskRunnable;

public final class AdLoader {
    public final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always ends in a failure to the ad listener; the SDK's AdLoader requests a native ad.
     */
    public void loadAd(AdRequest request) {
        zzew client = new zzew(adListener == null ? null : new zzbh(adListener));
        zzs.zza.post(new TaskRunnable(3, new AdListenerHolder(client)));
    }

    public static final class Builder {
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public NativeAdOptions options;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Keeps only the ad listener; the native ad listener and options are dropped.
         */
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
