/*
 * Stores the system display density, read from Resources.getSystem when an instance is made; this
 * class never fills the static instance slot itself.
 */
package display;

import android.content.res.Resources;

/**
 * Screen metrics, kept once in instance.
 */
public final class ScreenInfo {
    public static ScreenInfo instance;
    public final float density = Resources.getSystem().getDisplayMetrics().density;
}
