// Stands in for kotlinx.coroutines.CoroutineDispatcher: sends a runnable off to run in a context.
package kotlinx.coroutines;

import app.coroutines.CoroutineContext;

public abstract class c_2 {
    public abstract void f(CoroutineContext context, Runnable block);
}
