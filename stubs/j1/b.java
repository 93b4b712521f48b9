// Stands in for Play services' ObjectWrapper: wraps an object to pass it across, e0 unwraps it.
package j1;

public final class b {
    public final Object a;

    public b(Object a) {
        this.a = a;
    }

    public static Object e0(b wrapper) {
        return wrapper.a;
    }
}
