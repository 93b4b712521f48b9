/*
 * Background task that loads the bitmap named by the overlay's options. When blurring is on and
 * the radius lies in (0, 25], it blurs the bitmap with RenderScript's intrinsic blur. The blurred
 * bitmap, or the plain one if blurring is off, out of range or throws, is wrapped in a
 * BitmapDrawable. That drawable is then posted through zzs.zza inside a zzi together with this
 * task.
 */
package adoverlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzi;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzbw;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class BlurBackgroundTask extends zzb
{

    public final zzl overlay;

    public BlurBackgroundTask(zzl overlay)
    {
        this.overlay = overlay;

    }

    @Override
    public final void zza()
    {
        zzbw utils =  zzt.zzu();

        // If this returns null, nothing is posted at all.
        Bitmap bitmap = utils.zza(this.overlay.e.zzo.zzf);

        if (bitmap != null)
        {

            zzt.zzp();

            Context context = this.overlay.b_2;

            zzj options = this.overlay.e.zzo;

            boolean blurEnabled = options.zzd;

            float blurRadius =options.zze;

            BitmapDrawable bitmapDrawable;

            // The intrinsic blur accepts only radii above 0 and up to 25. A radius of 10.0 is
            // blurred, while 0.0 or 30.0 falls through to the plain drawable.
            if (blurEnabled &&  !(blurRadius <= 0.0F) && !(blurRadius > 25.0F))
            {
                RenderScript rs = null;
                try
                {

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                    // Output bitmap that the blurred allocation is copied back into.
                    Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);

                    rs =  RenderScript.create(context);

                    // U8_4 is the element type for four 8-bit channels per pixel.
                    ScriptIntrinsicBlur theBlur=  ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                    Allocation tmpIn =  Allocation.createFromBitmap(rs, scaledBitmap);

                    Allocation tmpOut =  Allocation.createFromBitmap(rs, blurredBitmap);

                    theBlur.setRadius(blurRadius);

                    theBlur.setInput(tmpIn);

                    theBlur.forEach(tmpOut);

                    tmpOut.copyTo(blurredBitmap);
                    bitmapDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                }
                catch (RuntimeException runtimeException)
                {
                    // Any RenderScript failure falls back to the original, unblurred bitmap.
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
                finally
                {
                    // Destroying the context also frees the script and allocations made with it.
                    if (rs != null) rs.destroy();
                }
            }
            else {bitmapDrawable =new  BitmapDrawable(context.getResources(), bitmap);}

            zzs.zza.post(new zzi(this, bitmapDrawable));
        }
    }


}
