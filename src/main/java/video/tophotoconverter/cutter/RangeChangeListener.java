package video.tophotoconverter.cutter;

/** Told the slider's thumb indices (0..tickCount) when they change. */
public interface RangeChangeListener {
    void onRangeChanged(int leftIndex, int rightIndex);
}
