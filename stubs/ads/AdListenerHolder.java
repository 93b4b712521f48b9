// Stands in for the ads SDK's fallback native ad loader: holds the ad client whose listener hears the failure.
package ads;

import com.google.android.gms.ads.internal.client.zzew;

public final class AdListenerHolder {
    public final zzew adClient;

    public AdListenerHolder(zzew adClient) {
        this.adClient = adClient;
    }
}
