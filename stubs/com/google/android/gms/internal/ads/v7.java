// Stands in for the consent SDK's app-assets job of a consent form: app b, form n, stored infos o (TaskRunnable 8).
package com.google.android.gms.internal.ads;

public final class v7 {
    public final Object b;
    public final Object n;
    public final Object o;

    public v7(Object application, Object form, Object storedInfos) {
        this.b = application;
        this.n = form;
        this.o = storedInfos;
    }
}
