/*
 * Loads the device's videos in the background for the VideoSelect screen. onPreExecute shows a
 * non-cancellable progress dialog. doInBackground then queries the MediaStore video table
 * newest-first, builds an hh:mm:ss duration label for each row, and appends a VideoItem to the
 * screen's videoList for each row whose stored size is positive. onPostExecute hides the dialog
 * and refreshes the screen's adapter so the new rows appear.
 */
package app.gallery2;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;

import app.model.VideoItem;

import video.tophotoconverter.R;
import video.tophotoconverter.selectvideo.VideoSelect;

public final class LoadVideosTask extends AsyncTask {
    public final VideoSelect videoSelect;
    public Cursor cursor = null;
    public ProgressDialog progressDialog = null;

    public LoadVideosTask(VideoSelect videoSelect) {
        this.videoSelect = videoSelect;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String appFolderName = this.videoSelect.getResources().getString(R.string.app_folder_name);
        // Skips videos that lie in the app's own folder
        this.cursor = this.videoSelect.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"}, "_data not like ? ", new String[]{"%" + appFolderName + "%"}, "datetaken DESC");
        // An empty result skips the loop and still returns TRUE.
        if (this.cursor.moveToFirst()) {
            do {
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = this.cursor;
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                String sign = "";
                Uri contentUri = Uri.withAppendedPath(uri, "" + cursor.getLong(idColumn));
                int nameColumn = this.cursor.getColumnIndexOrThrow("_display_name");
                String name = this.cursor.getString(nameColumn);
                String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                int durationColumn = this.cursor.getColumnIndexOrThrow("duration");
                // The duration in milliseconds is narrowed from long to int before the parts are
                // split out.
                int durationMs = (int) this.cursor.getLong(durationColumn);
                int hours = durationMs / 3600000;
                // Hours are not reduced, minutes are total minutes shown mod 60: for 3,725,000 ms,
                // hours = 1, minutes = 62, seconds = (3,725,000 − 3,720,000) / 1000 = 5, giving
                // "01:02:05".
                int minutes = durationMs / 60000;
                int seconds = (durationMs - minutes * 60 * 1000) / 1000;
                String prefix = new StringBuilder((hours < 10 ? "0" : "") + hours
                        + ":").append(minutes % 60 < 10 ? "0" : "").append(minutes % 60).append(":").toString();
                String durationText = seconds < 10 ? prefix + "0" + seconds : prefix + seconds;
                int sizeColumn = this.cursor.getColumnIndexOrThrow("_size");
                int size = this.cursor.getInt(sizeColumn);
                this.cursor.getColumnIndexOrThrow("_size");
                File file = new File(path);
                // Rows whose stored size is zero or below are left out of the list.
                if (size > 0) {
                    contentUri.toString();
                    long length = file.length();
                    // A negative length gets a "-" prefix, and Long.MIN_VALUE becomes
                    // Long.MAX_VALUE because Math.abs cannot negate it.
                    if (length < 0) {
                        sign = "-";
                    }
                    long absLength;
                    if (length == Long.MIN_VALUE) {
                        absLength = Long.MAX_VALUE;
                    } else {
                        absLength = Math.abs(length);
                    }
                    // The size label uses decimal units, and below 1000 bytes no label is built.
                    // The 999,950 bound stops "%.1f" from rounding up to 1000.0 in the smaller
                    // unit: 999,949 bytes gives "999.9 kB". A file of 1,234,567 bytes passes that
                    // bound and becomes 1234 kilo-units, shown as "1.2 MB".
                    if (absLength >= 1000) {
                        if (absLength < 999950) {
                            String.format("%s%.1f kB", sign, Double.valueOf(absLength / 1000.0d));
                        } else {
                            long kilo = absLength / 1000;
                            if (kilo < 999950) {
                                String.format("%s%.1f MB", sign, Double.valueOf(kilo / 1000.0d));
                            } else {
                                long mega = kilo / 1000;
                                if (mega < 999950) {
                                    String.format("%s%.1f GB", sign, Double.valueOf(mega / 1000.0d));
                                } else {
                                    long giga = mega / 1000;
                                    if (giga < 999950) {
                                        String.format("%s%.1f TB", sign, Double.valueOf(giga / 1000.0d));
                                    } else {
                                        long tera = giga / 1000;
                                        if (tera < 999950) {
                                            String.format("%s%.1f PB", sign, Double.valueOf(tera / 1000.0d));
                                        } else {
                                            // Past the PB bound, the remaining value is divided by
                                            // one million in a single step.
                                            String.format("%s%.1f EB", sign, Double.valueOf(tera / 1.0E6d));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the name, path and duration text go into the item.
                    this.videoSelect.videoList.add(new VideoItem(name, path, durationText));
                }
            } while (this.cursor.moveToNext());
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object result) {
        ProgressDialog progressDialog = this.progressDialog;
        // Checking isShowing means a dialog that is already closed is not dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // AsyncTask runs onPostExecute on the UI thread, so the adapter is told about the new rows
        // there.
        this.videoSelect.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPreExecute() {
        ProgressDialog progressDialog = new ProgressDialog(this.videoSelect);
        this.progressDialog = progressDialog;
        progressDialog.setMessage("Loading Video...");
        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
