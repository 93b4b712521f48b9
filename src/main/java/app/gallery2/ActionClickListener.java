/*
 * Handles a click on the SelectType screen by opening a video-cutting screen, passing the screen's
 * file path and duration text as extras. Mode 0 opens CutVideo and any other mode opens
 * CutTimeVideo. A repeated-request guard keyed on "SelectType" can drop the click before anything
 * starts. After the launch, the screen's interstitial ad is shown if it is set, otherwise a new
 * load is requested, and any exception from that step is swallowed.
 */
package app.gallery2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.executor.CommonUtils;

import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.CutVideo;
import video.tophotoconverter.selectvideo.SelectType;

public final class ActionClickListener implements View.OnClickListener {
    public final SelectType selectType;
    public final int mode;

    public ActionClickListener(SelectType selectType, int mode) {
        this.mode = mode;
        this.selectType = selectType;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SelectType selectType = this.selectType;
        switch (mode) {
            case 0:
                // Returns without navigating when CommonUtils reports this key as a repeated
                // request.
                if (CommonUtils.isRepeatedRequest("SelectType")) {
                    return;
                }
                Intent intent = new Intent(selectType, CutVideo.class);
                intent.putExtra("path", selectType.filePath);
                intent.putExtra("duration", selectType.durationText);
                selectType.startActivity(intent);
                try {
                    // The ad is handled only after startActivity, so an ad failure never blocks
                    // the navigation.
                    InterstitialAd interstitialAd = selectType.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(selectType);
                    } else if (interstitialAd == null) {
                        selectType.loadInterstitialAd();
                    }
                } catch (Exception ignored) {
                    return;
                }
                break;
            // Every mode other than 0, not only 1, takes this branch.
            default:
                if (CommonUtils.isRepeatedRequest("SelectType")) {
                    return;
                }
                Intent intent2 = new Intent(selectType, CutTimeVideo.class);
                intent2.putExtra("path", selectType.filePath);
                intent2.putExtra("duration", selectType.durationText);
                selectType.startActivity(intent2);
                try {
                    InterstitialAd interstitialAd2 = selectType.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(selectType);
                    } else if (interstitialAd2 == null) {
                        selectType.loadInterstitialAd();
                    }
                } catch (Exception ignored) {
                    return;
                }
                break;
        }
    }
}
