// Stands in for the Play tasks API's executor type, under another name.
package taskapi;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
