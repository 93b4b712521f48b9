package com.bumptech.glide;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

import video.tophotoconverter.Images.TouchImageView;

/**
 * TouchImageView's fling scroller: a Scroller before Gingerbread (b set, e used), an OverScroller
 * from then on (f used).
 */
public final class k_2 {
    public final TouchImageView a;
    public final boolean b;
    public Object e;
    public Object f;

    public k_2(TouchImageView view, Context context) {
        this.a = view;
        this.b = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
        if (b) {
            e = new Scroller(context);
        } else {
            f = new OverScroller(context);
        }
    }
}
