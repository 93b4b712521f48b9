/*
 * Image view that shrinks to scaleSize while pressed and returns to full size on release, by
 * setting its scale inside setPressed.
 */
package video.tophotoconverter.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时轻微缩小的ImageView
 */
public class PressedImageView extends AppCompatImageView {
    /**
     * Scale used while pressed. Scale works around the view's pivot, so a 100 px view draws at 97
     * px, centred by default.
     */
    public float scaleSize = 0.97f;

    public PressedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
