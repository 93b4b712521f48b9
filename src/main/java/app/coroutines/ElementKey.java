package app.coroutines;

import util.Preconditions;

/**
 * Key built on a base key plus a SafeCast function that narrows elements found under it.
 */
public abstract class ElementKey implements Key {
    public final SafeCast safeCast;
    public final Key topmostKey;

    public ElementKey(Key key, SafeCast safeCast) {
        Preconditions.checkNotNull(key, "baseKey");
        Preconditions.checkNotNull(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Flattens nesting: wrapping an ElementKey whose root is K stores K rather than the middle
        // key, so every chain shares one root.
        this.topmostKey = key instanceof ElementKey ? ((ElementKey) key).topmostKey : key;
    }

    public final KeyedContextElement tryCast(KeyedContextElement keyedContextElement) {
        Preconditions.checkNotNull(keyedContextElement, "element");
        return (KeyedContextElement) this.safeCast.invoke(keyedContextElement);
    }
}
