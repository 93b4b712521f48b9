// Stands in for kotlin.jvm.functions.Function1: a one-argument function (a key's safe cast).
package app.coroutines;

public interface SafeCast {
    Object invoke(Object value);
}
