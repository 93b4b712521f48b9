// Stands in for the ads SDK's full-screen ad overlay: its activity and overlay description.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public final class zzl {
    public final Activity b_2;
    public final AdOverlayInfoParcel e;

    public zzl(Activity activity, AdOverlayInfoParcel info) {
        this.b_2 = activity;
        this.e = info;
    }
}
