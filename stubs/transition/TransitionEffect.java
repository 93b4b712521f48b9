// Stands in for Glide's Transition: the animation a result is shown with (none is used here).
package transition;

/**
 * Glide's Transition declares a transition method; this stub declares nothing.
 */
public interface TransitionEffect {
}
