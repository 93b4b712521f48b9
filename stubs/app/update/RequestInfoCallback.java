// Stands in for Play Core's update-info reply callback, under another name: error.code 0 gives the UpdateIntents, else InstallException.
package app.update;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import logging.Logger;
import taskapi.TaskSource;

public final class RequestInfoCallback extends UpdateCallback {
    public final String packageName;

    public RequestInfoCallback(UpdateService service, TaskSource source, String packageName) {
        super(service, new Logger("OnRequestInstallCallback", 2), source);
        this.packageName = packageName;
    }

    @Override
    public void onRequestInfo(Bundle data) {
        super.onRequestInfo(data);
        int errorCode = data.getInt("error.code", -2);
        if (errorCode != 0) {
            completionSource.setException(new InstallException(errorCode));
            return;
        }
        // Only availability, staleness and the four intents are read, whereas Play Core's
        // AppUpdateInfo also reads the version code, install status, byte counts and priority from
        // this bundle.
        completionSource.setResult(new UpdateIntents(data.getInt("update.availability"),
                data.getLong("client.version.staleness.days"), data.getLong("fallback.staleness.days"),
                (PendingIntent) data.getParcelable("blocking.intent"), (PendingIntent) data.getParcelable("nonblocking.intent"),
                (PendingIntent) data.getParcelable("blocking.fallback.intent"), (PendingIntent) data.getParcelable("nonblocking.fallback.intent")));
    }
}
