package video.tophotoconverter.cutter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.cutter.MediaFileInfo;

/**
 * Holds the TimeSliderView: its 100 ticks are percentages of the video, handed on to the screen
 * as milliseconds.
 */
public class DurView extends FrameLayout implements RangeChangeListener {
    public final TimeSliderView slider;
    public ThumbDragCallback callback;
    public app.cutter.RangeCallback rangeListener;
    public long duration;

    public DurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new TimeSliderView(context, null);
        slider.setTickCount(100);
        slider.setThumbWidth((int) (12 * context.getResources().getDisplayMetrics().density));
        slider.setRangeChangeListener(this);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRangeChangeListener(app.cutter.RangeCallback listener) {
        rangeListener = listener;
    }

    public void setMediaFileInfo(MediaFileInfo info) {
        duration = info.duration;
    }

    /** Ticks to milliseconds: tick 25 of a 10000 ms video is 2500. */
    @Override
    public void onRangeChanged(int left, int right) {
        if (rangeListener != null) rangeListener.onRangeChanged((int) (duration * left / 100), (int) (duration * right / 100));
    }
}
