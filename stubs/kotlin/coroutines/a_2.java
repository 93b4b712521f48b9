// Stands in for kotlin.coroutines' CombinedContext, EmptyCoroutineContext and CoroutineContext.plus.
package kotlin.coroutines;

import app.coroutines.CoroutineContext;
import app.coroutines.Key;
import app.coroutines.KeyedContextElement;
import app.coroutines.Operation;

/**
 * Equality here is identity, whereas Kotlin's CombinedContext counts two contexts equal when they
 * hold the same elements.
 */
public final class a_2 implements CoroutineContext {
    /** The context without elements. */
    public static final a_2 EMPTY = new a_2(null, null);
    public final CoroutineContext left;
    public final KeyedContextElement element;

    public a_2(CoroutineContext left, KeyedContextElement element) {
        this.left = left;
        this.element = element;
    }

    /** left + right: right's elements replace left's of the same key and follow the rest. */
    public static CoroutineContext a(CoroutineContext left, CoroutineContext right) {
        if (right == EMPTY) return left;
        return (CoroutineContext) right.fold(left, (acc, e) -> {
            KeyedContextElement element = (KeyedContextElement) e;
            CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
            // Kotlin's plus moves a ContinuationInterceptor element to the end of the result; this
            // stub never reorders elements.
            return removed == EMPTY ? element : new a_2(removed, element);
        });
    }

    @Override
    public KeyedContextElement get(Key key) {
        if (this == EMPTY) return null;
        KeyedContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (this == EMPTY) return this;
        if (element.get(key) != null) return left;
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) return this;
        return newLeft == EMPTY ? element : new a_2(newLeft, element);
    }

    @Override
    public Object fold(Object initial, Operation operation) {
        if (this == EMPTY) return initial;
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this == EMPTY ? context : a(this, context);
    }
}
