package app.gallery;

import android.view.View;

/**
 * Taps on the anchor open or close the folder popup only after MediaLoader reports dirsReady.
 * Earlier taps are ignored.
 */
public final class DirClickListener implements View.OnClickListener {

    public final GalleryDirPopup popup;
    public final MediaLoader state;

    public DirClickListener(GalleryDirPopup pop, MediaLoader ma) {
        this.popup = pop;
        this.state = ma;
    }

    @Override
    public final void onClick(View v) {
        MediaLoader loader = this.state;
        if (loader.dirsReady) {
            GalleryDirPopup p = this.popup;
            p.toggle();
        }
    }
}
