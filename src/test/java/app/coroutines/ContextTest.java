/*
 * Exercises coroutine context elements: single-element lookup, removal, folding and merging with
 * plus, plus ElementKey chains that cast elements and resolve to a topmost key.
 */
package app.coroutines;

import static org.junit.Assert.*;

import kotlin.coroutines.a_2;
import org.junit.Test;

// Plain JUnit: Robolectric's sandbox never loads "kotlin." packages, so kotlin.coroutines.a_2 (plus)
// would come from outside it.
public class ContextTest {
    /**
     * Anonymous subclasses give two distinct key objects, compared by identity.
     */
    static final Key A = new Key() {}, B = new Key() {};

    static class El extends AbstractContextElement {
        El(Key key) { super(key); }
    }

    @Test
    public void elementsLookUpRemoveFoldAndMerge() {
        El a = new El(A), b = new El(B), a2 = new El(A);
        assertSame(a, a.get(A));
        assertNull(a.get(B));
        // Removing an element's own key leaves the shared EMPTY context.
        assertSame(a_2.EMPTY, a.minusKey(A));
        assertSame(a, a.minusKey(B));
        // A single element folds once: the operation sees "x" and a, giving "x!".
        assertEquals("x!", a.fold("x", (acc, e) -> acc + (e == a ? "!" : "?")));
        CoroutineContext ab = a.plus(b);
        assertSame(a, ab.get(A));
        assertSame(b, ab.minusKey(A));
        // Adding a2 under key A replaces a while b stays.
        CoroutineContext c = ab.plus(a2);
        assertSame(a2, c.get(A));
        assertSame(b, c.get(B));
        // Fold order is b then a2, so the replacing element goes after the one it did not
        // displace.
        assertEquals("ba", c.fold("", (acc, e) -> acc + (e == b ? "b" : "a")));
        assertThrows(NullPointerException.class, () -> a.plus(null));
    }

    @Test
    public void elementKeysCastAndShareTheirTopmostKey() {
        // The cast function decides membership: it returns El instances and null for anything
        // else.
        ElementKey sub = new ElementKey(A, e -> e instanceof El ? e : null) {};
        ElementKey none = new ElementKey(sub, e -> null) {};
        assertSame(A, none.topmostKey);
        El a = new El(A);
        assertSame(a, a.get(sub));
        assertSame(a_2.EMPTY, a.minusKey(sub));
        // A key whose cast yields null finds nothing, and minusKey then leaves the element in
        // place.
        assertNull(a.get(none));
        assertSame(a, a.minusKey(none));
        assertNull(new El(B).get(sub));
    }
}
