package video.tophotoconverter.Images;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import java.io.File;

import dialog.NiceDialogBuilder;

import video.tophotoconverter.R;

/**
 * ViewImageActvity's buttons: 0 delete (asks first), 1 back, 2 share, 3 previous page, 4 next page.
 * The pager keeps the page within the album.
 */
public final class ViewerClickListener implements View.OnClickListener {
    public final ViewImageActvity activity;
    public final int code;

    public ViewerClickListener(ViewImageActvity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        int current = activity.pager.getCurrentItem();
        switch (code) {
            case 0:
                NiceDialogBuilder builder = new NiceDialogBuilder();
                builder.layoutId = R.layout.dialog_delete_image;
                builder.convertListener = new ImageDeleteConvertListener(this);
                builder.margin = 55;
                builder.gravity = Gravity.CENTER;
                builder.cancelable = false;
                builder.show(activity.getSupportFragmentManager());
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                String path = (String) ViewCaptureActvity.images.get(current);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, ViewImageActvity.getImageUriFromPath(activity, Uri.fromFile(new File(path)), activity));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "Share Image"));
                break;
            case 3:
                activity.pager.setCurrentItem(current - 1);
                break;
            default:
                activity.pager.setCurrentItem(current + 1);
                break;
        }
    }
}
