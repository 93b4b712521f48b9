// Stands in for Play services' ObjectWrapper: wraps an object to pass it across, unwrap gives it back.
package app.signature;

public final class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.value;
    }
}
