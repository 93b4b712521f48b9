package app.gallery;

/**
 * Size listener that SquareFrameLayout accepts (and does not keep).
 */
public interface OnSizeChangedListener {
}
