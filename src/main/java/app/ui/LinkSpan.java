/*
 * Opens the terms of service (type 0) or the privacy policy (any other type) in an external
 * viewer. The URL is read from string resources.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import video.tophotoconverter.R;

/**
 * Clickable text on the permission screen: 0 opens the terms of service, 1 the privacy policy.
 */
public final class LinkSpan extends ClickableSpan {
    public final Activity activity;
    public final int type;

    public LinkSpan(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        String url = activity.getString(type == 0 ? R.string.terms_url : R.string.privacy_url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
