/*
 * Activity that lists videos in a vertical RecyclerView. The adapter wraps videoList,
 * LoadVideosTask is started with this activity, and item touches go through a
 * RecyclerTouchListener to a MultiListener. The back button goes back, and the gallery button is
 * handled by a ButtonClickListener with code 3.
 */
package video.tophotoconverter.selectvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiListener;

import java.util.ArrayList;

import app.gallery2.RecyclerTouchListener;
import app.gallery2.LoadVideosTask;

import adapters.VideoAdapter;

import listeners.ButtonClickListener;

import video.tophotoconverter.R;

public class VideoSelect extends Activity implements View.OnClickListener {

    /**
     * Handed to VideoAdapter when the adapter is created, then emptied before the adapter is
     * attached, so the list starts empty on every create.
     */
    public final ArrayList videoList = new ArrayList();

    public VideoAdapter adapter;

    public Button galleryButton;

    public RecyclerView recyclerView;
    public static final int defaultMode = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views other than the back button are ignored.
        if (id != R.id.btn_back) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_select);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.adapter = new VideoAdapter(this.videoList);
        this.galleryButton = (Button) findViewById(R.id.btn_gallery);
        this.galleryButton.setSelected(true);
        if (this.videoList.size() >= 0) {
            this.videoList.clear();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical dividers, matching the default vertical LinearLayoutManager.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.recyclerView.setAdapter(this.adapter);
        // AsyncTask.execute runs on the serial executor, behind any other task started with
        // execute. An exception thrown while starting the task is discarded.
        try {
            new LoadVideosTask(this).execute(new Void[0]);
        } catch (Exception e) {
        }
        // Touches are detected on the RecyclerView as a whole rather than per row, using the
        // application context.
        this.recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(getApplicationContext(), this.recyclerView,
                        new MultiListener(this)));
        this.galleryButton.setOnClickListener(new ButtonClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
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
