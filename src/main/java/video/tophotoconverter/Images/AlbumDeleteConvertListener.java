/*
 * Fills the album delete dialog when NiceDialog inflates it. It sets the title and question text,
 * then gives the yes and no buttons one AlbumDeleteListener each. Each listener gets this object
 * and the dialog, so a button can dismiss the dialog and reach the activity through owner.
 */
package video.tophotoconverter.Images;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

import video.tophotoconverter.R;
import video.tophotoconverter.nicedialog.ViewConvertListener;

/**
 * Fills the album delete confirmation. Yes and no both use AlbumDeleteListener: code 0 goes to the
 * yes button and code 1 to no.
 */
class AlbumDeleteConvertListener extends ViewConvertListener {

    public final ActionClickListener owner;

    public AlbumDeleteConvertListener(ActionClickListener listener)
    {
        super();
        owner=listener;
    }

    @Override
    public final void convert(final DialogViewHolder holder, final NiceDialog dialog){
        // views are cached in the holder and looked up once
        SparseArray<View> views = holder.views;
        View titleView = views.get(R.id.app_title);
        if (titleView == null) {
            // dialog_item_deleted must contain app_title and app_desc; a missing id gives null,
            // and the TextView call then throws.
            titleView = holder.convertView.findViewById(R.id.app_title);
            views.put(R.id.app_title, titleView);
        }
        ((TextView) titleView).setText("Delete this Album ? ");
        View descView = views.get(R.id.app_desc);
        if (descView == null) {
            descView = holder.convertView.findViewById(R.id.app_desc);
            views.put(R.id.app_desc, descView);
        }
        ((TextView) descView).setText("Are you sure you want to permanently delete this album ?");
        // Each listener gets the dialog so its click can dismiss it before acting.
        holder.setOnClickListener(R.id.yes, new AlbumDeleteListener(this,dialog,0));
        holder.setOnClickListener(R.id.no, new AlbumDeleteListener(this,dialog,1));
    }

}
