// Stands in for kotlin.coroutines' Element.get / minusKey (polymorphic keys) under an obfuscated name.
package com.bumptech.glide;

import app.coroutines.CoroutineContext;
import app.coroutines.ElementKey;
import app.coroutines.Key;
import app.coroutines.KeyedContextElement;

public final class e_2 {
    /** The element itself when key names it (or, for an ElementKey, its cast of it), else null. */
    public static KeyedContextElement n(KeyedContextElement element, Key key) {
        if (key instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) key;
            return matches(elementKey, element) ? elementKey.tryCast(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    /** The empty context when key names the element, else the element. */
    public static CoroutineContext o(KeyedContextElement element, Key key) {
        if (key instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) key;
            return matches(elementKey, element) && elementKey.tryCast(element) != null ? kotlin.coroutines.a_2.EMPTY : element;
        }
        return element.getKey() == key ? kotlin.coroutines.a_2.EMPTY : element;
    }

    private static boolean matches(ElementKey key, KeyedContextElement element) {
        return element.getKey() == key || key.topmostKey == element.getKey();
    }
}
