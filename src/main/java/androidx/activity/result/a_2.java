package androidx.activity.result;

/**
 * Small string and number helpers that the call sites share.
 */
public final class a_2 {

    /** Linear step from start towards end: start + (end - start) * t. */
    public static float a(float end, float start, float t, float from) {
        return (end - start) * t + from;
    }

    public static String h(String text, int number) {
        return text + number;
    }

    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    public static String o(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }

    public static String p(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder q(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder t(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String z(String first, String second, String third) {
        return first + second + third;
    }
}
