// Stands in for Play Core's package info helper, under another name: the installed version code.
package app.update;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    public int versionCode(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
