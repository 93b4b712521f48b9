// Stands in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ts {
    public static void zzk(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
