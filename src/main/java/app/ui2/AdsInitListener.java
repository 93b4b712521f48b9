package app.ui2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization-complete callback with an empty body; the constructor takes an int but keeps no
 * state.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener(int i) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
