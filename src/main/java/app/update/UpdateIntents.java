/*
 * Holds the intents for immediate and flexible update flows, each with a fallback, and picks one
 * for the requested UpdateOptions. A fallback is returned only when the primary intent is null,
 * fallback is allowed, and daysSinceUpdate does not exceed daysThreshold.
 */
package app.update;

import android.app.PendingIntent;

public final class UpdateIntents {
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateFallbackIntent;
    public final PendingIntent flexibleFallbackIntent;
    public final long daysThreshold;
    public final long daysSinceUpdate;
    public final int resultCode;
    public boolean checked = false;

    public UpdateIntents(int resultCode, long daysSinceUpdate, long daysThreshold, PendingIntent immediateIntent, PendingIntent flexibleIntent,
            final PendingIntent immediateFallbackIntent,
            final PendingIntent flexibleFallbackIntent) {
        this.resultCode = resultCode;
        this.daysSinceUpdate = daysSinceUpdate;
        this.daysThreshold = daysThreshold;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
        this.immediateFallbackIntent = immediateFallbackIntent;
        this.flexibleFallbackIntent = flexibleFallbackIntent;
    }

    public final PendingIntent intentFor(UpdateOptions installOptions) {
        boolean allowFallback = installOptions.allowFallback;
        int type = installOptions.type;
        // Starts true and is cleared only when fallback is disallowed or too many days have
        // passed.
        boolean useFallback = true;
        // Type 0 uses the flexible intents and type 1 the immediate ones; any other type gets
        // null.
        if (type == 0) {
            if (this.flexibleIntent != null) {
                return this.flexibleIntent;
            } else {
                // E.g. with fallback allowed and a threshold of 5, 3 days returns
                // flexibleFallbackIntent, while 6 days returns null.
                return allowFallback && this.daysSinceUpdate <= this.daysThreshold
                        ? this.flexibleFallbackIntent
                        : null;
            }
        } else if (type == 1) {
            if (this.immediateIntent != null) {
                return this.immediateIntent;
            } else if (!allowFallback || this.daysSinceUpdate > this.daysThreshold) {
                useFallback = false;
            }

            return useFallback ? this.immediateFallbackIntent : null;
        } else {
            return null;
        }
    }
}
