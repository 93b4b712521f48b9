/*
 * Gives short names to the generated styleable attribute arrays of the two custom views.
 */
package app.ui;

import video.tophotoconverter.R;

/** The attribute sets the custom views read: RoundSquareView's radii, TimeSliderView's look. */
public final class ThemeAttrs {
    public static final int[] styleAttrs = R.styleable.RoundSquareView;
    public static final int[] TIME_SLIDER_VIEW = R.styleable.TimeSliderView;
}
