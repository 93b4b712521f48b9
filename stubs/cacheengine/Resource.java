// Stands in for Glide's Resource (engine.Resource joins here): a loaded value, its size in bytes, recycled when done.
package cacheengine;

public interface Resource {
	Object get();

	int size();

	void recycle();
}
