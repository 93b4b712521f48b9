/*
 * Handles the buttons of CutTimeVideo's prompts by type. All types dismiss first; type 1 calls i
 * on the video view when there is one, and type 2 deletes the capture folder before finishing.
 */
package app.ui;

import android.content.DialogInterface;

import java.io.File;

import video.tophotoconverter.CutTimeVideo;

/**
 * CutTimeVideo's prompts: 0 closes "capture an image first", 1 (No) keeps the captures and plays
 * on, 2 (Yes) deletes the capture folder and leaves.
 */
public final class CutTimeDialogListener implements DialogInterface.OnClickListener {
    public final CutTimeVideo activity;
    public final int type;

    public CutTimeDialogListener(CutTimeVideo activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (type == 1) {
            if (activity.videoView != null) activity.videoView.i();
        } else if (type == 2) {
            // The folder path joins baseFolder and captureFolderName directly, so baseFolder must
            // end with a separator.
            activity.deleteRecursively(new File(activity.baseFolder + activity.captureFolderName));
            activity.finish();
        }
    }
}
