package video.tophotoconverter.cutter;

/** Drag notices from the slider: a thumb was pressed, the band between the thumbs moved. */
public interface ThumbDragCallback {
    void onThumbPressed();

    void onRangeMoved();
}
