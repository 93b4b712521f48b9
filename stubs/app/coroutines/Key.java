// Stands in for kotlin.coroutines.CoroutineContext.Key: the identity a context element is found by.
package app.coroutines;

public interface Key {
}
