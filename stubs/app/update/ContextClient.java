// Stands in for Play Core's binding to the Play Store, under another name: bind() gives the store's update service.
package app.update;

import android.content.Context;
import android.os.IInterface;

import updatecore.UpdateServiceBinder;

public final class ContextClient {
    public final Context context;

    public ContextClient(Context context) {
        this.context = context;
    }

    public IInterface bind() {
        return new UpdateServiceBinder(context);
    }
}
