// Stands in for the consent SDK's form error (code, message); a() is the error handed to listeners.
package com.google.android.gms.internal.consent_sdk;

public final class zzi extends Exception {
    public final int code;

    public zzi(int code, String message) {
        super(message);
        this.code = code;
    }

    public zzi a() {
        return this;
    }

    @Override
    public String toString() {
        return "FormError " + code + ": " + getMessage();
    }
}
