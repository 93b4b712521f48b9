// Stands in for the ads SDK's registry of shared utilities.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzbw;
import com.google.android.gms.ads.internal.util.zzs;

public final class zzt {
    public static final zzbw bitmapStore = new zzbw();
    public static final zzs uiUtils = new zzs();

    public static zzbw zzu() {
        return bitmapStore;
    }

    public static zzs zzp() {
        return uiUtils;
    }
}
