// Stands in for Play services' app set ID store: the context whose preferences hold the ID (TaskRunnable 6).
package com.google.android.gms.internal.appset;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context a) {
        this.a = a;
    }
}
