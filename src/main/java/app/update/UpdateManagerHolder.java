/*
 * Keeps an UpdateService and a Context together; the constructor also creates a main-looper
 * Handler but keeps no reference to it.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UpdateManagerHolder implements UpdateManager {

    public final Context context;

    public final UpdateService manager;



    public UpdateManagerHolder(UpdateService manager, Context context) {
        this. manager= manager;
        new Handler(Looper.getMainLooper());
        this.context = context;
    }

}
