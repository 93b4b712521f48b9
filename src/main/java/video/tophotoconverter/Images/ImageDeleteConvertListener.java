/*
 * Wires the single-image delete dialog's yes and no buttons when NiceDialog inflates it. Each
 * DeleteImageDialogListener can reach the viewer through owner and can dismiss the dialog.
 */
package video.tophotoconverter.Images;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

import video.tophotoconverter.R;
import video.tophotoconverter.nicedialog.ViewConvertListener;

/**
 * Fills the single-image delete confirmation. Yes gets DeleteImageDialogListener code 0 and no
 * gets code 1.
 */
class ImageDeleteConvertListener extends ViewConvertListener {

    public final ViewerClickListener owner;

    public ImageDeleteConvertListener(ViewerClickListener listener)
    {
        super();
        owner=listener;
    }

    @Override
    public final void convert(final DialogViewHolder holder, final NiceDialog dialog){
        holder.setOnClickListener(R.id.yes, new DeleteImageDialogListener(this,dialog,0));
        holder.setOnClickListener(R.id.no, new DeleteImageDialogListener(this,dialog,1));

    }

}
