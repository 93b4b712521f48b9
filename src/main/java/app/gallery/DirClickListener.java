/*
 * Click handler for the folder anchor: it opens or closes the folder popup, but ignores clicks
 * until the loader sets dirsReady.
 */
package app.gallery;

import android.view.View;

public final class DirClickListener implements View.OnClickListener {

    public final GalleryDirPopup popup;
    public final MediaLoader loader;

    public DirClickListener(GalleryDirPopup popup, MediaLoader loader) {
        this.popup = popup;
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        if (this.loader.dirsReady) {
            this.popup.toggle();
        }
    }
}
