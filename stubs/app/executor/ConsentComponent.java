// Stands in for the consent SDK's per-app component: consent state, form loader and stored infos.
package app.executor;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.a_2;

import executor.ConsentManager;
import executor.FormLoader;
import executor.FormSession;

public final class ConsentComponent {
    public static ConsentComponent instance;

    public final Application application;
    public final ConsentManager manager = new ConsentManager();
    public final FormLoader formLoader;
    public final a_2 storedInfos;
    public final Provider managerProvider;
    public final Provider prefsProvider;

    ConsentComponent(Application application) {
        this.application = application;
        this.storedInfos = new a_2(application);
        this.formLoader = new FormLoader(() -> new FormSession(this));
        this.managerProvider = () -> manager;
        this.prefsProvider = () -> formLoader;
    }

    public static synchronized ConsentComponent getInstance(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
