/*
 * Walks the app screen by screen under Robolectric: each started activity is built with its
 * intent, settled, captured to a PNG, then given two seconds of main-looper time to start the
 * next. The loop ends at the first screen that starts nothing, or after ten screens.
 */
package video.tophotoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the host. Launches the launcher activity, runs the main looper, follows
 * each activity the app starts, prints its name and writes a screenshot of each screen to target/.
 * -Dstart.grant=false starts as a user who has not yet given the media permission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The MediaStore provider must be registered before any activity queries it.
        HostSetup.install();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted unless the property is exactly "false", so leaving it unset
        // means granted.
        if (!"false".equals(System.getProperty("start.grant"))) {
            shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (next != null && screen < 10) {
            // The intent's component names the class; it is loaded and checked to be an Activity,
            // then built with the same intent so its extras arrive.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen " + screen + ": " + type.getName());
            shoot(activity, new File("target/screen-" + screen + "-" + type.getSimpleName() + ".png"));
            // Advances the looper clock by 2 s so delayed work can start the next activity before
            // the started intent is read.
            ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(activity).getNextStartedActivity();
            screen++;
        }
    }

    static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because a view that has not been laid out
        // reports 0 and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
