/*
 * Dismisses the dialog on any button. With type 1 it also finishes the activity; any other type
 * only dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog buttons: 1 is the permission dialog's OK, which leaves the permission screen.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public DialogButtonListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (type == 1) {
            activity.finish();
        }
    }
}
