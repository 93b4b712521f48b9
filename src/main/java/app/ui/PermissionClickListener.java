/*
 * Turns the permission screen's two buttons into actions. Allow asks the system for the media read
 * permissions that fit the running Android version. Deny asks AllowPermission to show its
 * explanation dialog. mediaPermissions is public and static and needs no instance.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import video.tophotoconverter.AllowPermission;
import video.tophotoconverter.R;

/**
 * The permission screen's buttons: 0 Allow asks for the media permissions (request 28), 1 Deny
 * explains why they are needed.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final AllowPermission activity;
    public final int type;

    public PermissionClickListener(AllowPermission activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * From API 33 (TIRAMISU) the granular READ_MEDIA_VIDEO and READ_MEDIA_IMAGES pair is
     * requested; below that, the external storage pair.
     */
    public static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    @Override
    public void onClick(View view) {
        // Any type other than 0 acts as Deny. The answer to the request comes back to
        // AllowPermission's permission result callback under request code 28.
        if (type == 0) {
            activity.requestPermissions(mediaPermissions(), 28);
        } else {
            activity.showPermissionDialog(R.string.permission_title);
        }
    }
}
