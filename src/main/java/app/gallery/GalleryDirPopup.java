/*
 * Shows the folder list in a PopupWindow under an anchor view and keeps the anchor's activated
 * state in step with it. The constructor builds the list, gives the adapter the loader's folder
 * list, and wires three callbacks: an anchor click toggles the popup, the loader reports through a
 * MultiListener, and row clicks reach this popup and the loader through an IndexedCallback.
 * showing mirrors whether the window is on screen.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiListener;

import callbacks.IndexedCallback;

import shared.ExecutorHolder;

import video.tophotoconverter.R;

public final class GalleryDirPopup {
    public final View anchor;
    public final GalleryDirAdapter adapter;
    public final PopupWindow popupWindow;
    public boolean showing;

    public GalleryDirPopup(Context context, View view, ExecutorHolder executorHolder, MediaLoader loader) {
        anchor = view;
        RecyclerView recyclerView = (RecyclerView) View.inflate(context, R.layout.crop_container_gallery_dir, null);
        adapter = new GalleryDirAdapter(executorHolder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The adapter holds the same list object as the loader, not a copy.
        adapter.dirs = loader.dirList;
        adapter.notifyDataSetChanged();
        popupWindow = new PopupWindow(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.bg_white));
        popupWindow.setBackgroundDrawable(colorDrawable);
        // With a background set, a touch outside the window closes it.
        popupWindow.setOutsideTouchable(true);
        // A touch outside dismisses the window by itself, so the flag and the anchor follow it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setActivated(showing = false);
            }
        });
        view.setOnClickListener(new DirClickListener(this,loader));
        loader.dirListener = new MultiListener(this);
        adapter.listener = new IndexedCallback(this, loader, 28);
    }

    public final void toggle() {
        if (showing) {
            popupWindow.dismiss();
        } else if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Places the window at the left screen edge just under the anchor: an anchor whose top
            // is at y 200 and 48 px tall gives y 248.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());

        }
        // The flag follows the window after the show or dismiss, and so does the anchor's state.
        anchor.setActivated(showing = popupWindow.isShowing());
    }
}
