// Stands in for the consent SDK's form loader: formConfig stays empty, so no form can be built.
package executor;

import java.util.concurrent.atomic.AtomicReference;

import app.executor.Provider;

public final class FormLoader {
    public final AtomicReference formConfig = new AtomicReference();
    public final Provider sessionProvider;

    public FormLoader(Provider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }
}
