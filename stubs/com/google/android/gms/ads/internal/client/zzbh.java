// Stands in for the ads SDK's ad listener binder: passes a load failure to the app's listener or callback.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class zzbh {
    public final Object listener;

    public zzbh(Object listener) {
        this.listener = listener;
    }

    /** onAdFailedToLoad(code). */
    public void zze(int code) throws RemoteException {
        LoadAdError error = new LoadAdError(code, "No fill.");
        if (listener instanceof AdListener) {
            ((AdListener) listener).onAdFailedToLoad(error);
        } else if (listener instanceof AdLoadCallback) {
            ((AdLoadCallback) listener).onAdFailedToLoad(error);
        }
    }
}
