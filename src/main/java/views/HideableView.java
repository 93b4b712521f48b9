/*
 * Wraps one view in a FrameLayout, adding it as the only child when constructed and keeping a
 * reference so its visibility can be changed later.
 */
package views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A frame around one content view that an animation can hide (AnimatorCallbacks 1). */
public final class HideableView extends FrameLayout {
    public final View content;

    public HideableView(Context context, View content) {
        super(context);
        this.content = content;
        addView(content);
    }
}
