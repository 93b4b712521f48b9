// Stands in for the ads SDK's background task: zza() is its work, zzb() runs it off the main thread.
package com.google.android.gms.ads.internal.util;

import java.util.concurrent.Future;

import app.tasks.TaskRunnable;
import app.ui.BackgroundExecutor;

public abstract class zzb {
    public abstract void zza();

    public final Future zzb() {
        return BackgroundExecutor.backgroundExecutor.submit(new TaskRunnable(5, this));
    }
}
