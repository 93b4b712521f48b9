/*
 * Makes one thumbnail per queued LoadRequest, running twice. First, on a worker, it takes the
 * request out of holder.callbacks and finds the file, using the media item's path or looking up
 * the folder's cover by id. It then decodes a frame or a reduced bitmap, crops it to 256 square
 * and saves it as a JPEG under the cache's thumbs folder. Second, posted to the main thread with
 * request set, it stores the file path on the item and puts the bitmap into the row's view.
 */
package app.gallery;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.MainThread;

import shared.ExecutorHolder;

/**
 * Makes the thumbnail for the LoadRequest queued under key (long) keyHigh << 32 | keyLow: a media cell's file,
 * or a folder's cover (the media whose id is the DirItem's id). It is saved in the cache folder and its
 * path kept in the item (thumbnailPath, or the folder's path), then this runs again on the main
 * thread to show it.
 */
public final class ThumbnailTask implements Runnable {
    public static final int SIZE = 256;
    public final ExecutorHolder holder;
    public final int keyHigh;
    public final int keyLow;
    public final int sortOrder;
    /**
     * Null on the worker pass; setting it just before posting is what makes run take the
     * main-thread branch.
     */
    public LoadRequest request;
    public Bitmap bitmap;
    public String file;

    public ThumbnailTask(ExecutorHolder holder, int keyHigh, int keyLow, int sortOrder) {
        this.holder = holder;
        this.keyHigh = keyHigh;
        this.keyLow = keyLow;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run() {
        // The main-thread pass: type 0 requests are folders, all others media cells.
        if (request != null) {
            if (request.type == 0) {
                if (file != null) ((DirItem) request.item).path = file;
                ((DirViewHolder) request.holder).thumb.setImageBitmap(bitmap);
            } else {
                if (file != null) ((MediaItem) request.item).thumbnailPath = file;
                ((MediaViewHolder) request.holder).thumbnail.setImageBitmap(bitmap);
            }
            return;
        }
        // & binds tighter than |, so keyLow is masked to 32 bits before joining; for example,
        // keyHigh 1 and keyLow -1 give 0x1FFFFFFFF. Removing the entry means only one task handles
        // a request; if it is already gone, nothing is done.
        LoadRequest req = (LoadRequest) holder.callbacks.remove((long) keyHigh << 32 | keyLow & 0xffffffffL);
        if (req == null) return;
        String path = null;
        String mime = null;
        if (req.item instanceof MediaItem) {
            path = ((MediaItem) req.item).path;
            mime = ((MediaItem) req.item).mimeType;
        } else {
            Cursor cursor = holder.context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_data", "mime_type"}, "_id=?", new String[]{String.valueOf(((DirItem) req.item).id)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                mime = cursor.getString(1);
            }
            if (cursor != null) cursor.close();
        }
        // No path means the folder's id matched no row, so no thumbnail is made.
        if (path == null) return;
        Bitmap frame = null;
        try {
            if (mime != null && mime.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // A video's thumbnail is its frame at time 0.
                    frame = retriever.getFrameAtTime(0);
                } finally {
                    retriever.release();
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only reads the size, so the sample size can be chosen before
                // any pixels are loaded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // The shorter side divided by 256, at least 1; for example, 4000x3000 gives 11,
                // while 200x100 gives 0 and so 1.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / SIZE);
                options.inJustDecodeBounds = false;
                frame = BitmapFactory.decodeFile(path, options);
            }
        } catch (Exception e) {
        }
        if (frame == null) return;
        // Scales and centre-crops to 256 by 256, whatever the frame's aspect.
        bitmap = ThumbnailUtils.extractThumbnail(frame, SIZE, SIZE);
        File dir = new File(holder.context.getCacheDir(), "thumbs");
        // The name comes from the path's hash, so the same file always maps to the same thumbnail
        // file, which is overwritten.
        File out = new File(dir, Integer.toHexString(path.hashCode()) + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            // Set only after a successful save; otherwise file stays null and the bitmap is shown
            // without updating the item's path.
            file = out.getPath();
        } catch (Exception e) {
        }
        request = req;
        MainThread.postToMain(this);
    }
}
