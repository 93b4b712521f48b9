/*
 * Deletes an album folder in two steps. The background step removes the files and their media
 * store rows, then posts the main-thread step through MainThread.postToMain, and that step updates
 * the UI. One class serves both steps by code, and target is always a MyImages whose folderName
 * and progressDialog they use.
 */
package video.tophotoconverter.Images;

import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import app.ui.MainThread;
import app.ui.StoragePaths;

/**
 * 3 (background): deletes the album folder MyImages.folderName, each image from the media store
 * and the disk, then the folder, and hands over to 4. 4 (main thread): closes the progress and
 * refreshes the album list.
 */
public final class ImageDeleteTask implements Runnable {
    public final int code;
    public final Object target;

    public ImageDeleteTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        MyImages myImages = (MyImages) target;
        if (code == 3) {
            // The folder lies under StoragePaths.appFolderPath; folderName must be set before the
            // task runs.
            File dir = new File(StoragePaths.appFolderPath, myImages.folderName);
            try {
                File[] files = dir.listFiles();
                // listFiles returns null when the folder is missing or is not a directory; then
                // only the folder delete is tried.
                if (files != null) {
                    for (File file : files) {
                        // The store row is removed first, matched on its _data column to the file
                        // path, and then the file itself.
                        myImages.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getPath()});
                        file.delete();
                    }
                }
                // File.delete on a directory only succeeds when it is empty, so a file that could
                // not be deleted leaves the folder in place too.
                dir.delete();
            } catch (Exception e) {
                // An exception stops the loop and is logged; the main-thread step is still posted,
                // so the progress dialog always closes.
                Log.e("ImageDeleteTask", "==" + e.getMessage());
            }
            MainThread.postToMain(new ImageDeleteTask(4, myImages));
        } else {
            if (myImages.progressDialog != null && myImages.progressDialog.isShowing()) {
                myImages.progressDialog.dismiss();
            }
            myImages.refresh();
        }
    }
}
