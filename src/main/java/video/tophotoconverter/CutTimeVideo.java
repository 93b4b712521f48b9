/*
 * Plays a video, lets the user pick a time range on a DurView and capture still frames into a new
 * folder under the app folder. Each capture click creates the folder and runs MultiTask(1, this).
 * saveBitmap writes numbered IMG<n>.jpg files, and loadCapturedImages rebuilds capturedPaths from
 * the .jpg files in that folder. Save then hands the folder path to ViewCaptureActvity and closes.
 * If captures exist, Back asks before leaving, through CutTimeDialogListener modes 2 and 1. The
 * lifecycle methods call the player's c, i and h only when videoView is set, because the player is
 * set up inside a try.
 */
package video.tophotoconverter;

import app.cutter.MediaFileInfo;
import app.cutter.RangeCallback;
import app.helper.MediaHelper;
import app.media.MediaInfoLoader;
import app.ui.AdConfig;
import app.ui.CutProgressListener;
import app.ui.CutTimeDialogListener;
import app.ui.StoragePaths;
import app.update.FileUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import video.tasks.MultiTask;

import video.controller.VideoController2;

import video.dueeeke.videoplayer.player.VideoView;
import video.tophotoconverter.Images.ViewCaptureActvity;
import video.tophotoconverter.cutter.DurView;

/**
 * Implements RangeCallback so the DurView in onCreate can report range changes to onRangeChanged.
 */
public class CutTimeVideo extends Activity implements View.OnClickListener, RangeCallback {
    /**
     * Holds absolute paths of .jpg files and is filled only by loadCapturedImages. Its size
     * decides whether Save continues and whether Back asks for confirmation.
     */
    public ArrayList capturedPaths = null;
    /**
     * Index of the next file saveBitmap writes, so names go IMG0.jpg, IMG1.jpg and so on. Only
     * saveBitmap increments it.
     */
    public int captureCount = 0;
    public String captureFolderName;
    public TextView countText;
    Handler handler = new Handler();
    public LayoutInflater inflater;
    public ProgressDialog progressDialog = null;
    public Button saveButton;
    public LinearLayout snapListLayout;
    public HorizontalScrollView scrollView;

    public LinearLayout topLayout;
    public String videoPath;
    public TextView videoNameText;
    public TextView durationText;
    public String duration;
    public VideoView videoView;
    public DurView durView;
    public MediaFileInfo mediaFileInfo;
    public final MediaHelper sharedHelper = new MediaHelper(this);
    public TextView startTimeText;
    public TextView endTimeText;
    public int startTime;
    public int endTime;
    public Button durationButton;
    /**
     * Ends in "/" so a folder name can be added directly. The capture branch of onClick adds one
     * more "/", which java.io.File collapses, so both paths name the same folder.
     */
    public final String baseFolder = StoragePaths.appFolderPath + "/";

