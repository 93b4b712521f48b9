/*
 * Base for a context element that holds one fixed key and acts as a one-element context. fold runs
 * the operation once, on this element only. Lookup and removal by key go to helper calls, and plus
 * null-checks its argument before it delegates.
 */
package app.coroutines;

import util.Preconditions;

public abstract class AbstractContextElement implements KeyedContextElement {
    public final Key key;

    public AbstractContextElement(Key key) {

        this.key = key;
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public KeyedContextElement get(Key key) {
        return com.bumptech.glide.e_2.n(this, key);
    }

    @Override
    public final Object fold(Object initial, Operation operation) {
        Preconditions.checkNotNull(operation, "operation");
        // The initial value and this element go to the operation once, with no other elements
        // visited.
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return com.bumptech.glide.e_2.o(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Preconditions.checkNotNull(coroutineContext, "context");
        return kotlin.coroutines.a_2.a(this, coroutineContext);
    }
}
