/*
 * Shows the shared ViewCaptureActvity.images list in a swipeable pager, starting at the position
 * passed in the intent. Share, delete, back, left and right buttons all go to ViewerClickListener,
 * distinguished by an integer code. Because the pager and deleteImage use the same list, a pager
 * index is also an index into that list. When the media store refuses a delete, deleteImage asks
 * for consent through deleteLauncher, whose result goes to DeleteConsentCallback. A set adView is
 * paused, resumed and destroyed along with the activity.
 */
package video.tophotoconverter.Images;

import app.ui.AdConfig;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui2.AdLayoutListener;
import app.ui2.AdsInitListener;
import app.ui2.PageChangeListener;

import adapter.ImagePagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import video.tophotoconverter.R;

public class ViewImageActvity extends AppCompatActivity {

    public ViewPager pager;
    public ImageButton shareButton, deleteButton, leftButton, rightButton;
    public String folderPath,folderName;
    public AdView adView;
    public FrameLayout adContainer;
    public ProgressDialog progressDialog = null;
    /**
     * Assigned in the constructor so it is registered before the activity is created, as AndroidX
     * requires.
     */
    public final ActivityResultLauncher deleteLauncher;
    public int position = 0;

    public  final AtomicBoolean deleting = new AtomicBoolean(false);

    public ViewImageActvity() {
        this.deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new DeleteConsentCallback(5, this));
    }

    /**
     * Deletes one image by URI, removes the current pager index from the shared list and finishes,
     * so the grid sees the shorter list when it resumes. This assumes uri is the image at
     * pager.getCurrentItem().
     */
    public final void deleteImage(ActivityResultLauncher launcher, Uri uri, ViewImageActvity context) {

        PendingIntent intent = null;
        final ContentResolver resolver = context.getContentResolver();
        try {
            Log.e("launcher position", "==" + pager.getCurrentItem());
            ArrayList images = ViewCaptureActvity.images;
            Log.e("launcher position", "==" + images.size());
            // The entry leaves the shared list only once resolver.delete has run. A delete that
            // throws leaves the list as it was, and the consent result removes it if granted.
            resolver.delete(uri, null, null);
            images.remove(pager.getCurrentItem());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            finish();

        } catch (Exception e) {
            // ask the user for permission to delete the file
            IntentSender intentSender = null;

            // From Android 11, any failure leads to a system request for this single URI. On
            // Android 10, only a RecoverableSecurityException gives a prompt, taken from the
            // exception. On older versions nothing is launched and the image stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                final ArrayList<Uri> uriList = new ArrayList<Uri>();
                uriList.add(uri);
                intent = MediaStore.createDeleteRequest(resolver, uriList);
                intentSender = intent.getIntentSender();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                intentSender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            }

            if (intentSender != null) {
                launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
            }
        }
    }

    /**
     * Same lookup as in ViewCaptureActvity: the row whose _data equals the path supplies its _id,
     * so id 7 gives a URI ending in /7. With no match the URI ends in /0.
     */
    public static Uri getImageUriFromPath(ViewImageActvity activity, Uri path, ViewImageActvity context) {
        long imageId = 0; // DEFAULT ID
        String[] columns = {MediaStore.Images.Media._ID};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "_data=?", new String[]{path.getPath()}, null);

        // PERFORM ACTION ONLY IF CURSOR DATA EXISTS
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        }
        if (cursor != null) {
            cursor.close();
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) imageId));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);

        LinearLayout displayContainer = (LinearLayout)findViewById(R.id.displayContainer);
        try {
            AdConfig.setup(ViewImageActvity.this, displayContainer);
        }catch (Exception e){}


        // Same request settings as the grid screen: child-directed, under the age of consent, and
        // content capped at rating G.
        MobileAds.initialize(ViewImageActvity.this, new AdsInitListener(2));
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(1)
                        .setTagForUnderAgeOfConsent(1)
                        .setMaxAdContentRating("G")
                        .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);
        adContainer = findViewById(R.id.fl_adplaceholder);//FrameLayout

        ViewTreeObserver observer = adContainer.getViewTreeObserver();
        // The listener is called on global layout passes, after adContainer has been measured and
        // placed.
        observer.addOnGlobalLayoutListener(new AdLayoutListener(ViewImageActvity.this, 1));

        ((TextView) findViewById(R.id.gallery_title)).setText(getIntent().getStringExtra("folderName"));
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new ViewerClickListener(this,1));

        folderPath = getIntent().getStringExtra("foldePath");
        folderName = getIntent().getStringExtra("folderName");
        // DEFAULT_POSITION (0) applies when the caller sends no "position" extra.
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);

        Log.e("==Path", "==" + folderPath);
        Log.e("==Name", "==" +folderName);

        pager = findViewById(R.id.pager);
        // The pager shows the same shared list that deleteImage removes from by the current pager
        // index.
        ImagePagerAdapter adapter = new ImagePagerAdapter(ViewImageActvity.this, ViewCaptureActvity.images);


        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new PageChangeListener());

        shareButton =  findViewById(R.id.btn_share);
        deleteButton = findViewById(R.id.btn_delete);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        // One listener class serves all five buttons, and the integer tells them apart: 0 delete,
        // 1 back, 2 share, 3 left, 4 right.
        shareButton.setOnClickListener(new ViewerClickListener(this,2));
        deleteButton.setOnClickListener(new ViewerClickListener(this,0));
        leftButton.setOnClickListener(new ViewerClickListener(this,3));
        rightButton.setOnClickListener(new ViewerClickListener(this,4));
    }

    @Override
    public final void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when returning to the activity */
    @Override
    public final void onResume() {
        // The ad is resumed before super here and paused before super in onPause. A null adView is
        // skipped in both.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /** Called when leaving the activity */
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public static final int DEFAULT_POSITION = 0;
}
