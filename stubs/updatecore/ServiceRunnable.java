// Stands in for Play Core's service connection runnables, under another name: 0 ends a call (unbinds after the last), 1 binds and runs the queued calls.
package updatecore;

public final class ServiceRunnable implements Runnable {
    public final int code;
    public final ServiceConnector connector;

    public ServiceRunnable(int code, ServiceConnector connector) {
        this.code = code;
        this.connector = connector;
    }

    @Override
    public void run() {
        ServiceConnector c = connector;
        switch (code) {
            case 0:
                synchronized (c.lock) {
                    if (c.connectCount.get() > 0 && c.connectCount.decrementAndGet() > 0) {
                        c.logger.log("Leaving the connection open for other ongoing calls.");
                        return;
                    }
                }
                if (c.service != null) {
                    c.logger.log("Unbind from service.");
                    // Only the reference is dropped; Play Core also calls Context.unbindService.
                    c.service = null;
                    c.binding = false;
                }
                break;
            case 1:
                // Binding is a direct client.bind() call here, not Context.bindService with a
                // ServiceConnection callback as in Play Core.
                c.service = c.client.bind();
                c.logger.log("ServiceConnectionImpl.onServiceConnected");
                for (RemoteTask task : c.queue) task.run();
                c.queue.clear();
                break;
        }
    }
}
