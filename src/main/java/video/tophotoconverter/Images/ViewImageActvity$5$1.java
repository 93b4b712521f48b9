package video.tophotoconverter.Images;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

import video.tophotoconverter.R;
import video.tophotoconverter.nicedialog.ViewConvertListener;

/**
 * Fills the single-image delete confirmation. Yes gets DeleteImageDialogListener code 0 and no
 * gets code 1.
 */
class ViewImageActvity$5$1 extends ViewConvertListener {

    public final ViewerClickListener owner;

    public ViewImageActvity$5$1(ViewerClickListener listener)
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
