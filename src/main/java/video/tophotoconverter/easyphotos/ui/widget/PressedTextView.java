/*
 * Text view that grows to scale while pressed and shrinks back on release, each change run as a 5
 * ms AnimatorSet on scaleX and scaleY together. The state field pairs a release with the press
 * before it, so a release animates only while state is 1.
 */
package video.tophotoconverter.easyphotos.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按下时轻微放大的TextView
 */
public class PressedTextView extends AppCompatTextView {
    public AnimatorSet animatorSet;
    public float scale = 1.1f;
    /**
     * Set to 1 by a press and to 2 once the release animation has started. It starts at 1, so the
     * first release plays the shrink even without an earlier press.
     */
    public int state = 1;

    public PressedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (this.isPressed()) {
            state = 1;
            // A press during a running release animation cancels that animation first, so two sets
            // never drive scaleX and scaleY at once.
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // A new set each time, so it plays only this press's two animators.
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, scale);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, scale);
            animatorSet.play(objectAnimatorX).with(objectAnimatorY);//2动画同时执行
            animatorSet.start();
        } else {
            // 没有下沉过不用抬高
            if (state != 1) {
                return;
            }
            state = 2;
            //如果上一个还没有执行完
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", scale, 1f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", scale, 1f);
            animatorSet.play(objectAnimatorX).with(objectAnimatorY);//2动画同时执行
            animatorSet.start();
        }
    }

    /**
     * Takes effect on the next press or release; an animation already running keeps its old end
     * values.
     */
    public void setPressedScale(float scale) {
        this.scale = scale;
    }
}
