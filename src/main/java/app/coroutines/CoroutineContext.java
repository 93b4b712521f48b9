package app.coroutines;

/**
 * Declares lookup and removal by key, folding with an operation, and combining two contexts.
 */
public interface CoroutineContext {
    KeyedContextElement get(Key key);

    CoroutineContext minusKey(Key key);

    Object fold(Object initial, Operation operation);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
