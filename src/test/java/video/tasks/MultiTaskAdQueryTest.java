/*
 * Runs MultiTask with a real Activity and WebView and checks the URL that the WebView loads. The
 * URL carries the query, publisher id, version and each extra in insertion order, URL-encoded,
 * plus an ms parameter only when the ad data future holds a non-null value in time. load builds
 * the task, waits for it to finish and returns the last loaded URL.
 */
package video.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import adrequest.QueryParams;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.t7;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskAdQueryTest {
    private static String load(CompletableFuture<t7> adData) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // LinkedHashMap keeps k1 before k2, which the expected URL's order needs; "a b" checks
        // that a space becomes %20.
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("k1", "a b");
        extras.put("k2", "c");
        WebView webView = new WebView(activity);
        MultiTask task = new MultiTask(new zzs(activity, new QueryParams("cats", "pub-1", "7", extras), webView, adData));
        task.execute();
        // Polls up to 300 times, sleeping 10 ms and draining the main looper, so the background
        // step and its posted result both finish; about 3 s at most.
        for (int i = 0; i < 300 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void buildsTheQueryUrlWithAdDataThatArrivesInTime() throws Exception {
        assertEquals("https://ads.invalid/search/query#query=cats&pubId=pub-1&mappver=7&k1=a%20b&k2=c&ms=sig",
                load(CompletableFuture.completedFuture(new t7("sig"))));
    }

    @Test
    public void usesThePlainQueryWhenAdDataIsLateOrEmpty() throws Exception {
        String plain = "https://ads.invalid/search/query#query=cats&pubId=pub-1&mappver=7&k1=a%20b&k2=c";
        // A future that never completes takes the late path and yields the plain URL, as does one
        // that completes with a null value.
        assertEquals(plain, load(new CompletableFuture<>()));
        assertEquals(plain, load(CompletableFuture.completedFuture(new t7(null))));
    }
}
