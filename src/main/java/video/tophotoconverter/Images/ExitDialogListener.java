/*
 * Closes ViewCaptureActvity from its exit dialog, starting the rate flow first when Rate is
 * chosen.
 */
package video.tophotoconverter.Images;

import android.content.Intent;
import android.view.View;

import dialog.NiceDialog;

import listeners.SettingsClickListener;

import video.tophotoconverter.HomeAct;

/**
 * Buttons of the back dialog ("rate before you leave"): 0 (tvCancel, Exit) leaves the album, 1
 * (tvSave, Rate) opens the store page as the settings' rate card does, then leaves. Leaving goes
 * back to MyImages when the album was opened from there (exit "no"), otherwise home.
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final ExitConvertListener convert;
    public final NiceDialog dialog;
    public final int code;

    public ExitDialogListener(ExitConvertListener convert, NiceDialog dialog, int code) {
        this.convert = convert;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ViewCaptureActvity activity = convert.owner;
        // Code 1 starts the store app, or the web store page, through the rate card's code, and
        // the album still closes afterwards.
        if (code == 1) new SettingsClickListener(activity, 1).onClick(view);
        // A null exitTarget also goes home, since equalsIgnoreCase(null) is false. CLEAR_TOP
        // removes any activities above an existing HomeAct in the task.
        if (!"no".equalsIgnoreCase(activity.exitTarget)) {
            Intent home = new Intent(activity, HomeAct.class);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(home);
        }
        activity.finish();
    }
}
