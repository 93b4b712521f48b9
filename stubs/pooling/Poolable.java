// Stands in for Glide's FactoryPools.Poolable: a pooled object that carries a StateVerifier.
package pooling;

public interface Poolable {
	StateVerifier getVerifier();
}
