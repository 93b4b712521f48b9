package video.tophotoconverter.Images.utils;

import android.view.View;

import dialog.NiceDialog;

import video.tophotoconverter.nicedialog.ViewConvertListener;

/**
 * Buttons of the album delete dialog: 0 (yes) closes it and starts the delete through
 * DeleteAlbumRunnable, 1 (no) only closes it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int code;
    public final ViewConvertListener convertListener;
    public final NiceDialog dialog;

    public DialogButtonListener(int code, ViewConvertListener convertListener, NiceDialog dialog) {
        this.code = code;
        this.convertListener = convertListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (code == 0) new DeleteAlbumRunnable(1, this).run();
    }
}
