package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Ads initialization needs no follow-up; the int is not kept. */
public final class EmptyInitListener implements OnInitializationCompleteListener {
    public EmptyInitListener(int code) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
