/*
 * Fills the delete-album dialog with its title and message, and attaches a DialogButtonListener to
 * each of the yes and no buttons. Each button listener gets this object and the dialog, so it can
 * reach the originating click listener through outer.
 */
package video.tophotoconverter.Images.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

import video.tophotoconverter.R;
import video.tophotoconverter.nicedialog.ViewConvertListener;

class DeleteAlbumConvertListener extends ViewConvertListener {
    /**
     * The click listener that opened the dialog. Its position, folder and adapter are read later
     * through this field when the deletion runs.
     */
    public final DeleteAlbumClickListener outer;

    public DeleteAlbumConvertListener(DeleteAlbumClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void convert(DialogViewHolder viewHolder, final NiceDialog dialog) {
        // child views are looked up once and cached by id
        SparseArray<View> views = viewHolder.views;
        View titleView = views.get(R.id.app_title);
        if (titleView == null) {
            titleView = viewHolder.convertView.findViewById(R.id.app_title);
            views.put(R.id.app_title, titleView);
        }
        ((TextView) titleView)
                .setText("Delete this Album ? ");
        View descView = views.get(R.id.app_desc);
        if (descView == null) {
            descView = viewHolder.convertView.findViewById(R.id.app_desc);
            views.put(R.id.app_desc, descView);
        }
        ((TextView) descView)
                .setText("Are you sure you want to permanently delete this album ?");
        // The first argument tells the two handlers apart: 0 for the yes button, 1 for the no
        // button.
        viewHolder.setOnClickListener(R.id.yes, new DialogButtonListener(0, this, dialog));
        viewHolder.setOnClickListener(R.id.no, new DialogButtonListener(1, this, dialog));
    }
}
