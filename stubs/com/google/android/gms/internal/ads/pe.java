// Stands in for the ads SDK's flag registry: d is the ad query path.
package com.google.android.gms.internal.ads;

public final class pe {
    public static final pe d = new pe("search/query");

    public final Object value;

    public pe(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
