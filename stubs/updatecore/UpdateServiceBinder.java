// Stands in for the Play Store's in-app update service: answers from the store catalogue (SharedPreferences "store_catalogue": package name -> latest version code; none newer unless set).
package updatecore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.update.ContextHelper;

public final class UpdateServiceBinder extends Binder implements IInterface {
    public static final String CATALOGUE = "store_catalogue";
    public final Context context;

    public UpdateServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    int latest(String packageName) {
        return context.getSharedPreferences(CATALOGUE, Context.MODE_PRIVATE).getInt(packageName, -1);
    }

    // Update info for the installed version code the request carries; the flows open the store page.
    public void requestUpdateInfo(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException {
        Bundle reply = new Bundle();
        reply.putInt("error.code", 0);
        boolean newer = latest(packageName) > extras.getInt("installed.version.code", Integer.MAX_VALUE);
        reply.putInt("update.availability", newer ? 2 : 1);
        if (newer) {
            // Both flow intents only open the store listing; Play's in-app update flows run the
            // store's own update screens.
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            reply.putParcelable("blocking.intent", PendingIntent.getActivity(context, 1, page, PendingIntent.FLAG_IMMUTABLE));
            reply.putParcelable("nonblocking.intent", PendingIntent.getActivity(context, 0, page, PendingIntent.FLAG_IMMUTABLE));
        }
        callback.onRequestInfo(reply);
    }

    // Installs only when the catalogue holds a newer version; else no download is present (-7).
    public void completeUpdate(String packageName, Bundle extras, UpdateCallbackStub callback) throws RemoteException {
        Bundle reply = new Bundle();
        // Nothing is downloaded or installed here; a 0 reply only reports success, while Play
        // installs the downloaded update.
        reply.putInt("error.code", latest(packageName) > new ContextHelper(context).versionCode(packageName) ? 0 : -7);
        callback.onCompleteUpdate(reply);
    }
}
