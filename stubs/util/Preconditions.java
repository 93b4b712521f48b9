// Stands in for kotlin.jvm.internal.Intrinsics and Glide's Preconditions: null checks and equality.
package util;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        return value;
    }

    /**
     * Appends " must not be null" to the name, whereas Glide and Kotlin throw with the given
     * message unchanged.
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
