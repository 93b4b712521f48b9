// Stands in for the consent SDK's form session: the asking activity and listener, or the component and config.
package executor;

import android.app.Activity;

import app.executor.ConsentComponent;

public final class FormSession {
    public final Activity activity;
    public final Object listener;
    public final Object component;
    public FormConfig config;

    public FormSession(Activity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
        this.component = null;
    }

    public FormSession(ConsentComponent component) {
        this.activity = null;
        this.listener = null;
        this.component = component;
    }
}
