/*
 * Relative layout for an ad overlay that hands intercepted touches to a zzas object built from the
 * activity, SDK version, package name and text.
 */
package adoverlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzas;

public final class AdOverlayLayout extends RelativeLayout
{
    public final zzas touchHandler;
    public boolean interceptDisabled;

    public AdOverlayLayout(Activity activity, String sdkVersion, String packageName,
                           String text) {
        super(activity);

        this.touchHandler = new zzas(activity,sdkVersion);
        this.touchHandler.zzo(packageName);
        this.touchHandler.zzn(text);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When set, touches skip the handler; either way false is returned, so child views still
        // receive every touch.
        if (this.interceptDisabled) {
            return false;
        }

        this.touchHandler.zzm(motionEvent);

        return false;
    }



}
