/*
 * An AsyncTask whose type picks one of four jobs on a shared target object. Type 0 builds an https
 * query URI from the target's parameters in the background and loads the result into the target's
 * WebView. Types 1 and 2 capture video frames to image files and then refresh the screen. Any
 * other type writes the selected gallery directory and its items to a cache file. Each lifecycle
 * method switches on the same type, so the target must be the class that type expects.
 */
package video.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.t7;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.zzaqy;

import app.tasks.TaskRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adrequest.QueryParams;
import app.gallery.DirListState;
import app.gallery.DirItem;
import app.gallery.MediaLoader;

import listeners.ButtonClickListener;
import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.CutVideo;
import video.tophotoconverter.Images.ViewCaptureActvity;
import video.tophotoconverter.R;

public final class MultiTask extends AsyncTask {
    // 0: ad query url, 1: CutTimeVideo snapshot, 2: CutVideo frame extraction, other: gallery cache
    public final int type;
    public final  Object target;


    /**
     * The type number alone fixes which class target is cast to in every callback; the zzs
     * constructor below fixes type 0.
     */
    public MultiTask(int type,  Object target) {
        this.type = type;
        this.target = target;
    }


    /**
     * Runs off the UI thread for types 1 and 2. Type 1 snapshots the CutTimeVideo texture and
     * returns false when that fails, and any other type treats the target as CutVideo. That one
     * always returns true because failures are swallowed per frame.
     */
    public final Boolean extractFrames() {
        switch (type){
            case 1:
                try {
                    Bitmap bitmap= null;
                    // With no texture view the bitmap stays null and is still passed to
                    // saveBitmap, which then throws.
                    if(((CutTimeVideo)target).videoView.textureView != null){
                        bitmap = ((CutTimeVideo)target).videoView.textureView.getBitmap();
                    }
                    CutTimeVideo.saveBitmap((CutTimeVideo)target, bitmap);
                    CutTimeVideo.loadCapturedImages((CutTimeVideo)target, ((CutTimeVideo)target).captureFolderName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                break;
            default:
                long current = ((CutVideo)target).startTime;
                long total = ((CutVideo)target).endTime;

                // Mode 0 spaces frames by intervalSeconds, e.g. 2 s gives 2000 ms; mode 1 splits
                // the range evenly, e.g. 0..10000 ms over 5 photos gives 2000 ms.
                long framePeriod = 0;
                if (((CutVideo)target).selectionMode==0){
                    framePeriod = (int) (((CutVideo)target).intervalSeconds * 1000);
                }
                if (((CutVideo)target).selectionMode==1){
                    framePeriod = (total - current) / ((CutVideo)target).totalPhotos;
                }
                if (((CutVideo)target).selectionMode==2){
                    // Mode 2 takes every frame, e.g. 25 frames a second gives 40 ms.
                    framePeriod = 1000 / ((CutVideo)target).frameRate;

                }
                Log.e("===current time",  "=="+current);
                Log.e("===total duration",  "=="+total);
                Log.e("===framePeriod",  "=="+framePeriod);
                // current steps forward before each grab, so the start time itself is never
                // captured. E.g. start 0, end 10000 and period 2000 capture at 2000, 4000, 6000
                // and 8000, then stop because 8000 reaches end minus period.
                while (true) {
                    if (current >= total - framePeriod) {
                        break;
                    }
                    current += framePeriod;
                    Log.e("==enter==", "==" + current);
                    // getFrameAtTime takes microseconds, so the millisecond position is multiplied
                    // by 1000.
                    long timeUs =  (current*1000);
                    String videoPath = ((CutVideo)target).videoPath;
                    Bitmap bmp = null;
                    // A new retriever is used for each frame, and closed however it ends. A
                    // failure here leaves bmp null and the frame is skipped.
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        retriever.setDataSource(videoPath);
                        bmp = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                    } catch (Exception e) {
                    }
                    if (bmp != null) {
                        // spinnerIndex advances only when a frame is saved, so file names run
                        // consecutively even when frames are skipped.
                        String fullName = new StringBuilder().append(((CutVideo)target).baseFolder)
                                .append(((CutVideo)target).folderName).append("/IMG").append(((CutVideo)target).spinnerIndex).append(".jpg").toString();
                        ((CutVideo)target).spinnerIndex++;
                        int n = 10000;
                        Random generator = new Random();
                        n = generator.nextInt(n);
                        File file = new File(fullName);
                        // A file with the same name is replaced.
                        if (file.exists()) {
                            file.delete();
                        }
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The broadcast asks the media scanner to index the new image so gallery
                        // apps can see it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(file.toString())));
                        ((CutVideo)target).sendBroadcast(intent);
                    }
                    ((CutVideo)target).captureIndex = ((CutVideo)target).captureIndex + 1;
                    // captureIndex above counts every step, skipped frames included, and each step
                    // also posts this task to the target's handler; a failed post is ignored.
                    try {
                        ((CutVideo)target).handler.post(new TaskRunnable(13,this));
                    } catch (Exception e) {
                    }
                }

                break;
        }

        return true;
    }

    /**
     * Runs on the UI thread from onPostExecute. Type 1 rebuilds the snapshot strip from
     * capturedPaths; any other type dismisses the progress dialog and opens ViewCaptureActvity on
     * the output folder.
     */
    public final void refreshView() {
        switch (type){
            case 1:
                ((CutTimeVideo)target).snapListLayout.removeAllViews();
                ((CutTimeVideo)target).countText.setVisibility(View.VISIBLE);
                ((CutTimeVideo)target).countText.setText("Images : " + ((CutTimeVideo)target).capturedPaths.size());
                // Each path gets a newly inflated row whose image Glide loads from the file, and a
                // scroll runnable is posted 100 ms later for each row.
                for (int i = 0; i < ((CutTimeVideo)target).capturedPaths.size(); i++) {
                    Log.e("", "File path " + (String) ((CutTimeVideo)target).capturedPaths.get(i));
                    String filePath = (String) ((CutTimeVideo)target).capturedPaths.get(i);
                    View view = ((CutTimeVideo)target).inflater.inflate(R.layout.row_snap_image, null);
                    ImageView imgView = view.findViewById(R.id.imgview);
                    com.bumptech.glide.Glide.with(((CutTimeVideo)target))
                            .asBitmap()
                            .load(Uri.fromFile(new File(filePath)))
                            .into(imgView);
                    view.setOnClickListener(new ButtonClickListener(((CutTimeVideo)target), 2));
                    ((CutTimeVideo)target).snapListLayout.addView(view);
                    ((CutTimeVideo)target).scrollView.postDelayed(new TaskRunnable(10,target), 100);
                }
                break;
            default: {
                if (((CutVideo)target).progressDialog.isShowing()) {
                    ((CutVideo)target).progressDialog.dismiss();
                }
                // baseFolder and folderName are joined exactly as extractFrames joins them for the
                // image files, so the opened folder holds those images.
                String path = ((CutVideo)target).baseFolder + ((CutVideo)target).folderName;
                Log.e("Project Path", "==" + path);
                Intent intent = new Intent(((CutVideo)target), ViewCaptureActvity.class);
                intent.putExtra("folderPath", path);
                intent.putExtra("folderName", ((CutVideo)target).folderName);
                intent.putExtra("exit", "yes");
                ((CutVideo)target).startActivity(intent);
                break;
            }
        }

    }
    @Override
    public final Object doInBackground( Object[] objects) {
   switch (type){
       case 0:
           // A wait of up to 1000 ms; interruption, execution failure or timeout are all caught,
           // so the URI is still built.
           try {
               ((zzs)target).o = (t7)((zzs)target).f.get(1000L, TimeUnit.MILLISECONDS);
           } catch (InterruptedException | ExecutionException e) {
               ts.zzk("", e);
           } catch (TimeoutException e) {
               ts.zzk("", e);
           }

           Uri.Builder builder = new Uri.Builder();
           builder.scheme("https://").appendEncodedPath((String) pe.d.k());
           QueryParams params = ((zzs)target).l;
           // The three fixed parameters come first, then every extras entry, with each value cast
           // to String.
           builder.appendQueryParameter("query", params.query);
           builder.appendQueryParameter("pubId", params.pubId);
           builder.appendQueryParameter("mappver", params.appVersion);
           Map extras = params.extras;
           for (String key : (Set<String>) extras.keySet()) {
               builder.appendQueryParameter(key, (String) extras.get(key));
           }
           Uri uri = builder.build();
           t7 adData = ((zzs)target).o;
           // When the awaited value is non-null the URI is replaced by a transformed one; if that
           // throws zzaqy, the plain URI is kept.
           if (adData != null) {
               try {
                   Context context = ((zzs)target).j;
                   uri = t7.c(uri, adData.b.zzg(context));
               } catch (zzaqy e) {
                   ts.zzk("Unable to process ad data", e);
               }
           }
           // The result holds zzq()'s value, "#" and only the encoded query, not the full URI;
           // onPostExecute loads this string into the WebView.
           return ((zzs)target).zzq() + "#" + uri.getEncodedQuery();
       case 1:
           return extractFrames();
       case 2:
           return extractFrames();
       default:
           // With no cache directory nothing is written. Otherwise any earlier media_dir.dir,
           // whether file or directory, is removed first.
           if (((MediaLoader)target).cacheDir != null) {
               final DirItem state = ((MediaLoader)target).selected;
               File dir = new File(((MediaLoader)target).cacheDir);
               File file = new File(dir, "media_dir.dir");
               if (file.exists()) {
                   if (file.isDirectory()) {
                       MediaLoader.deleteRecursively(file);
                   } else {
                       file.delete();
                   }
               }
               // A null selection, or one of type -1, leaves the cache deleted and not rewritten.
               if (state != null && state.type != -1) {
                   List items = (List) ((MediaLoader)target).dirMap.get(state);
                   DirListState cacheState = new DirListState();
                   cacheState.selected = state;
                   cacheState.dirs = items;
                   try {
                       ((MediaLoader)target).serializer.write(new FileOutputStream(file), cacheState);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           }
           // Every path of this type returns null, which onPostExecute's default branch passes to
           // the superclass.
           return null;
   }
    }

    @Override
    public final void onPostExecute( Object o) {

        switch (type){
            case 0:
                String url = (String) o;
                WebView webView=((zzs)target).m;

                // Nothing loads when the WebView is absent or no URL was built.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                break;
            case 1:
            case 2:
                Boolean success=(Boolean)o;
                // A failed capture shows a toast, but the view is refreshed anyway.
                if (!success) {
                    Toast.makeText((Context) target, "Capture failed", Toast.LENGTH_SHORT).show();
                }
                refreshView();
                break;
            default:
                super.onPostExecute(o);
                break;
        }

    }

    @Override
    public final void onPreExecute() {
        // Only type 2 shows a non-cancelable dialog with captureIndex out of photoCount;
        // refreshView dismisses it after the capture.
        switch (type){
            case 2:

                ((CutVideo)target).progressDialog = new ProgressDialog(((CutVideo)target));
                ((CutVideo)target).progressDialog.setTitle("Please wait...\n as this may take a few minutes... ");
                ((CutVideo)target).progressDialog.setMessage("Capturing " + ((CutVideo)target).captureIndex + "/" + ((CutVideo)target).photoCount + " Pictures");
                ((CutVideo)target).progressDialog.setCancelable(false);
                ((CutVideo)target).progressDialog.show();
                break;
            case 1:
                break;
            default:
                super.onPreExecute();
                break;
        }

    }

    /**
     * Fixes type 0, so the background work builds the ad query URL for this zzs target.
     */
    public MultiTask(zzs target) {
        this.type = 0;
        this.target = target;
    }
}
