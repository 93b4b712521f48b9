// Stands in for kotlin.jvm.functions.Function2: a two-argument function (fold's operation).
package app.coroutines;

public interface Operation {
    Object invoke(Object first, Object second);
}
