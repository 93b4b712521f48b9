/*
 * Holds the activity the consent request runs against.
 */
package app.ui;

import android.app.Activity;

/** The activity that asks for consent (TaskRunnable 9). */
public final class ConsentRequester {
    public final Activity activity;

    public ConsentRequester(Activity activity) {
        this.activity = activity;
    }
}
