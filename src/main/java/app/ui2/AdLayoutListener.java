package app.ui2;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import video.tophotoconverter.Images.MyImages;
import video.tophotoconverter.Images.ViewImageActvity;

/**
 * Global-layout callback that builds an adaptive anchored banner ad once the activity's ad
 * container has been laid out. The type picks one of two activities, each with an atomic flag, an
 * adView field and an adContainer, and both branches run the same steps. The steps are to create
 * the view, put it alone in the container, size it to the container width in dp, and then load a
 * request.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AppCompatActivity activity;

    public AdLayoutListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                MyImages myImages = (MyImages) activity;
                AdView adView;
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize;
                // getAndSet(true) returns the old value atomically, so only the first pass that
                // finds the flag false builds a banner. This method does not unregister itself,
                // and layout passes keep firing, so the flag is what stops rebuilding.
                if (!myImages.busy.getAndSet(true)) {
                    myImages.adView = new AdView(myImages);

                    myImages.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    // Clearing first keeps exactly one banner view in the container.
                    myImages.adContainer.removeAllViews();
                    myImages.adContainer.addView(myImages.adView);
                    Display defaultDisplay = myImages.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    float width = myImages.adContainer.getWidth();
                    // A container not yet measured reports 0, so the full screen width in pixels
                    // is used instead.
                    if (width == 0.0f) {
                        width = displayMetrics.widthPixels;
                    }
                    // The ad size takes a width in dp. For example, 1080 px at density 2.75 gives
                    // 392.7, which the int cast truncates to 392.
                    currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myImages, (int) (width / density));
                    adView = myImages.adView;
                    // The ads SDK needs the size and unit id set before loadAd is called.
                    adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
                    adView = myImages.adView;
                    adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            default:

                ViewImageActvity viewImageActvity = (ViewImageActvity) activity;
                AdView adView1;
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize1;
                // Same one-time guard, here kept in the activity's deleting flag.
                if (!viewImageActvity.deleting.getAndSet(true)) {
                    viewImageActvity.adView = new AdView(viewImageActvity);

                    viewImageActvity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    viewImageActvity.adContainer.removeAllViews();
                    viewImageActvity.adContainer.addView(viewImageActvity.adView);
                    Display defaultDisplay = viewImageActvity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    float width = viewImageActvity.adContainer.getWidth();
                    if (width == 0.0f) {
                        width = displayMetrics.widthPixels;
                    }
                    // Same px-to-dp conversion as the other branch.
                    currentOrientationAnchoredAdaptiveBannerAdSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(viewImageActvity, (int) (width / density));
                    adView1 = viewImageActvity.adView;
                    adView1.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize1);
                    adView1 = viewImageActvity.adView;
                    adView1.loadAd(new AdRequest.Builder().build());
                }
                break;
        }
    }

    // 0 when the activity is MyImages, otherwise ViewImageActvity
    public final int type;
}
