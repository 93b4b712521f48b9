// Stands in for the consent SDK's form factory: l provides a consent form for one form config.
package com.google.android.gms.internal.ads;

import app.executor.ConsentComponent;
import app.executor.Provider;
import executor.ConsentForm;
import executor.FormConfig;

public final class zw {
    public final Provider l;

    public zw(ConsentComponent component, FormConfig config) {
        this.l = () -> new ConsentForm(component.application, config, component.storedInfos);
    }
}
