/*
 * Applies CutVideo's spinner choices to its fields, then refreshes the capture count. Type 0 sets
 * the interval and type 1 the mode, with its spinners shown or hidden. Any other type sets the
 * photo count.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import video.tophotoconverter.CutVideo;

/**
 * CutVideo's spinners: 0 seconds between photos, 1 mode (every N seconds, N photos in all, per
 * frame; shows the spinner the mode uses), 2 number of photos. Items are read by their number.
 */
public final class CutVideoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CutVideo activity;
    public final int type;

    public CutVideoSpinnerListener(CutVideo activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = String.valueOf(parent.getItemAtPosition(position));
        if (type == 0) {
            // Every character but digits and dots is dropped, so "0.5 sec" gives 0.5; an item must
            // hold a number.
            activity.intervalSeconds = Float.parseFloat(item.replaceAll("[^0-9.]", ""));
        } else if (type == 1) {
            activity.selectionMode = position;
            // Mode 0 shows only the seconds spinner, mode 1 only the photos spinner, and mode 2
            // hides both.
            activity.secondsSpinner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            activity.framesSpinner.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        } else {
            // Digits only: "20 photos" gives 20.
            activity.totalPhotos = Integer.parseInt(item.replaceAll("[^0-9]", ""));
        }
        // A selection made in onCreate can arrive before the count label is found.
        if (activity.countText != null) activity.updateCaptureCount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
