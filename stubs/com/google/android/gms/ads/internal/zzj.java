// Stands in for the ads SDK's interstitial overlay options: blur the background, blur radius, screenshot key.
package com.google.android.gms.ads.internal;

public final class zzj {
    public final boolean zzd;
    public final float zze;
    public final int zzf;

    public zzj(boolean blur, float radius, int bitmapKey) {
        this.zzd = blur;
        this.zze = radius;
        this.zzf = bitmapKey;
    }
}
