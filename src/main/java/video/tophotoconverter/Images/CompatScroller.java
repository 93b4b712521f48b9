/*
 * Picks the scroller class for TouchImageView's fling by API level when it is created. Exactly one
 * of scroller and overScroller is non-null, and preGingerbread tells which, so callers check it
 * before each use.
 */
package video.tophotoconverter.Images;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * TouchImageView's fling scroller: a Scroller before Gingerbread (preGingerbread set, scroller
 * used), an OverScroller from then on (overScroller used).
 */
public final class CompatScroller {
    public final TouchImageView view;
    public final boolean preGingerbread;
    public Scroller scroller;
    public OverScroller overScroller;

    public CompatScroller(TouchImageView view, Context context) {
        this.view = view;
        // GINGERBREAD is API 9, the level where OverScroller first appeared.
        this.preGingerbread = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
        if (preGingerbread) {
            scroller = new Scroller(context);
        } else {
            overScroller = new OverScroller(context);
        }
    }
}
