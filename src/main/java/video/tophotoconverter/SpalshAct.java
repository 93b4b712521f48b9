package video.tophotoconverter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import adoverlay.AnimatorCallbacks;

/**
 * Launch screen: plays the intro animation, then AnimatorCallbacks type 2 routes to HomeAct or to
 * the permission screen.
 */
public class SpalshAct extends Activity {
    public boolean animationEnded;

    public static void navigateToHomeIfReady(SpalshAct activity) {
        if (activity.animationEnded && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, HomeAct.class));
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        View logo = findViewById(R.id.splash_logo);
        AnimatorSet intro = new AnimatorSet();
        intro.playTogether(ObjectAnimator.ofFloat(logo, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(logo, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(logo, View.SCALE_Y, 0.6f, 1f));
        intro.setDuration(1200);
        intro.addListener(new AnimatorCallbacks(this, 2));
        intro.start();
    }
}
