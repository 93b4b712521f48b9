/*
 * Callback contract for row taps, which receive the row position, and long presses, which carry no
 * position.
 */
package app.gallery2;

public interface RecyclerClickListener {
    void onItemClick(int position);

    void onLongItemClick();
}
