// Stands in for the ads SDK's ad data: its signals b go into ad query URLs as "ms".
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public final class t7 {
    public final Signals b;

    public t7(String signals) {
        this.b = new Signals(signals);
    }

    public static Uri c(Uri uri, String signals) throws zzaqy {
        if (signals == null || signals.isEmpty()) throw new zzaqy("No ad signals.");
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    public static final class Signals {
        public final String data;

        Signals(String data) {
            this.data = data;
        }

        public String zzg(Context context) {
            return data;
        }
    }
}
