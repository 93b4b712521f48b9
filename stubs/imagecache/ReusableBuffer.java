// Stands in for Glide's pooled disk-cache write lock: the reusable object ObjectPool hands out and takes back.
package imagecache;

public final class ReusableBuffer {
}
