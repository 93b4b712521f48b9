/*
 * Pads each activity's root view by the system bars and display cut-out on every insets pass.
 * setup and load both just install this listener and request a pass; the activity argument is not
 * used.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import video.tophotoconverter.R;

/**
 * Screen set-up shared by the activities: each pads its root by the system bars (and cut-out), so
 * on edge-to-edge screens nothing sits under them. values are the inset types, ids the ad slots.
 */
public final class AdConfig implements OnApplyWindowInsetsListener {
    public static final int[] values = {WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.displayCutout()};
    public static final int[] ids = {R.id.fl_adplaceholder};

    public static void applyInsets(Activity activity, View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, new AdConfig());
        ViewCompat.requestApplyInsets(root);
    }

    public static void setup(Activity activity, View root) {
        applyInsets(activity, root);
    }

    public static void load(Activity activity, View root) {
        applyInsets(activity, root);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The two types are OR'd, so each side gets the larger of the bar and the cut-out; for
        // example, a 24 px status bar under a 30 px cut-out gives 30 px top padding.
        Insets bars = insets.getInsets(values[0] | values[1]);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
