// Stands in for the ads SDK's fallback ad manager (no ads service): a load only reports a failure.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.internal.util.zzs;

import app.tasks.TaskRunnable;

public final class zzew {
    public final zzbh b;

    public zzew(zzbh listener) {
        this.b = listener;
    }

    /** Loads: posts the failure to the main thread. */
    public void zzb() {
        zzs.zza.post(new TaskRunnable(4, this));
    }
}
