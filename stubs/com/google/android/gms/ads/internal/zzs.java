// Stands in for the ads SDK's web-view ad manager that MultiTask 0 builds the ad query URL for.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.t7;

import java.util.concurrent.Future;

import adrequest.QueryParams;

public final class zzs {
    public final Context j;
    public final QueryParams l;
    public final WebView m;
    /** The ad data, which may still be on its way. */
    public final Future f;
    public t7 o;

    public zzs(Context context, QueryParams params, WebView webView, Future adData) {
        this.j = context;
        this.l = params;
        this.m = webView;
        this.f = adData;
    }

    /** The base URL; the stand-in's host is reserved (.invalid), so no ad is ever fetched. */
    public String zzq() {
        return "https://ads.invalid/" + pe.d.k();
    }
}
