// Stands in for the video player library's standard controller: a title over the video and a progress listener.
package video.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoController2 extends FrameLayout {
    /** Told the playing position (ms) about twice a second. */
    public interface ActionListener {
        void onProgress(int positionMs);
    }

    public final TextView titleView;
    public ActionListener listener;

    public VideoController2(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Only a title is drawn; the library's standard controller also shows playback controls
        // such as a seek bar.
        addView(titleView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
