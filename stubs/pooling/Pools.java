// Stands in for Glide's FactoryPools: makes thread-safe pools of a fixed size.
package pooling;

public final class Pools {
	public interface Factory {
		Object create();
	}

	public static Pool create(int size, Factory factory) {
		return new Pool(size, factory);
	}
}
