/*
 * Shows a dialog fragment built from a layout id, lets a ViewConvertListener wire up its views
 * when the view is created, then sizes and places the window in onStart. NiceDialogBuilder sets
 * the public fields before show. onSaveInstanceState writes them and onCreate reads them back, so
 * a fragment that the system recreates keeps its layout, size and listener.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import video.tophotoconverter.nicedialog.ViewConvertListener;

/** A dialog fragment over layoutId whose views the convertListener fills in. */
public class NiceDialog extends DialogFragment {
    public int layoutId;
    public int margin;
    public int gravity;
    public boolean dimAmount;
    public boolean cancelOutside = true;
    public ViewConvertListener convertListener;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // setStyle must run before the dialog is created; STYLE_NO_TITLE removes the title bar.
        setStyle(STYLE_NO_TITLE, 0);
        // state is null on first creation, when the builder has already set the fields; otherwise
        // the fields come back from onSaveInstanceState under the same keys.
        if (state != null) {
            layoutId = state.getInt("layoutId");
            margin = state.getInt("margin");
            gravity = state.getInt("gravity");
            dimAmount = state.getBoolean("dimAmount");
            cancelOutside = state.getBoolean("cancelOutside");
            convertListener = state.getParcelable("convertListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(layoutId, container, false);
        // Without a listener the layout shows as inflated, with no click handlers.
        if (convertListener != null) convertListener.convert(new DialogViewHolder(view), this);
        return view;
    }

    /** Width is the screen less margin dp on each side; dimAmount dims what lies behind. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        Window window = getDialog().getWindow();
        // getWindow can return null; then the cancel-outside setting still applies, but no size,
        // dim or gravity is set.
        if (window == null) return;
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount ? 0.5f : 0f;
        params.gravity = gravity;
        float density = getResources().getDisplayMetrics().density;
        // Example: widthPixels 1080, density 2.75 and margin 55 give 1080 − (int) 302.5 = 778
        // pixels; margin 0 gives the full screen width.
        params.width = getResources().getDisplayMetrics().widthPixels - (int) (2 * margin * density);
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putInt("layoutId", layoutId);
        out.putInt("margin", margin);
        out.putInt("gravity", gravity);
        out.putBoolean("dimAmount", dimAmount);
        out.putBoolean("cancelOutside", cancelOutside);
        out.putParcelable("convertListener", convertListener);
    }
}
