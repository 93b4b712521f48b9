/*
 * Ends the consent step. Any form error is logged as a warning, then ads are requested either way,
 * so a consent problem never blocks loading.
 */
package app.ui;

import android.util.Log;

/**
 * The end of the consent step (TaskRunnable 9): whatever the form did, ads are asked for next.
 * formError is null when consent was already complete.
 */
public final class AdLoadDelegate {
    public final HomeAdController adController;

    public AdLoadDelegate(HomeAdController adController) {
        this.adController = adController;
    }

    public void handleResult(Object formError) {
        if (formError != null) {
            Log.w("Consent", String.valueOf(formError));
        }
        adController.requestAds();
    }
}
