/*
 * Supplies the Context held by the given AppModule, reading the field afresh on each get call and
 * throwing NullPointerException instead of returning null.
 */
package app.update;

import android.content.Context;

import module.AppModule;
import updatecore.Provider;

public final class ContextProvider implements Provider {

    public final AppModule appModule;

    public ContextProvider(AppModule appModule){
        this.appModule = appModule;

    }

    @Override
    public final Object get() {
        Context context = this.appModule.context;
        if(context != null) {
            return context;
        } else {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
