/*
 * Settles the completion task when the update service reports a finished update. The base class
 * first removes the task from the connector's pending set, then the task gets a null result or an
 * InstallException.
 */
package app.update;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import logging.Logger;
import taskapi.TaskSource;

public final class CompleteUpdateCallback extends UpdateCallback {
    public CompleteUpdateCallback(UpdateService updateManager, TaskSource completionSource) {
        super(updateManager, new Logger("OnCompleteUpdateCallback", 2), completionSource);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundleData) {
        super.onCompleteUpdate(bundleData);
        // A missing key falls back to -2, so an absent code counts as failure; only 0 means
        // success.
        int errorCode = bundleData.getInt("error.code", -2);
        TaskSource source = this.completionSource;
        if(errorCode != 0) {
            source.setException(new InstallException(bundleData.getInt("error.code", -2)));
            return;
        }

        source.setResult(null);
    }
}
