// Stands in for the ads SDK's ad data processing error.
package com.google.android.gms.internal.ads;

public final class zzaqy extends Exception {
    public zzaqy(String message) {
        super(message);
    }
}
