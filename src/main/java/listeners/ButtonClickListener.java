/*
 * Dispatches two unrelated button clicks by type.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.selectvideo.OpenGallery;
import video.tophotoconverter.selectvideo.VideoSelect;

/**
 * 2: a CutTimeVideo thumbnail opens the captures as Save does; 3: VideoSelect's gallery button
 * opens the folder gallery.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ButtonClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Any type other than 2 is handled as 3, with owner a VideoSelect. Type 2 clicks
        // saveButton in code, so the thumbnail runs exactly the save button's listener.
        if (type == 2) {
            ((CutTimeVideo) owner).saveButton.performClick();
        } else {
            VideoSelect activity = (VideoSelect) owner;
            // The gallery activity starts on top of VideoSelect, which stays in the back stack.
            activity.startActivity(new Intent(activity, OpenGallery.class));
        }
    }
}
