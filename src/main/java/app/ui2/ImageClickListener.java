package app.ui2;

import android.content.Intent;
import android.view.View;

import video.tophotoconverter.easyphotos.AppSettings;

import video.tophotoconverter.Images.MyImages;
import video.tophotoconverter.easyphotos.ui.PuzzleSelectorActivity;

/**
 * Click handler for MyImages. Action 0 sets up the image engine and selector settings, then opens
 * the puzzle selector for a single image. Any other action acts like Back.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final MyImages images;
    public final int action;

    public ImageClickListener(MyImages images, int action) {
        this.action = action;
        this.images = images;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Drops the click when the shared repeat check for this tag reports a too-quick
                // repeat.
                if (app.executor.CommonUtils.isRepeatedRequest("HomeAct")) return;
                {
                    // Lazily creates the shared loader. The second null check inside the class
                    // lock stops two threads that both saw null from each making an instance.
                    if (app.ui.ImageLoader.instance == null)

                        synchronized (app.ui.ImageLoader.class) {
                            if (app.ui.ImageLoader.instance == null)
                                app.ui.ImageLoader.instance = new app.ui.ImageLoader();
                        }

                    video.tophotoconverter.easyphotos.ImageEngine.setup(images, app.ui.ImageLoader.instance);

                    // Global settings written before launch: video off, video filter on, at most 1
                    // pick, puzzle mode on.
                    AppSettings.videoEnabled = false;
                    AppSettings.videoFilterEnabled = true;

                    AppSettings.maxCount = 1;
                    AppSettings.puzzleEnabled = true;
                    Intent intent = new Intent(this.images, PuzzleSelectorActivity.class);

                    // Request code 16 marks this launch when its result returns to
                    // MyImages.onActivityResult.
                    images.startActivityForResult(intent, 16);
                }
                break;
            default:

                images.onBackPressed();
                break;
        }
    }
}
