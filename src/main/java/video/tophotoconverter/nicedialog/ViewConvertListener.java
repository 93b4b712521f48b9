/*
 * Abstract callback that fills a dialog's views through convert. It is Parcelable so it can travel
 * in a Bundle, but it writes nothing to the Parcel, and its CREATOR restores a fresh listener
 * rather than the original.
 */
package video.tophotoconverter.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

public abstract class ViewConvertListener implements Parcelable {
    public abstract void convert(DialogViewHolder holder, final NiceDialog dialog);

    public ViewConvertListener() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {

    }

    public ViewConvertListener(final int ignored) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new ViewConvertListenerCreator();
}
