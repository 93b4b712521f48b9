/*
 * Runs the album deletion in two passes. Any action other than 0 posts a new action-0 instance to
 * MainThread.postToMain, with itself as the target. The action-0 pass walks back from the target
 * to the click listener, removes the folder from the adapter's list, and then, unless the request
 * counts as repeated, shows a spinner dialog on the MyImages screen and queues an ImageDeleteTask
 * in the background.
 */
package video.tophotoconverter.Images.utils;

import android.app.ProgressDialog;
import android.util.Log;

import app.ui.BackgroundExecutor;
import app.ui.MainThread;

import video.tophotoconverter.Images.ImageDeleteTask;
import video.tophotoconverter.Images.MyImages;

public final class DeleteAlbumRunnable implements Runnable {
    /**
     * 0 performs the deletion; any other value only reposts.
     */
    public final int action;
    /**
     * In the first pass this holds a DialogButtonListener; in the action-0 pass it holds the
     * DeleteAlbumRunnable that reposted it.
     */
    public final Object target;

    public DeleteAlbumRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Here target is the outer runnable, whose own target must be a
                // DialogButtonListener from DeleteAlbumConvertListener, or these casts throw.
                DeleteAlbumRunnable deleteAlbumRunnable = (DeleteAlbumRunnable) this.target;
                ((DeleteAlbumConvertListener) ((DialogButtonListener) deleteAlbumRunnable.target).convertListener).outer.host.folders.remove(((DeleteAlbumConvertListener) ((DialogButtonListener) deleteAlbumRunnable.target).convertListener).outer.position);
                FolderClickListener clickListener = ((DeleteAlbumConvertListener) ((DialogButtonListener) deleteAlbumRunnable.target).convertListener).outer.host.clickListener;
                String folderPath = ((DeleteAlbumConvertListener) ((DialogButtonListener) deleteAlbumRunnable.target).convertListener).outer.folder.path;
                String folderName = ((DeleteAlbumConvertListener) ((DialogButtonListener) deleteAlbumRunnable.target).convertListener).outer.folder.folderName;
                // The adapter's click listener must be the MyImages activity; it also serves as
                // the context of the progress dialog.
                MyImages myImages = (MyImages) clickListener;
                Log.e("==pictureFolderPath", "==" + folderPath);
                Log.e("==folderName", "==" + folderName);
                if (!app.executor.CommonUtils.isRepeatedRequest("MyImages")) {
                    myImages.progressDialog = new ProgressDialog(myImages);
                    myImages.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    myImages.progressDialog.setMessage("Deleting Images...");
                    myImages.progressDialog.setCancelable(false);
                    myImages.progressDialog.show();
                    // The folder name is stored on the activity before the task is queued, since
                    // the task is built only from the code 3 and the activity.
                    myImages.folderName = folderName;
                    try {
                        BackgroundExecutor.backgroundExecutor.execute(new ImageDeleteTask(3, myImages));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            default:
                MainThread.postToMain(new DeleteAlbumRunnable(0, this));
                return;
        }
    }
}
