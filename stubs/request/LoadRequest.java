// Stands in for Glide's Request: the load a target is bound to.
package request;

/**
 * Glide's Request declares begin, clear, pause and state queries; this stub declares none.
 */
public interface LoadRequest {
}
