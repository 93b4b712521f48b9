package e3;

/** Drag notices from the slider: a thumb was pressed, the band between the thumbs moved. */
public interface RangeCallback {
    void onThumbPressed();

    void onRangeMoved();
}
