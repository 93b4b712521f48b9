// Stands in for the consent SDK's consent form: its page never answers here, so a load ends in the timeout.
package executor;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.v7;
import com.google.android.gms.internal.consent_sdk.a_2;

import java.util.concurrent.atomic.AtomicReference;

import app.executor.ListenerPair;
import app.tasks.TaskRunnable;

public final class ConsentForm {
    public final Application application;
    public final FormConfig config;
    public final a_2 storedInfos;
    public final AtomicReference pendingListener = new AtomicReference();
    public final JsBridge jsBridge;

    public ConsentForm(Application application, FormConfig config, a_2 storedInfos) {
        this.application = application;
        this.config = config;
        this.storedInfos = storedInfos;
        this.jsBridge = new JsBridge(new WebView(application));
    }

    /** Sends the form its app assets (TaskRunnable 8); with no answer, times out after 10 s (TaskRunnable 7). */
    public void load(FormSession session, com.bumptech.glide.c_2 callback) {
        pendingListener.set(new ListenerPair(session, callback));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new TaskRunnable(8, new v7(application, this, storedInfos)));
        main.postDelayed(new TaskRunnable(7, this), 10000L);
    }

    public static final class JsBridge {
        public final WebView webView;

        public JsBridge(WebView webView) {
            this.webView = webView;
        }

        public void call(String name, String json) {
            webView.evaluateJavascript(name + "(" + json + ")", null);
        }
    }
}
