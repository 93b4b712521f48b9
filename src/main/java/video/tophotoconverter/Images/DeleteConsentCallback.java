/*
 * Handles the outcome of the delete-consent request launched through deleteLauncher. The request
 * comes either from ViewCaptureActvity's album delete or from ViewImageActvity's single-image
 * delete. The progress dialog each delete listener stored on its activity is closed here on
 * refusal, and for the single image also on consent.
 */
package video.tophotoconverter.Images;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;


/**
 * Result of the system delete-consent request. Code 4 (ViewCaptureActvity): once granted, the
 * store has removed the images, so the album delete finishes with nothing left to delete. Code 5
 * (ViewImageActvity): once granted, the image is gone, leaves the shared list and the viewer closes.
 */
public final class DeleteConsentCallback implements ActivityResultCallback<ActivityResult> {
    public final int code;
    public final Object activity;

    public DeleteConsentCallback(int code, Object activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any result other than RESULT_OK, including a cancel, counts as refused.
        boolean granted = result.getResultCode() == Activity.RESULT_OK;
        if (code == 4) {
            ViewCaptureActvity capture = (ViewCaptureActvity) activity;
            if (granted) {
                // A fresh empty list makes deleteImages run again with no uris.
                capture.deleteImages(capture.deleteLauncher, new ArrayList(), capture);
            } else {
                dismiss(capture.progressDialog);
            }
        } else {
            ViewImageActvity viewer = (ViewImageActvity) activity;
            dismiss(viewer.progressDialog);
            if (granted) {
                // remove takes the pager's current index, the same page DeleteImageDialogListener
                // used to pick the path, so the album screen's shared list also loses that image.
                ViewCaptureActvity.images.remove(viewer.pager.getCurrentItem());
                viewer.finish();
            }
        }
    }

    /**
     * Checks for null and skips dialogs already closed, because the progress dialog may never have
     * been created or may already be gone.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
