// Stands in for Play Core's app-update module (the context it provides), under another name.
package module;

import android.content.Context;

public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
