// Stands in for the ads SDK's overlay touch handler (debug gestures): it only keeps the touches it is given.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public final class zzas {
    public final Context context;
    public final String sdkVersion;
    public String packageName;
    public String text;
    public int touchCount;
    public int lastAction = -1;

    public zzas(Context context, String sdkVersion) {
        this.context = context;
        this.sdkVersion = sdkVersion;
    }

    public void zzo(String packageName) {
        this.packageName = packageName;
    }

    public void zzn(String text) {
        this.text = text;
    }

    public void zzm(MotionEvent event) {
        touchCount++;
        lastAction = event.getActionMasked();
    }
}
