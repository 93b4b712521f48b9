/*
 * Calls a range picker makes: the range in ms as it moves, and the start and end of a drag.
 */
package app.cutter;

/** A cutter screen told the chosen range in milliseconds by DurView. */
public interface RangeCallback {
    void onRangeChanged(int startMs, int endMs);

    void onDragStart();

    void onDragStop();
}
