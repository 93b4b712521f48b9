// Stands in for the ads SDK's runnable that sets an overlay's window background.
package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

import adoverlay.BlurBackgroundTask;

public final class zzi implements Runnable {
    public final BlurBackgroundTask task;
    public final Drawable drawable;

    public zzi(BlurBackgroundTask task, Drawable drawable) {
        this.task = task;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        task.overlay.b_2.getWindow().setBackgroundDrawable(drawable);
    }
}
