/*
 * Animator listener whose type code picks the target and what happens when an animation starts,
 * ends or is cancelled. Type 0 disables a zzr and its b view while the animation runs and
 * re-enables both on end or cancel. Type 1 hides a HideableView's content and type 2 moves the
 * splash on to home or the permission screen. Any other type hides a PuzzleSelectorActivity's
 * animatedView. Types other than 0 act only when the animation ends.
 */
package adoverlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.internal.overlay.zzr;

import views.HideableView;

import video.tophotoconverter.AllowPermission;
import video.tophotoconverter.R;
import video.tophotoconverter.SpalshAct;
import video.tophotoconverter.easyphotos.ui.PuzzleSelectorActivity;

public final class AnimatorCallbacks extends AnimatorListenerAdapter
{

    // selects which kind of target this listener drives
    public final int type;

    /**
     * Cast according to type, so the object passed in must match the type code or a
     * ClassCastException follows.
     */
    public final KeyEvent.Callback target;


    public AnimatorCallbacks( KeyEvent.Callback target,  int type) {
        this.type=type;
        this.target = target;


    }


    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (this.type) {

            case 1:
                super.onAnimationEnd(animation);
                HideableView hideableView=(HideableView)target;

                hideableView.content.setVisibility(View.GONE);
                break;
            // Restores what onAnimationStart disabled, so a finished animation leaves both views
            // enabled, as a cancelled one does.
            case 0:
                ((zzr)target).setEnabled(true);
                ((zzr)target).b.setEnabled(true);
                break;
            
            case 2:
                super.onAnimationEnd(animation);
                SpalshAct splash=(SpalshAct)target;

                splash.animationEnded  = true;

                Log.e("===1===", "==");

                // From API 33, READ_MEDIA_VIDEO is checked, and from API 23,
                // WRITE_EXTERNAL_STORAGE. Granted goes home. Otherwise the permission screen
                // opens and the splash finishes.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Starts as granted, but inside this branch one of the two checks below always
                    // overwrites it.
                    int readExternalStorage = PackageManager.PERMISSION_GRANTED;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readExternalStorage= ContextCompat.checkSelfPermission(splash, "android.permission.READ_MEDIA_VIDEO");
                    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) readExternalStorage= ContextCompat.checkSelfPermission(splash, "android.permission.WRITE_EXTERNAL_STORAGE");

                    if (readExternalStorage == PackageManager.PERMISSION_GRANTED) {
                        SpalshAct.navigateToHomeIfReady(splash);
                    } else {

                        if (splash.animationEnded){
                            splash.startActivity(new Intent(splash, AllowPermission.class));
                            splash.finish();
                            // Fade transition for the switch from the splash to the permission
                            // screen.
                            splash.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);

                        }

                    }
                } else {
                    // Below API 23 permissions are granted at install time, so the splash goes
                    // straight to home.
                    Log.e("===2===", "==");
                    SpalshAct.navigateToHomeIfReady(splash);
                }


                break;
            default:
                super.onAnimationEnd(animation);
                // Every type other than 0, 1 and 2 lands here; as the last case it needs no break.
                final PuzzleSelectorActivity activity=(PuzzleSelectorActivity)target;

                activity.animatedView.setVisibility(View.GONE);

        }
    }


    @Override
    public final void onAnimationCancel(Animator animation)
    {
        // Only type 0 acts on cancel; the others defer to the adapter, whose methods do nothing.
        switch (this.type) {
            default:
                super.onAnimationCancel(animation);
                break;

            case 0:
                ((zzr)target).setEnabled(true);
                ((zzr)target).b.setEnabled(true);
                break;
        }
    }


    @Override
    public final void onAnimationStart(Animator animation)
    {

        // Type 0 disables the zzr and its b view for the length of the animation, so neither can
        // be used until the end or cancel callback re-enables them.
        switch (this.type) {
            default:
                super.onAnimationStart(animation);
                break;

            case 0:
                ((zzr)target).setEnabled(false);
                ((zzr)target).b.setEnabled(false);
                break;
        }
    }


}
