/*
 * A RemoteTask whose execute does one of three jobs chosen by mode. Mode 0 asks the bound update
 * service for a package's update info, and mode 1 asks it to complete an update; in both, a
 * RemoteException is logged and set on the listener task. Any other mode treats owner as a
 * ServiceConnector. It records the listener as pending, attaches a main-thread callback, counts
 * the connection and submits the payload RemoteTask.
 */
package app.update;

import android.os.IInterface;
import android.os.RemoteException;

import callbacks.TaskCallback;
import taskapi.ListenerEntry;
import taskapi.PendingTask;
import taskapi.TaskExecutor;
import taskapi.TaskSource;
import taskapi.TaskThreads;
import updatecore.RemoteTask;
import updatecore.ServiceConnector;
import updatecore.UpdateServiceBinder;

public final class UpdateTask extends RemoteTask {

    public final int mode;
    public final Object owner;
    public final TaskSource listener;
    public final Object payload;


    /**
     * Shortcut for mode 0, where payload is the package name sent with the info request.
     */
    public UpdateTask(UpdateService updateManager, TaskSource taskToBeResolved, String packageName, TaskSource source) {
        super(taskToBeResolved);
        this.mode = 0;
        this.owner = updateManager;
        this.payload = packageName;
        this.listener = source;
    }

    public UpdateTask(Object owner, TaskSource taskToBeResolved, TaskSource taskToAddListenerTo, Object payload, int mode) {
        super(taskToBeResolved);
        this.mode = mode;
        this.owner = owner;
        this.listener = taskToAddListenerTo;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        switch(this.mode) {
            case 0:
                TaskSource taskToAddListenerTo = this.listener;
                Object service = this.owner;
                Object packageName = this.payload;

                try {
                    // Requires connection.service to already hold an UpdateServiceBinder, or the
                    // cast throws.
                    IInterface binder =((UpdateService)service).connection.service;

                    ((UpdateServiceBinder)binder).requestUpdateInfo(((UpdateService)service).packageName,
                            UpdateService.updateInfoExtras((UpdateService)service, (String)packageName),
                            new RequestInfoCallback((UpdateService)service, taskToAddListenerTo, (String)packageName));
                } catch (RemoteException e2) {
                        UpdateService.logger.logError(e2, "requestUpdateInfo(%s)", (String) packageName);
                        // Wrapping the exception and setting it makes the listener's task end in
                        // failure instead of staying open.
                        taskToAddListenerTo.setException(new RuntimeException(e2));
                    }


                break;
            case 1:
                TaskSource taskToAddListenerTo2 = this.listener;
                Object service2 = this.owner;
                try {
                    ((UpdateServiceBinder)((UpdateService)service2).connection.service).completeUpdate(((UpdateService)service2).packageName, UpdateService.completeUpdateExtras(), new CompleteUpdateCallback((UpdateService)service2, taskToAddListenerTo2));
                } catch (RemoteException e2) {
                    // In this mode payload serves only the log message.
                    UpdateService.logger.logError(e2, "completeUpdate(%s)", (String) this.payload);
                    taskToAddListenerTo2.setException(new RuntimeException(e2));
                }
                break;
            default:
                ServiceConnector connector = (ServiceConnector) this.owner;
                synchronized(connector.lock) {
                    TaskSource source = this.listener;
                    // The listener stays in pendingTasks until UpdateCallback removes it when the
                    // service answers.
                    connector.pendingTasks.add(source);
                    PendingTask pendingTask = source.task;
                    TaskCallback callback = new TaskCallback(24, connector, source);
                    TaskExecutor executor = TaskThreads.MAIN;
                    ListenerEntry entry = new ListenerEntry(executor, callback);
                    pendingTask.listeners.add(entry);
                    pendingTask.notifyListeners();
                    // getAndIncrement returns the old count, so only the first caller sees 0 and
                    // skips the log; the payload is submitted either way.
                    if(connector.connectCount.getAndIncrement() > 0) {
                        connector.logger.log("Already connected to the service.");

                    }

                    ServiceConnector.submit(connector, (RemoteTask)this.payload);
                    break;
                }

        }
    }
}
