/*
 * Redraws the gallery grid and names the shown folder in the popup's anchor title whenever
 * MediaLoader changes the selected folder. The all-media row (type -1) uses the media string
 * instead of a folder name.
 */
package app.galleryui;

import android.view.View;
import android.widget.TextView;

import app.gallery.DirItem;
import app.gallery.GalleryDirPopup;
import app.gallery.GalleryPresenter;

import video.tophotoconverter.R;

/**
 * MediaLoader's media listener: the shown folder changed, so the grid is redrawn and the title in
 * the popup's anchor names the folder.
 */
public final class DialogViewHolder {
    public final GalleryPresenter presenter;
    public final GalleryDirPopup popup;

    public DialogViewHolder(GalleryPresenter presenter, GalleryDirPopup popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    public final void onMediaChanged() {
        presenter.adapter.notifyDataSetChanged();
        DirItem dir = presenter.loader.selected;
        // The title is looked up on each call; if it is missing or not a TextView, only the grid
        // is redrawn.
        View title = popup.anchor.findViewById(R.id.gallery_title);
        if (dir != null && title instanceof TextView) {
            if (dir.type == -1) ((TextView) title).setText(R.string.media);
            else ((TextView) title).setText(dir.name);
        }
    }
}
