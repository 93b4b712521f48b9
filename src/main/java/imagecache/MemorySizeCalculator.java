/*
 * Gathers the context, the activity manager and a c_2 built from display metrics, then picks a
 * size multiplier. The multiplier is 4 below API 26, 1 from API 26, and 0 on low-RAM devices from
 * API 26.
 */
package imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.c_2;

public final class MemorySizeCalculator
{
    public final Context context;
    public final ActivityManager activityManager;
    public final c_2 screenDimensions;

    public float sizeMultiplier;

    public static final int defaultSizeMultiplier;

    static {
        defaultSizeMultiplier= (Build.VERSION.SDK_INT < 26) ? 4 : 1;
    }

    public MemorySizeCalculator(Context context)
    {
        this.sizeMultiplier = MemorySizeCalculator.defaultSizeMultiplier;
        this.context = context;
        this.activityManager = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        this.screenDimensions = new c_2(1,context.getResources().getDisplayMetrics());
        // The SDK check comes first, so isLowRamDevice is only consulted on API 26 and later.
        if ((Build.VERSION.SDK_INT >= 26) && (this.activityManager.isLowRamDevice())) {
            this.sizeMultiplier = 0.0F;
        }
    }


}
