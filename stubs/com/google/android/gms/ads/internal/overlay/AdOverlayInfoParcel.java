// Stands in for the ads SDK's overlay description.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzj;

public final class AdOverlayInfoParcel {
    public final zzj zzo;

    public AdOverlayInfoParcel(zzj options) {
        this.zzo = options;
    }
}
