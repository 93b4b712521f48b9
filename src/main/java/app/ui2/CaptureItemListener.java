package app.ui2;

import android.content.Intent;

import app.executor.CommonUtils;

import app.gallery2.RecyclerClickListener;

import video.tophotoconverter.Images.ViewCaptureActvity;
import video.tophotoconverter.Images.ViewImageActvity;

/**
 * Opens the full-image viewer for a tapped item in the capture grid and passes it the folder and
 * the tapped index. Long presses do nothing.
 */
public final class CaptureItemListener implements RecyclerClickListener {
    public final ViewCaptureActvity activity;

    public CaptureItemListener(ViewCaptureActvity viewCaptureActvity) {
        this.activity = viewCaptureActvity;
    }

    @Override // app.gallery2.RecyclerClickListener
    public final void onLongItemClick() {
    }

    @Override // app.gallery2.RecyclerClickListener
    public final void onItemClick(int position) {
        // Checked before any intent is built, so a tap the shared check under this tag reports as
        // repeated launches nothing.
        boolean isRepeatedRequest = CommonUtils.isRepeatedRequest("ViewCaptureActvity");
        ViewCaptureActvity viewCaptureActvity = this.activity;
        if (isRepeatedRequest) {
            return;
        }
        Intent intent = new Intent(viewCaptureActvity, ViewImageActvity.class);
        // The key is spelled "foldePath", and the viewer gets the path only by reading that exact
        // string.
        intent.putExtra("foldePath", viewCaptureActvity.folderPath);
        intent.putExtra("folderName", viewCaptureActvity.folderName);
        // Index of the tapped item, so the viewer can open at the same image.
        intent.putExtra("position", position);
        viewCaptureActvity.startActivity(intent);
    }
}
