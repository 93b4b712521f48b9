// Stands in for the ads SDK's bitmap store that hands an overlay its background screenshot by key.
package com.google.android.gms.ads.internal.util;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class zzbw {
    public final HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
    public int nextKey;

    public synchronized int zzb(Bitmap bitmap) {
        bitmaps.put(++nextKey, bitmap);
        return nextKey;
    }

    public synchronized Bitmap zza(int key) {
        return bitmaps.get(key);
    }
}
