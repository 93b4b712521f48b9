/*
 * Acts on touches according to type; only type 1 does anything, and every other type lets the
 * event pass.
 */
package video.tasks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listener chosen by type. 1: the gallery grid (target GalleryPresenter): a touch closes the
 * soft keyboard of the path field and goes on to the grid.
 */
public final class GalleryTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public GalleryTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (type == 1) {
            // The touched view's window token picks the window whose soft keyboard is closed; flag
            // 0 hides it however it was shown.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the grid still scrolls and handles
        // clicks. Every touch event, not only a down event, closes the keyboard.
        return false;
    }
}
