/*
 * Collects the settings for one NiceDialog. show copies them into a new fragment and adds it to
 * the given FragmentManager under the tag "NiceDialog". Each show call creates a fresh fragment,
 * so one builder can put up several dialogs. By default the dialog is centered, has no margin
 * (full width) and no dim, and is cancelable.
 */
package dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import video.tophotoconverter.nicedialog.ViewConvertListener;

/** Settings for one NiceDialog; show puts it up. margin is in dp, gravity a Gravity value. */
public final class NiceDialogBuilder {
    public int layoutId;
    public int margin;
    public int gravity = Gravity.CENTER;
    public ViewConvertListener convertListener;
    public boolean dimAmount;
    public boolean cancelable = true;
    public boolean cancelOutside = true;

    public NiceDialog show(FragmentManager manager) {
        NiceDialog dialog = new NiceDialog();
        dialog.layoutId = layoutId;
        dialog.convertListener = convertListener;
        dialog.margin = margin;
        dialog.gravity = gravity;
        dialog.dimAmount = dimAmount;
        dialog.cancelOutside = cancelOutside;
        dialog.setCancelable(cancelable);
        // DialogFragment.show commits a fragment transaction, so view creation and the onStart
        // sizing happen after this method returns.
        dialog.show(manager, "NiceDialog");
        return dialog;
    }
}
