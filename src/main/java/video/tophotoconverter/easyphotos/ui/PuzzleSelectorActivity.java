package video.tophotoconverter.easyphotos.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.ImageAdapter;
import adoverlay.AnimatorCallbacks;
import app.gallery2.RecyclerClickListener;
import app.gallery2.RecyclerTouchListener;
import video.tophotoconverter.easyphotos.ImageEngine;
import video.tophotoconverter.easyphotos.AppSettings;

import video.tophotoconverter.R;
import video.tophotoconverter.taskscheduler.TaskScheduler;

/**
 * Photo picker: shows the device's photos (newest first) and returns the chosen ones, as paths
 * under EXTRA_PATHS, once AppSettings.maxCount are chosen. Back returns nothing. The hint
 * (animatedView) fades out and is hidden when its animation ends.
 */
public class PuzzleSelectorActivity extends AppCompatActivity implements RecyclerClickListener, View.OnClickListener, Runnable {
    public static final String EXTRA_PATHS = "paths";
    public View animatedView;
    public final ArrayList photos = new ArrayList();
    public final ArrayList<String> chosen = new ArrayList<>();
    public ImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        findViewById(R.id.picker_back).setOnClickListener(this);
        animatedView = findViewById(R.id.picker_hint);
        animatedView.animate().alpha(0f).setStartDelay(1500).setDuration(300).setListener(new AnimatorCallbacks(this, 3));
        RecyclerView list = findViewById(R.id.picker_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(photos);
        adapter.loader = ImageEngine.imageLoader;
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerTouchListener(this, list, this));
        TaskScheduler.getInstance().executor.execute(this);
    }

    /** On the scheduler's pool: the store's photos that still exist, shown on the main thread. */
    @Override
    public void run() {
        ArrayList<String> found = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, "_id DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).exists()) found.add(cursor.getString(0));
            }
            cursor.close();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photos.addAll(found);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        chosen.add((String) photos.get(position));
        if (chosen.size() < AppSettings.maxCount) return;
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, chosen));
        finish();
    }

    @Override
    public void onLongItemClick() {
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }
}
