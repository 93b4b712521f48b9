package app.coroutines;

/**
 * Context element type whose constant defaultValue is always 0.
 */
public interface Interceptor extends KeyedContextElement {
    int defaultValue = createDefaultValue();

    static int createDefaultValue() {
        return 0;
    }
}
