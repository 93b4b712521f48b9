/*
 * Extracts many frames from a chosen range of a video in one of three modes held in selectionMode:
 * 0 takes one every intervalSeconds, 1 takes totalPhotos frames, and 2 takes every frame at
 * frameRate. Spinner choices arrive through CutVideoSpinnerListener codes 0 to 2. Range changes
 * from DurView update startTime and endTime, and updateCaptureCount refreshes the count labels.
 * Save works out photoCount, creates the capture folder, and extractVideoInfo reads size and frame
 * rate before starting a fresh MultiTask(2, this). onCreate also queues TaskRunnable(12, this) on
 * BackgroundExecutor.
 */
package video.tophotoconverter;

import app.cutter.MediaFileInfo;
import app.cutter.RangeCallback;
import app.executor.CommonUtils;
import app.media.MediaInfoLoader;
import dialog.DialogViewHolder;
import dialog.NiceDialog;
import dialog.NiceDialogBuilder;
import app.tasks.TaskRunnable;
import app.ui.AdConfig;
import app.ui.BackgroundExecutor;
import app.ui.CutProgressListener;
import app.ui.CutVideoSpinnerListener;
import app.ui.DismissClickListener;
import app.ui.StoragePaths;
import app.update.FileUtils;

import android.app.ProgressDialog;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import video.tasks.MultiTask;
import video.tophotoconverter.nicedialog.ViewConvertListener;

import video.controller.VideoController2;

import video.dueeeke.videoplayer.player.VideoView;
import video.tophotoconverter.cutter.DurView;

public class CutVideo extends AppCompatActivity implements View.OnClickListener, RangeCallback {
    /**
     * Created once in onCreate and replaced on each save, so onResume can always call getStatus on
     * it.
     */
    public MultiTask captureTask;
    /**
     * Reset to 0 just before each new task starts.
     */
    public int captureIndex = 0;
    public int spinnerIndex = 0;
    public TextView captureText;
    public String duration;
    public TextView durationText;
    public int endTime;
    public String folderName;
    public final Handler handler = new Handler();
    public Spinner secondsSpinner;
    public Spinner framesSpinner;
    public Spinner totalSpinner;
    public final String baseFolder = StoragePaths.appFolderPath + "/";
    public LinearLayout otherLayout;
    public TextView widthText;
    public TextView fpsText;
    public ProgressDialog progressDialog;
    public Button saveButton;

    /**
     * Stays at 30 until extractVideoInfo reads a video track's "frame-rate", and falls back to 30
     * when none is found.
     */
    public int frameRate = 30;
    public TextView countText;
    public int photoCount = 0;
    /**
     * Seconds between captures in mode 0. It is a float, so fractional intervals such as 0.5 work.
     */
    public float intervalSeconds = 1;
    public int selectionMode = 0;
    /**
     * Photo count used unchanged by mode 1, whatever the range length.
     */
    public int totalPhotos = 10;

    public String videoPath;
    public TextView videoNameText;
    public VideoView videoView;
    public int videoWidth;
    public int videoHeight;
    public DurView durView;
    public MediaFileInfo mediaFileInfo;
    public TextView startTimeText;
    public TextView endTimeText;
    public int startTime;
    public Button durationButton;

