/*
 * Logs a failed native ad load, tagged with the screen code. Nothing else is done on failure.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs a native ad that failed to load; the screen keeps its placeholder empty. code names the
 * screen: 1 ViewCaptureActvity, 3 SelectType.
 */
public final class AdFailureLogger extends AdListener {
    public final int code;

    public AdFailureLogger(int code) {
        this.code = code;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("NativeAd", "screen " + code + " failed to load: " + error);
    }
}
