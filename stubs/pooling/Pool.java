// Stands in for Glide's FactoryPools.FactoryPool: a thread-safe capped pool that makes objects through its factory when empty.
package pooling;

import androidx.core.util.Pools.SynchronizedPool;

public final class Pool {
	public final SynchronizedPool<Object> pool;
	public final Pools.Factory factory;

	public Pool(int size, Pools.Factory factory) {
		pool = new SynchronizedPool<>(size);
		this.factory = factory;
	}

	public Object acquire() {
		Object result = pool.acquire();
		if (result == null) result = factory.create();
		if (result instanceof Poolable) ((Poolable) result).getVerifier().recycled = false;
		return result;
	}

	// Objects past the cap are dropped.
	public void release(Object instance) {
		if (instance instanceof Poolable) ((Poolable) instance).getVerifier().recycled = true;
		// Glide's FactoryPool also runs its Resetter on the object before pooling it; this stub
		// has no resetter.
		pool.release(instance);
	}
}
