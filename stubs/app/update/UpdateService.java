// Stands in for Play Core's app-update service client, under another name: update info and complete update over the store connection.
package app.update;

import android.os.Bundle;
import android.util.Log;

import logging.Logger;
import taskapi.PendingTask;
import taskapi.TaskSource;
import updatecore.ServiceConnector;

public final class UpdateService {
    public static final Logger logger = new Logger("AppUpdateService", Log.INFO);
    public final String packageName;
    public final ContextHelper helper;
    public final ServiceConnector connection;

    public UpdateService(ContextHelper helper, ContextClient client) {
        this.helper = helper;
        this.packageName = helper.context.getPackageName();
        this.connection = new ServiceConnector(client, logger);
    }

    // Completes with UpdateIntents for this package.
    public PendingTask requestUpdateInfo() {
        logger.log("requestUpdateInfo(%s)", packageName);
        TaskSource source = new TaskSource();
        connection.execute(new UpdateTask(this, source, packageName, source), source);
        return source.task;
    }

    // Completes with null once the downloaded update installs, else with an InstallException.
    public PendingTask completeUpdate() {
        logger.log("completeUpdate(%s)", packageName);
        TaskSource source = new TaskSource();
        connection.execute(new UpdateTask(this, source, source, packageName, 1), source);
        return source.task;
    }

    public static Bundle completeUpdateExtras() {
        Bundle extras = new Bundle();
        extras.putInt("playcore.version.code", 20100);
        return extras;
    }

    public static Bundle updateInfoExtras(UpdateService service, String packageName) {
        Bundle extras = completeUpdateExtras();
        extras.putInt("installed.version.code", service.helper.versionCode(packageName));
        return extras;
    }
}