    @Override
    public void onClick(View v) {
        // Save and capture are both skipped when CommonUtils.isRepeatedRequest returns true for
        // the key "CutTimeVideo".
        int id = v.getId();
        String folderPath;
        if (id == R.id.btn_save) {
            if (!app.executor.CommonUtils.isRepeatedRequest("CutTimeVideo")) {

                // Nothing captured yet: a dialog is shown with CutTimeDialogListener mode 0 and
                // the screen stays.
                if (capturedPaths.size() == 0) {
                    new AlertDialog.Builder(this).setMessage("Sorry , Capture Image?").setPositiveButton(android.R.string.yes, new CutTimeDialogListener(this, 0)).show();
                    return;
                }
                if (videoView != null) {
                    videoView.c();
                }
                // The list is cleared before leaving. The next screen gets only the folder path
                // and name and reads files from disk, not this list.
                capturedPaths.clear();
                folderPath = baseFolder + captureFolderName;
                Intent intent = new Intent(this, ViewCaptureActvity.class);
                intent.putExtra("folderPath", folderPath);
                intent.putExtra("folderName", captureFolderName);
                intent.putExtra("exit", "yes");
                startActivity(intent);
                // The extra "exit" is "yes", and this screen is finished so Back from the viewer
                // does not return here.
                finish();
            }
        } else if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_capture && !app.executor.CommonUtils.isRepeatedRequest("CutTimeVideo")) {

            // top_lay stays hidden from onCreate until the first capture click.
            topLayout.setVisibility(View.VISIBLE);
            folderPath = baseFolder + "/" + captureFolderName;
            File file = new File(folderPath);
            // The folder is created before the task starts, so saveBitmap has somewhere to write.
            // It stays this session's folder because captureFolderName is fixed in onCreate.
            if (!file.exists()) {
                file.mkdirs();
            }
            new MultiTask(1, this).execute(new Void[0]);
        }
    }

    /**
     * Order matters: the base folder is created first, then the intent extras and metadata are
     * read, then the views are bound and the folder name is built. The range and player come last,
     * and their failures are swallowed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_cutter_time);
        LinearLayout root = (LinearLayout) findViewById(R.id.lnr_main);
        try {
            AdConfig.applyInsets(this, root);
        } catch (Exception ignored) {
        }
        File file = new File(this.baseFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        // "duration" is shown only as text. The range and time labels use durationMs, which is
        // read from the file's own metadata.
        this.videoPath = getIntent().getStringExtra("path");
        this.duration = getIntent().getStringExtra("duration");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.videoPath);
        // Long.parseLong needs the duration metadata to be present. The int cast holds durations
        // up to Integer.MAX_VALUE ms.
        int durationMs = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        Log.e("file==", "==" + this.videoPath);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        Button btnCapture = (Button) findViewById(R.id.btn_capture);
        btnCapture.setOnClickListener(this);
        ((TextView) findViewById(R.id.gallery_title)).setText("Time Image");
        this.videoNameText = (TextView) findViewById(R.id.txt_videoname);
        this.durationText = (TextView) findViewById(R.id.fileduration);
        Button saveBtn = findViewById(R.id.btn_save);
        this.saveButton = saveBtn;
        saveBtn.setSelected(true);
        this.saveButton.setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.top_lay);
        this.topLayout = linearLayout;
        linearLayout.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.txt_count);
        this.countText = textView;
        textView.setVisibility(View.GONE);
        this.capturedPaths = new ArrayList();
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.snapListLayout = (LinearLayout) findViewById(R.id.lnr_snap_img_list);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.horizental_scroll);
        this.countText.setText("Images :" + this.capturedPaths.size());
        String fullPath = this.videoPath;
        // Shows the part after the last "/". With no "/", lastIndexOf gives -1, so substring(0)
        // shows the whole path.
        this.videoNameText.setText(fullPath.substring(fullPath.lastIndexOf("/") + 1));
        this.durationText.setText(this.duration + "  |  " + FileUtils.formatSize(new File(this.videoPath)));
        String fileName = new File(this.videoPath).getName();
        // Folder name is the file name up to its first dot (the whole name if it has none), then
        // "_Capture_", then the current time in milliseconds, so every opening of the screen writes
        // to a new folder.
        this.captureFolderName = new StringBuilder(fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf("."))).append("_Capture_").append(System.currentTimeMillis()).toString();
        Log.e("duration==", "==" + durationMs);
        Button durationButton = (Button) findViewById(R.id.btn_duration);
        this.durationButton = durationButton;
        durationButton.setSelected(true);
        this.startTimeText = (TextView) findViewById(R.id.start_time);
        this.endTimeText = (TextView) findViewById(R.id.end_time);
        // The selection starts as the whole clip, from 0 to durationMs. Label errors are swallowed
        // so the player setup below still runs.
        try {
            this.startTime = 0;
            this.endTime = durationMs;
            this.startTimeText.setText(formatTime(0));
            this.endTimeText.setText(formatTime(durationMs));
            this.durationButton.setText("Total Duration : " + formatTime(durationMs));
        } catch (Exception ignored) {
        }
        // The loaded info goes to durView only inside the player try below. If the player setup
        // throws first, DurView never receives it.
        this.mediaFileInfo = MediaInfoLoader.load(this.videoPath);
        DurView durView = findViewById(R.id.dv_view);
        this.durView = durView;
        durView.setRangeChangeListener(this);
        try {
            VideoView videoView = (VideoView) findViewById(R.id.player);
            this.videoView = videoView;
            VideoController2 controller = new VideoController2(this);
            controller.setTitle(getString(R.string.app_name));
            videoView.setVideoController(controller);
            this.videoView.setUrl(this.videoPath);
            this.videoView.setLooping(true);
            this.videoView.start();
            this.durView.setMediaFileInfo(this.mediaFileInfo);
            controller.setActionListener(new CutProgressListener(this, 0));
        } catch (Exception ignored) {
        }
    }

    /**
     * The fields are assigned before the labels, so a label failure swallowed by the catch still
     * leaves startTime and endTime current. For example, start 5000 and end 20000 show 00:00:05,
     * 00:00:20 and "Total Duration : 00:00:15", then call videoView.v(5000).
     */
    @Override
    public final void onRangeChanged(int start, int end) {
        try {
            this.startTime = start;
            this.endTime = end;
            this.startTimeText.setText(formatTime(start));
            this.endTimeText.setText(formatTime(end));
            this.durationButton.setText("Total Duration : " + formatTime(end - start));
            this.videoView.v(start);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drag start and stop need no action, because every position change already arrives through
     * onRangeChanged.
     */
    @Override
    public final void onDragStart() {
    }

    @Override
    public final void onDragStop() {
    }

    /**
     * Splits milliseconds into hours, total minutes and the seconds left over. For example, 125000
     * ms gives hours 0, minutes 2 and seconds 5. Hours below 10 get a leading "0", and so do
     * minutes % 60 below 10.
     */
    public static String formatTime(int ms) {
        String formattedTime;
        int hours = ms / 3600000;
        int totalMinutes = ms / 60000;
        // Seconds are what is left after whole minutes. For example, 3725000 gives hours 1,
        // totalMinutes 62 and seconds 5, so "01:02:05". 36000000 gives "10:00:00" with no extra
        // zero.
        int seconds = (ms - totalMinutes * 60 * 1000) / 1000;
        if (hours < 10) {
            formattedTime = "0";
        } else {
            formattedTime = "";
        }

        formattedTime = formattedTime + hours + ":";
        // Minutes are taken mod 60 because the hours already count the whole hours. Without that,
        // 62 would print in place of 02.
        if (totalMinutes % 60 < 10) {
            formattedTime = formattedTime + "0";
        }

        formattedTime = new StringBuilder(formattedTime).append(totalMinutes % 60).append(":").toString();
        if (seconds < 10) {
            formattedTime = formattedTime + "0";
        }

        return formattedTime + seconds;
    }

    /**
     * Writes one frame as JPEG at quality 100 into the current capture folder. A failed write leaves
     * no file behind and is thrown on to the caller.
     */
    public static void saveBitmap(final CutTimeVideo activity, final Bitmap bitmap) {
        // captureCount is read before it is incremented, so the first file of a session is
        // IMG0.jpg.
        String path = new StringBuilder()
                .append(activity.baseFolder)
                .append(activity.captureFolderName)
                .append("/IMG").append(activity.captureCount).append(".jpg").toString();
        activity.captureCount++;
        new Random().nextInt(10000);
        File imageFile = new File(path);
        // An old file with the same name is removed first, so the new frame replaces it.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
            throw new IllegalStateException(e);
        }
        // The media-scan broadcast is sent only after a successful write, because a failure throws
        // before this point.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(imageFile.toString())));
        activity.sendBroadcast(intent);
    }

    /**
     * Rebuilds capturedPaths from folderName in the base folder. A missing folder leaves the list
     * empty. Every entry gets a media-scan broadcast, but only names ending in "jpg" are added.
     * Order follows File.list, which has no guaranteed order.
     */
    public static void loadCapturedImages(CutTimeVideo activity, String folderName) {
        String folderPath = activity.baseFolder + folderName;
        activity.capturedPaths.clear();
        File folder = new File(folderPath);
        if (folder.exists()) {
            String[] files = folder.list();
            int count = files.length;
            for (int j = 0; j < count; j++) {
                File file = new File(folderPath + "/" + files[j]);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                activity.sendBroadcast(intent);
                String absolutePath = file.getAbsolutePath();
                if (file.getName().endsWith("jpg")) {
                    activity.capturedPaths.add(absolutePath);
                }
            }
        }
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory. It
     * stops at the first child that fails and returns false, leaving the rest. Each path it tries
     * gets a scan broadcast, whether or not delete succeeded.
     */
    public final boolean deleteRecursively(File f) {
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(f, children[i]))) {
                    return false;
                }
            }
        }
        boolean deleted = f.delete();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        sendBroadcast(intent);
        return deleted;
    }

    @Override
    public final void onBackPressed() {
        if (this.videoView != null) {
            this.videoView.c();
        }
        // With no captures there is nothing to ask about, so the screen closes directly.
        if (this.capturedPaths.size() == 0) {
            finish();
            return;
        }
        // Yes goes to CutTimeDialogListener mode 2 and No to mode 1. The screen stays open until
        // one of them acts.
        new AlertDialog.Builder(this).setMessage("Are you sure you want to delete this images ?").setPositiveButton("Yes", new CutTimeDialogListener(this, 2)).setNegativeButton("No", new CutTimeDialogListener(this, 1)).show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.videoView != null) {
            // The null check covers a player setup that failed in onCreate, when videoView may not
            // be set.
            this.videoView.i();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.videoView != null) {
            this.videoView.c();
        }
    }


    @Override
    public final void onDestroy() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // videoView.h runs before super.onDestroy, while the activity is still intact.
            videoView.h();
        }
        super.onDestroy();
    }

}
