/*
 * Wires the two buttons of ViewCaptureActvity's exit dialog when NiceDialog inflates it. Each
 * ExitDialogListener gets this object, so it can reach the activity through owner, and the dialog,
 * so each click can dismiss it.
 */
package video.tophotoconverter.Images;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

import video.tophotoconverter.R;
import video.tophotoconverter.nicedialog.ViewConvertListener;

/**
 * Wires the back-press dialog. tvCancel gets ExitDialogListener code 0 and tvSave gets code 1.
 */
class ExitConvertListener extends ViewConvertListener {

    public final ViewCaptureActvity owner;

    public ExitConvertListener(ViewCaptureActvity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public final void convert(final DialogViewHolder holder, final NiceDialog dialog){
        holder.setOnClickListener(R.id.tvCancel, new ExitDialogListener(this ,dialog,0));
        holder.setOnClickListener(R.id.tvSave, new ExitDialogListener(this,dialog,1));

    }

}
