package app.ui2;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import video.tophotoconverter.Images.ViewCaptureActvity;

/**
 * Fills the capture screen's shared static list of image paths from the media store, limited to
 * files directly inside the activity's folder, behind a blocking progress dialog. AsyncTask runs
 * onPreExecute on the UI thread to show the dialog and doInBackground off it to query. It then
 * runs onPostExecute on the UI thread to dismiss the dialog and refresh the adapter.
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final ViewCaptureActvity activity;
    public ProgressDialog progressDialog;

    public ImageLoadTask(ViewCaptureActvity viewCaptureActvity) {

        this.progressDialog = null;
        this.activity = viewCaptureActvity;
    }


    @Override
    public final void onPostExecute(Boolean result) {
        // The isShowing check skips dismiss when the dialog is already gone.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // The adapter refresh runs only after the background loop has added every path.
        this.activity.adapter.notifyDataSetChanged();
        Log.e("Size", "==" + ViewCaptureActvity.images.size());
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Loading Images...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        Cursor cursor;

            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Matches the files right in folderPath. For example, "/Pics/A" matches "/Pics/A/x.jpg"
            // but neither "/Pics/AB/y.jpg" nor "/Pics/A/B/z.jpg".
            cursor = activity.getContentResolver().query(external, new String[]{"_data", "_display_name", "_size"}, "_data like ? and _data not like ? ", new String[]{activity.folderPath + "/%", activity.folderPath + "/%/%"}, null);
            // A null cursor makes moveToFirst throw inside this try. The catch swallows that, so
            // nothing is added and nothing crashes.
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // Media rows can point at files removed since indexing, so only paths
                        // still on disk are kept.
                        if (new File(path).exists()) {
                            // Appends to the existing static list, which this task does not clear
                            // first.
                            ViewCaptureActvity.images.add(path);
                        }
                    } while (cursor.moveToNext());
                }
            }  catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        // Always true, and onPostExecute does not read the value.
        return Boolean.valueOf(true);
    }

}
