// Stands in for Glide's StateVerifier: records whether a pooled object is back in its pool.
package pooling;

public final class StateVerifier {
	/**
	 * Glide's StateVerifier also offers a check that throws once the object is recycled; this stub
	 * only holds the flag.
	 */
	public volatile boolean recycled;
}
