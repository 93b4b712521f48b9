// Stands in for the ads SDK's overlay close button: a frame around the button b.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class zzr extends FrameLayout {
    public final ImageButton b;

    public zzr(Context context) {
        super(context);
        b = new ImageButton(context);
        b.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(b);
    }
}
