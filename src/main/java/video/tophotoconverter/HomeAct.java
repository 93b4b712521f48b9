/*
 * Shows the home layout, routes its three buttons to the next screens and runs the consent and ad
 * step on create.
 */
package video.tophotoconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.TaskRunnable;
import app.ui.ConsentAdPair;
import app.ui.ConsentRequester;
import app.ui.HomeAdController;
import video.tophotoconverter.Images.MyImages;
import video.tophotoconverter.selectvideo.VideoSelect;
import video.tophotoconverter.settings.AppSettings;

/**
 * Home screen: pick a video, my albums, settings. Consent and ads are asked for on start.
 */
public class HomeAct extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_albums).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        // run is called directly, so whatever TaskRunnable 9 does with the ConsentAdPair begins
        // inside onCreate on the main thread. It runs again each time the activity is created,
        // including after a rotation.
        new TaskRunnable(9, new ConsentAdPair(
                new ConsentRequester(this), new HomeAdController(this))).run();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the three buttons above use this listener, so any id that is neither start nor
        // albums is the settings button. Each click starts a new activity on top of home.
        Class<?> next = id == R.id.btn_start ? VideoSelect.class : id == R.id.btn_albums ? MyImages.class : AppSettings.class;
        startActivity(new Intent(this, next));
    }
}
