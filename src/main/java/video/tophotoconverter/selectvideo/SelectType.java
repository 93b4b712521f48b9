/*
 * Activity that offers two actions for one media file. It reads the path and duration extras,
 * shows the file twice with its duration and size, and binds the two cards to ActionClickListener
 * codes 0 and 1. Around that it sets up Google Mobile Ads, loading one interstitial and one native
 * ad. Each ad step sits in a try block that discards errors, so the screen works without ads, and
 * the native ad is destroyed in onDestroy.
 */
package video.tophotoconverter.selectvideo;

import app.ui2.AdsInitListener;
import app.ui.AdFailureLogger;
import app.ui.InterstitialLoadCallback;
import app.ui.AdConfig;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.util.Arrays;

import app.gallery2.ActionClickListener;
import app.gallery2.NativeAdListener;

import app.update.FileUtils;

import video.tophotoconverter.R;

public class SelectType extends Activity implements View.OnClickListener {
    /**
     * Duration text from the duration extra, shown unchanged before the file size.
     */
    public String durationText;
    /**
     * Path from the path extra. onCreate needs it to be non-null, because new File throws
     * NullPointerException on a null path.
     */
    public String filePath;
    public FrameLayout adPlaceholder;
    public CardView intervalCard;

    public InterstitialAd interstitialAd;

    public NativeAd nativeAd;
    public ImageView promoImage1;

    public ImageView promoImage2;
    public TextView durationView1;
    public TextView durationView2;

    public CardView timeCard;

    public final void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        int[] configValues = AdConfig.values;
        // The load result goes to an InterstitialLoadCallback built with this activity and the
        // code 2.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", request,
                new InterstitialLoadCallback(this, 2));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is handled; any other view using this listener does nothing.
        if (id != R.id.btn_back) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_options);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.lnr_main);
        try {
            // Insets are applied to the root LinearLayout; if that fails, the layout stays as
            // inflated.
            AdConfig.applyInsets(this, rootView);
        } catch (Exception e) {
        }
        this.filePath = getIntent().getStringExtra("path");
        this.durationText = getIntent().getStringExtra("duration");
        Log.e("==Path", "==" + this.filePath);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        this.promoImage1 = (ImageView) findViewById(R.id.img_promo1);
        this.promoImage2 = (ImageView) findViewById(R.id.img_promo2);
        this.durationView1 = (TextView) findViewById(R.id.fileduration1);
        this.durationView2 = (TextView) findViewById(R.id.fileduration2);
        this.intervalCard = (CardView) findViewById(R.id.cardinterval);
        this.timeCard = (CardView) findViewById(R.id.cardtime);
        try {
            MobileAds.initialize(this, new AdsInitListener(3));
            // The request configuration tags requests as child-directed and under the age of
            // consent, caps content at rating G and lists test device IDs. It is set before
            // loadInterstitialAd, so that request already uses it.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration()
                    .toBuilder().setTagForChildDirectedTreatment(1)
                    .setTagForUnderAgeOfConsent(1)
                    .setMaxAdContentRating("G")
                    .setTestDeviceIds(
                            Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
            loadInterstitialAd();
        } catch (Exception e2) {
        }
        ImageView imageView = this.promoImage1;
        // Glide loads the file URI as a bitmap into each preview; the two requests are identical.
        RequestBuilder request = Glide.with(this).asBitmap();
        Uri fileUri = Uri.fromFile(new File(this.filePath));
        request.load(fileUri).into(imageView);
        ImageView imageView2 = this.promoImage2;
        RequestBuilder request2 = Glide.with(this).asBitmap();
        Uri fileUri2 = Uri.fromFile(new File(this.filePath));
        request2.load(fileUri2).into(imageView2);
        TextView firstDurationView = this.durationView1;
        // The label is the duration, two spaces, a bar, two spaces, then the size from
        // FileUtils.formatSize. A duration of 00:12 gives "00:12  |  " followed by the size.
        firstDurationView.setText(this.durationText + "  |  " + FileUtils.formatSize(new File(this.filePath)));
        TextView secondDurationView = this.durationView2;
        secondDurationView.setText(this.durationText + "  |  " + FileUtils.formatSize(new File(this.filePath)));
        this.intervalCard.setOnClickListener(new ActionClickListener(this, 0));
        this.timeCard.setOnClickListener(new ActionClickListener(this, 1));
        this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        try {
            int[] configValues = AdConfig.values;
            AdLoader.Builder builder =
                    new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            // NativeAdListener receives this activity, and native video ads start muted.
            builder.forNativeAd(new NativeAdListener(this));
            builder.withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .setVideoOptions(
                                    new VideoOptions.Builder().setStartMuted(true).build())
                            .build());
            // Load failures are reported to an AdFailureLogger built with code 3.
            builder.withAdListener(new AdFailureLogger(3)).build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e3) {
        }
    }

    @Override
    public final void onDestroy() {
        NativeAd ad = this.nativeAd;
        // Destroyed only when a native ad has been stored; otherwise there is nothing to release.
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
