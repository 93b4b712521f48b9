/*
 * Rebuilds a ViewConvertListener from a Parcel without reading the Parcel. It returns an anonymous
 * listener whose convert does nothing, so no view setup from the original listener survives the
 * round trip.
 */
package video.tophotoconverter.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

import dialog.DialogViewHolder;
import dialog.NiceDialog;

public final class ViewConvertListenerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ViewConvertListener(0) {
            @Override
            public final void convert(DialogViewHolder holder, NiceDialog dialog) {
            }
        };
    }

    @Override
    public final Object[] newArray(int size) {
        return new ViewConvertListener[size];
    }
}
