// Stands in for the Google Mobile Ads SDK's load error.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The SDK's LoadAdError prints a JSON description instead.
        return "LoadAdError " + code + ": " + message;
    }
}
