// Stands in for Glide's SizeReadyCallback: told the size a target wants (see com.bumptech.glide.request.a_2).
package target;

/**
 * Glide's SizeReadyCallback declares onSizeReady(width, height); this stub declares nothing.
 */
public interface SizeCallback {
}
