package app.ui2;

import android.widget.ImageView;

/**
 * Holder for two scale bounds, a scale value and an ImageView scale type, all fixed in the
 * constructor as public final fields.
 */
public final class ScaleParams {
    public final float startScale;
    public final float endScale;
    public final float scale;
    public final ImageView.ScaleType scaleType;

    public ScaleParams(float startScale, float endScale, float scale, ImageView.ScaleType scaleType) {

        this.startScale = startScale;
        this.endScale = endScale;
        this.scale = scale;
        this.scaleType = scaleType;
    }
}