    /**
     * Same layout as the hours, minutes and seconds labels elsewhere. For example, 59999 ms gives
     * "00:00:59", because partial seconds are dropped.
     */
    public static String formatTime(int ms) {
        String formattedTime;
        int hours = ms / 3600000;
        int totalMinutes = ms / 60000;
        int seconds = (ms - totalMinutes * 60 * 1000) / 1000;
        if (hours < 10) {
            formattedTime = "0";
        } else {
            formattedTime = "";
        }

        formattedTime = formattedTime + hours + ":";
        if (totalMinutes % 60 < 10) {
            formattedTime = formattedTime + "0";
        }

        formattedTime = new StringBuilder(formattedTime).append(totalMinutes % 60).append(":").toString();
        if (seconds < 10) {
            formattedTime = formattedTime + "0";
        }

        return formattedTime + seconds;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_back) {
            if (id == R.id.btn_save) {
                try {
                    // Extraction is skipped when CommonUtils.isRepeatedRequest returns true for
                    // "CutVideo".
                    if (CommonUtils.isRepeatedRequest("CutVideo")) {
                        return;
                    }
                    // The range is in milliseconds and comes from onRangeChanged, or from the
                    // whole clip if it was never changed.
                    int rangeMs = endTime - startTime;
                    Log.e("==total_picture", "==" + rangeMs / frameRate);
                    if (selectionMode == 0) {
                        // Counts whole intervals in the range. For example, 10000 ms at 2.5 s
                        // gives 4, and 10500 ms at 1 s gives 10.
                        photoCount = (int) (((float) rangeMs) / (intervalSeconds * 1000.0f));
                        float intervalMs = intervalSeconds * 1000.0f;
                        Log.e("==total duration", "==" + rangeMs);
                        Log.e("VS", "==" + intervalMs);
                        // Extraction runs only if at least one interval fits in the range.
                        // Otherwise dialog_correct_duration is shown, and its yes button only
                        // dismisses it.
                        if (intervalMs <= rangeMs) {
                            if (videoView != null) {
                                videoView.c();
                            }
                            createCaptureFolder();
                            extractVideoInfo();
                        } else {
                            NiceDialogBuilder dialogBuilder = new NiceDialogBuilder();
                            dialogBuilder.layoutId = R.layout.dialog_correct_duration;
                            dialogBuilder.convertListener = new ViewConvertListener() {
                                @Override
                                public void convert(DialogViewHolder holder, final NiceDialog dialog) {
                                    holder.setOnClickListener(R.id.yes, new DismissClickListener(dialog));
                                }
                            };
                            dialogBuilder.margin = 50;
                            dialogBuilder.gravity = Gravity.CENTER;
                            dialogBuilder.dimAmount = true;
                            dialogBuilder.show(getSupportFragmentManager());
                        }
                    } else if (selectionMode == 1) {
                        // Mode 1 ignores the range length for the count and asks for totalPhotos
                        // frames.
                        photoCount = totalPhotos;
                        if (videoView != null) {
                            videoView.c();
                        }
                        createCaptureFolder();
                        extractVideoInfo();
                    } else if (selectionMode == 2) {
                        // Per-frame mode counts the frames in the range. For example, 10000 ms at
                        // 30 frames a second gives 300. frameRate here is the value read when the
                        // screen opened, or 30 before that.
                        photoCount = rangeMs * frameRate / 1000;
                        if (videoView != null) {
                            videoView.c();
                        }
                        createCaptureFolder();
                        extractVideoInfo();
                    }
                } catch (Exception ignored) {
                    Toast.makeText(this, "Unable to extract photos from this video", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_autovideotoimage);
        LinearLayout root = (LinearLayout) findViewById(R.id.lnr_main);
        try {
            AdConfig.applyInsets(this, root);
        } catch (Exception ignored) {
        }
        File file = new File(this.baseFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.videoPath = getIntent().getStringExtra("path");
        this.duration = getIntent().getStringExtra("duration");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.videoPath);
        // The duration must be present and numeric for parseLong. It sets the initial range and is
        // independent of the "duration" extra, which is only shown as text.
        int durationMs = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        Log.e("file==", "==" + this.videoPath);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        this.otherLayout = (LinearLayout) findViewById(R.id.lnr_other);
        this.otherLayout.setBackgroundColor(getResources().getColor(R.color.white));
        this.fpsText = (TextView) findViewById(R.id.txt_fps);
        // The default 30 is shown before any file is read, and Float formatting prints it as
        // "30.0".
        this.fpsText.setText("Frame rate : " + Float.valueOf((float) this.frameRate) + " frames/second");
        this.widthText = (TextView) findViewById(R.id.txt_videowidth);
        this.totalSpinner = (Spinner) findViewById(R.id.spinner_total);
        this.secondsSpinner = (Spinner) findViewById(R.id.spinner_seconds);
        this.framesSpinner = (Spinner) findViewById(R.id.spinner_frames);
        this.captureText = (TextView) findViewById(R.id.txt_capture);
        // Only the seconds and total spinners start out shown.
        this.secondsSpinner.setVisibility(View.VISIBLE);
        this.secondsSpinner.setOnItemSelectedListener(new CutVideoSpinnerListener(this, 0));
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.bitrate, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.secondsSpinner.setAdapter(adapter);
        // intervalSeconds is set directly to 1 below; it is not read from the item at index 9.
        this.secondsSpinner.setSelection(9);
        this.intervalSeconds = 1f;
        adapter = ArrayAdapter.createFromResource(this, R.array.every, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.totalSpinner.setAdapter(adapter);
        this.totalSpinner.setSelection(0);
        // Mode 0 is the starting mode, matching item 0 of the total spinner.
        this.selectionMode = 0;
        this.totalSpinner.setOnItemSelectedListener(new CutVideoSpinnerListener(this, 1));
        adapter = ArrayAdapter.createFromResource(this, R.array.framesvideo, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.framesSpinner.setAdapter(adapter);
        this.framesSpinner.setSelection(0);
        // The frames spinner starts hidden and its listener is attached anyway, so it can be used
        // once it is shown.
        this.framesSpinner.setVisibility(View.GONE);
        this.framesSpinner.setOnItemSelectedListener(new CutVideoSpinnerListener(this, 2));
        ((TextView) findViewById(R.id.gallery_title)).setText("Time Interval");
        this.videoNameText = (TextView) findViewById(R.id.txt_videoname);
        this.durationText = (TextView) findViewById(R.id.fileduration);
        this.saveButton = (Button) findViewById(R.id.btn_save);
        this.saveButton.setSelected(true);
        this.saveButton.setOnClickListener(this);
        // Created here, before any save, so the getStatus call in onResume never sees a null task.
        this.captureTask = new MultiTask(2, this);
        this.countText = (TextView) findViewById(R.id.count_image_second);
        String fullPath = this.videoPath;
        String substring = fullPath.substring(fullPath.lastIndexOf("/") + 1);
        this.videoNameText.setText(this.videoPath);
        this.durationText.setText(this.duration + "  |  " + FileUtils.formatSize(new File(this.videoPath)));
        String fileName = new File(this.videoPath).getName();
        // Name rule: the text before the first dot, then "_Capture_" and the current time in
        // milliseconds. For example, "clip.mp4" gives "clip_Capture_" plus the time, and "a.b.mp4"
        // gives "a_Capture_" plus the time.
        this.folderName = new StringBuilder(fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf("."))).append("_Capture_").append(System.currentTimeMillis()).toString();
        Button durationButton = (Button) findViewById(R.id.btn_duration);
        this.durationButton = durationButton;
        durationButton.setSelected(true);
        this.startTimeText = (TextView) findViewById(R.id.start_time);
        this.endTimeText = (TextView) findViewById(R.id.end_time);
        // Label errors are swallowed so the player setup below still runs, with the range set to
        // the whole clip.
        try {
            this.startTime = 0;
            this.endTime = durationMs;
            this.startTimeText.setText(formatTime(0));
            this.endTimeText.setText(formatTime(durationMs));
            this.durationButton.setText("Total Duration : " + formatTime(durationMs));
        } catch (Exception ignored) {
        }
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
            controller.setActionListener(new CutProgressListener(this, 1));
        } catch (Exception ignored) {
        }
        try {
            // The background job is queued last, and a rejected or failing submit is ignored.
            BackgroundExecutor.backgroundExecutor.execute(new TaskRunnable(12, this));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRangeChanged(int start, int end) {
        try {
            this.startTime = start;
            this.endTime = end;
            this.startTimeText.setText(formatTime(start));
            this.endTimeText.setText(formatTime(end));
            this.durationButton.setText("Total Duration : " + formatTime(end - start));
            this.videoView.v(start);
            // The count labels are recomputed on every move, so they always follow the current
            // range and mode.
            updateCaptureCount();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDragStart() {
    }

    @Override
    public final void onDragStop() {
    }

    /**
     * The extra "/" after baseFolder is collapsed by java.io.File. The folder is created only if
     * it does not already exist.
     */
    public final void createCaptureFolder() {
        File capturesDir = new File(this.baseFolder + "/" + this.folderName);
        if (!capturesDir.exists()) {
            capturesDir.mkdirs();
        }
    }

    /**
     * Reads the size and frame rate, then starts a new captureTask, counting from 0 again. The
     * order matters because the task runs with whatever frameRate is set when it starts.
     */
    public final void extractVideoInfo() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(this.videoPath);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // parseInt throws if width or height metadata is missing. The exception goes up to the
        // catch in onClick, which shows a toast, and no task starts.
        this.videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        this.videoHeight = Integer.parseInt(height);
        try {
            mmr.release();
        } catch (Exception ignored) {
        }
        MediaExtractor mediaExtractor = new MediaExtractor();
        // frameRate is reset so a file with no "frame-rate" key gets 30 and not a value left over
        // from an earlier read.
        this.frameRate = 30;
        try {
            mediaExtractor.setDataSource(this.videoPath);
            int numTracks = mediaExtractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                // Only video tracks that declare "frame-rate" are used. If several do, the last
                // one read wins.
                if (format.getString("mime").startsWith("video/") && format.containsKey("frame-rate")) {
                    this.frameRate = format.getInteger("frame-rate");
                    Log.e("Frame Rate =", "=" + this.frameRate);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The extractor is released in finally, whether reading succeeded or failed.
            mediaExtractor.release();
        }
        // A task runs only once, so each save gets its own.
        this.captureIndex = 0;
        this.captureTask = new MultiTask(2, this);
        this.captureTask.execute(new Void[0]);
    }

    public final void updateCaptureCount() {
        int total = this.endTime - this.startTime;
        if (this.selectionMode == 0) {
            // Unlike onClick, the label never shows 0. For example, a 3000 ms range at 5 s
            // truncates to 0 and is shown as 1.
            this.photoCount = (int) (total / (this.intervalSeconds * 1000.0f));
            if (this.photoCount == 0) {
                this.photoCount = 1;
            }
            this.countText.setText("Extracting photos = " + String.valueOf(this.photoCount));
            this.captureText.setText("Capture Every " + this.intervalSeconds + " seconds in " + formatTime(total) + " duration");
        } else if (this.selectionMode == 1) {
            // Mode 1 shows totalPhotos and leaves photoCount unchanged until save sets it.
            this.countText.setText("Extracting photos = " + String.valueOf(this.totalPhotos));
            this.captureText.setText("Capture total " + this.totalPhotos + " photos in " + formatTime(total) + " duration");
        } else if (this.selectionMode == 2) {
            // For example, 2000 ms at 24 frames a second gives 48. Before any save, frameRate is
            // still the default 30.
            this.photoCount = total * this.frameRate / 1000;
            if (this.photoCount == 0) {
                this.photoCount = 1;
            }
            this.countText.setText("Extracting photos = " + String.valueOf(this.photoCount));
            this.captureText.setText("Capture total " + this.photoCount + " photos in " + formatTime(total) + " duration");
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.videoView != null) {
            // videoView.c is called before super.onBackPressed, while the player is still
            // attached.
            this.videoView.c();
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // videoView.i is skipped while captureTask is running. The null check covers a player
        // setup that failed in onCreate.
        if (this.captureTask.getStatus() != AsyncTask.Status.RUNNING && this.videoView != null) {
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
            // videoView.h runs before super.onDestroy, and is skipped if the player was never set.
            videoView.h();
        }
        super.onDestroy();
    }
}
