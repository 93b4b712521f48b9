// Stands in for Play Core's connection to the Play Store update service, under another name: calls wait in a queue until the service is bound.
package updatecore;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.update.ContextClient;
import app.update.UpdateTask;
import logging.Logger;
import taskapi.TaskSource;

public final class ServiceConnector {
    static HandlerThread thread;

    public final Object lock = new Object();
    public final Set<TaskSource> pendingTasks = new HashSet<>();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final List<RemoteTask> queue = new ArrayList<>();
    public final ContextClient client;
    public final Logger logger;
    public volatile IInterface service;
    public boolean binding;

    public ServiceConnector(ContextClient client, Logger logger) {
        this.client = client;
        this.logger = logger;
    }

    public Handler getHandler() {
        synchronized (ServiceConnector.class) {
            if (thread == null || !thread.isAlive()) {
                thread = new HandlerThread("UpdateService");
                thread.start();
            }
            return new Handler(thread.getLooper());
        }
    }

    // Runs the call on the connector's thread; source stays pending until the service replies.
    public void execute(RemoteTask task, TaskSource source) {
        getHandler().post(new UpdateTask(this, task.source, source, task, 2));
    }

    // On the connector's thread: runs the call at once when bound, else queues it and binds.
    public static void submit(ServiceConnector connector, RemoteTask task) {
        if (connector.service != null) {
            task.run();
            return;
        }
        connector.queue.add(task);
        if (!connector.binding) {
            connector.binding = true;
            connector.logger.log("Initiate binding to the service.");
            // Binding cannot fail here; Play Core fails the queued calls' tasks when bindService
            // returns false.
            connector.getHandler().post(new ServiceRunnable(1, connector));
        }
    }
}
