/*
 * Activity that shows a media picker. A MediaLoader loads media on the AsyncTask thread pool,
 * while a GalleryDirPopup and a GalleryPresenter share that loader and one ExecutorHolder to drive
 * the top panel and the RecyclerView. Results from the two child screens it handles are passed
 * back to its caller, tagged with result_type. onDestroy stops the load, shuts the executor down
 * and dismisses the popup.
 */
package video.tophotoconverter.selectvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiListener;

import shared.ExecutorHolder;

import app.gallery.GalleryDirPopup;
import app.gallery.GalleryPresenter;
import app.gallery.MediaLoader;

import app.executor.PermissionUtils;

import app.gallery2.GalleryHolder;

import video.tasks.MultiTask;

import video.tophotoconverter.R;

public class OpenGallery extends Activity implements View.OnClickListener {
    public ExecutorHolder executorHolder;

    public GalleryPresenter galleryPresenter;

    public GalleryDirPopup panelController;

    public RecyclerView mediaRecycler;

    public MediaLoader mediaLoader;

    public TextView titleView;

    public ImageButton closeButton;

    public EditText pathEdit;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Results for request 3001 are tagged 4001 and results for 3002 are tagged 4002, so the
        // caller can tell which child screen produced the data.
        if (requestCode == 3001) {
            // On success the picker closes and returns the child's Intent. On cancel, the canceled
            // result is recorded but the picker stays open for another choice.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.putExtra("result_type", 4001);
                }
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
            }
        } else if (requestCode == 3002) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.putExtra("result_type", 4002);
                }
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; it has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen stays on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_gallery);
        this.mediaRecycler = (RecyclerView) findViewById(R.id.gallery_media);
        this.titleView = (TextView) findViewById(R.id.gallery_title);
        this.titleView.setText(R.string.media);
        this.closeButton = (ImageButton) findViewById(R.id.gallery_closeBtn);
        this.pathEdit = (EditText) findViewById(R.id.et_video_path);
        this.closeButton.setOnClickListener(this);
        // The loader is built first because the popup and the presenter both take it, and the
        // presenter also takes the popup.
        this.mediaLoader = new MediaLoader(this, new MultiListener());
        this.executorHolder = new ExecutorHolder(this);
        this.panelController = new GalleryDirPopup(this, findViewById(R.id.topPanel), this.executorHolder, this.mediaLoader);
        this.galleryPresenter = new GalleryPresenter(this.mediaRecycler, this.panelController, this.mediaLoader, this.executorHolder);
        this.mediaLoader.loadMode = 0;
        // Media is only loaded when storage can already be read
        if (PermissionUtils.hasPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            // Runs on the shared thread pool rather than the default serial executor, so it does
            // not wait behind other AsyncTasks.
            this.mediaLoader.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        this.mediaLoader.galleryHolder = new GalleryHolder(this);
    }

    @Override
    public final void onDestroy() {
        new MultiTask(3, this.mediaLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        AsyncTask loadTask = this.mediaLoader.loadTask;
        if (loadTask != null) {
            // cancel(false) does not interrupt a doInBackground that is already running; it lets
            // it finish, and onCancelled then runs instead of onPostExecute.
            loadTask.cancel(false);
        }
        // shutdown lets tasks already queued finish but refuses new ones, so nothing may submit to
        // this executor after destroy.
        this.executorHolder.executor.shutdown();
        if (this.panelController.popupWindow != null) {
            // Dismissing the popup here keeps an open popup from outliving the activity's window.
            this.panelController.popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
