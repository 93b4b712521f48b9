package app.coroutines;

/**
 * A context that is also a single element identified by its key.
 */
public interface KeyedContextElement extends CoroutineContext {
    Key getKey();
}
