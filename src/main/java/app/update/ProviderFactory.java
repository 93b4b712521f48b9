/*
 * Builds one of three objects from a wrapped Provider, chosen by the index fixed at construction,
 * and creates it anew on each get call. Index 0 wraps the context in a ContextHelper, index 1
 * returns whatever the source yields as an UpdateManagerHolder, and any other index wraps the
 * context in a ContextClient.
 */
package app.update;

import android.content.Context;

import updatecore.Provider;

public final class ProviderFactory implements Provider {
    public final int providerIndex;

    public ProviderFactory(Provider source, int providerIndex) {
        this.providerIndex = providerIndex;
        this.source = source;
    }

    public final Provider source;

    @Override
    public final Object get() {
        int index = this.providerIndex;
        Provider provider = this.source;

        switch(index) {
            case 0:
                // Index 0 and the default branch read the module's context directly, so for them
                // the source must be a ContextProvider or the cast fails.
                Context context = ((ContextProvider)provider).appModule.context;
                if(context != null) {
                    return new ContextHelper(context);
                } else {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
            case 1:
                UpdateManagerHolder holder = ((UpdateManagerHolder)provider.get());
                if(holder != null) {
                    return holder;
                } else {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
            default:
                Context appContext = ((ContextProvider)provider).appModule.context;
                if(appContext != null) {
                    return new ContextClient(appContext);
                } else {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
        }
    }
}
