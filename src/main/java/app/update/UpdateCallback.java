/*
 * Base for callbacks from the remote update service. Each handled event removes this callback's
 * completion task from the connector's pending set under its lock, posts a ServiceRunnable with
 * code 0 to the connector's handler, and logs the event name. Subclasses call super first and then
 * settle the task.
 */
package app.update;

import android.os.Bundle;

import logging.Logger;
import taskapi.TaskSource;
import updatecore.ServiceConnector;
import updatecore.ServiceRunnable;
import updatecore.UpdateCallbackStub;

public abstract class UpdateCallback extends UpdateCallbackStub {

    public final UpdateService manager;

    public final TaskSource completionSource;
    public final Logger serviceLogger;


    public UpdateCallback(UpdateService updateManager, Logger serviceLogger, TaskSource completionSource) {

        this.manager = updateManager;
        this.serviceLogger = serviceLogger;

        this.completionSource = completionSource;
    }

    @Override
    public void onCompleteUpdate(Bundle bundleData){
        ServiceConnector connector = this.manager.connection;
        TaskSource taskToAddListenerTo=this.completionSource;
        // Removal holds connector.lock because UpdateTask adds to pendingTasks under the same
        // lock.
        synchronized(connector.lock) {
            connector.pendingTasks.remove(taskToAddListenerTo);
        }
        ServiceRunnable runnable= new ServiceRunnable(0,connector);
        connector.getHandler().post(runnable);
        this.serviceLogger.log("onCompleteUpdate",new Object[0]);
    }

    @Override
    public void onRequestInfo(Bundle data){
        ServiceConnector connector = this.manager.connection;
        TaskSource taskToAddListenerTo=this.completionSource;
        synchronized(connector.lock) {
            connector.pendingTasks.remove(taskToAddListenerTo);
        }
        ServiceRunnable runnable= new ServiceRunnable(0,connector);
        connector.getHandler().post(runnable);
        this.serviceLogger.log("onRequestInfo",new Object[0]);
    }

}
