/*
 * Shows one folder's images in a three-column grid and lets the user delete them, alongside
 * interstitial and native ad loading. The grid adapter wraps the static images list, which
 * ViewImageActvity also reads and changes, so both screens share one list. deleteImages removes
 * the files. When the media store refuses, it asks the user for consent through deleteLauncher,
 * whose result goes to DeleteConsentCallback. The "exit" intent extra decides which screen follows
 * a successful delete.
 */
package video.tophotoconverter.Images;

import app.ui.AdConfig;
import app.ui.AdFailureLogger;
import app.ui.InterstitialLoadCallback;
import app.ui.StoragePaths;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.RecyclerTouchListener;
import app.ui2.AdsInitListener;
import app.ui2.CaptureItemListener;
import app.ui2.GridSpacingItemDecoration;
import app.ui2.ImageLoadTask;
import gallery.NativeAdLoadListener;

import adapter.ImageAdapter;
import dialog.NiceDialogBuilder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import video.tophotoconverter.HomeAct;
import video.tophotoconverter.R;

public class ViewCaptureActvity extends AppCompatActivity
{
    public ProgressDialog progressDialog = null;
    /**
     * Static, so it outlives this activity and is shared with ViewImageActvity, whose pager index
     * is used to remove entries from it.
     */
    public static final ArrayList images = new ArrayList();
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    /**
     * folderName names the directory removed after deletion, and exitTarget holds the "exit" extra
     * that picks the screen opened afterwards.
     */
    public String folderPath,folderName,exitTarget;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public FrameLayout adContainer;

    public ViewCaptureActvity()
    {
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the activity is created.
        this.deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new DeleteConsentCallback(4, this));

    }

    public final ActivityResultLauncher deleteLauncher;

    /**
     * Deletes each URI through the content resolver, then tries to remove the folder's directory
     * under StoragePaths.appFolderPath, shows a toast and moves to the next screen. Any exception
     * leads to the consent path. URIs deleted before the failing one stay deleted.
     */
    public final void deleteImages(ActivityResultLauncher launcher, ArrayList uris, Context context) {
        PendingIntent intent = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            if (uris.size()>0) {
                for (int i = 0; i < uris.size(); i++) {
                    resolver.delete((Uri) uris.get(i), null, null);
                }
            }
            // File.delete removes a directory only when it is empty, so the folder remains if any
            // file is still in it.
            String dirPath = StoragePaths.appFolderPath;
            File file = new File(dirPath+"/" + folderName);
            if (file.exists() && file.isDirectory()) {
                file.delete();
            }

            Toast.makeText(getApplicationContext(), "Delete successfully..", Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // "yes" and every value other than "no" lead to HomeAct, and only "no" opens MyImages.
            // CLEAR_TOP removes the activities above the target when the target is already in the
            // task.
            if(exitTarget.equalsIgnoreCase("yes"))
            {
                Intent home = new Intent(ViewCaptureActvity.this, HomeAct.class);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();

            }else if(exitTarget.equalsIgnoreCase("no"))
            {
                Intent albums = new Intent(ViewCaptureActvity.this, MyImages.class);
                albums.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(albums);
                finish();

            }else{
                Intent home = new Intent(ViewCaptureActvity.this, HomeAct.class);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
            }
        } catch (Exception e) {
            Log.e("==e==", "==" + e.getMessage());

            // ask the user for permission to delete the files
            IntentSender intentSender = null;
            // On Android 11 and later, any failure leads to one system delete request covering the
            // whole list. On Android 10, only a RecoverableSecurityException yields a prompt,
            // taken from the exception itself. Every other case ends with no prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (uris.size() > 0) {
                    intent = MediaStore.createDeleteRequest(resolver, uris);
                    intentSender = intent.getIntentSender();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                intentSender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            }

            if (intentSender != null) {
                launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
            }
        }
    }

    /**
     * Finds the media store row whose _data column equals the path's path part and appends its _id
     * to EXTERNAL_CONTENT_URI, so id 42 gives a URI ending in /42. With no matching row the id
     * stays 0 and the URI ends in /0.
     */
    public static Uri getImageUriFromPath(ViewCaptureActvity activity, Uri path, ViewCaptureActvity context) {
        long imageId = 0L;
        String[] columns = new String[]{"_id"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "_data=?", new String[]{path.getPath()}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            imageId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        }

        if (cursor != null) {
            cursor.close();
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf((int)imageId));
    }

    @Override
    public final void onBackPressed() {
        // Back is handled without calling super, so the activity stays open and a centered dialog
        // appears instead. The dialog is not dismissed by touches outside it.
        NiceDialogBuilder dialog = new NiceDialogBuilder();
        dialog.layoutId = R.layout.dialog_rate_us_emoji;
        dialog.convertListener = new ExitConvertListener(this);
        dialog.margin = 60;
        dialog.gravity = Gravity.CENTER;
        dialog.cancelOutside = false;
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mycapture);
        LinearLayout displayContainer = (LinearLayout)findViewById(R.id.displayContainer);
        // Setup failures are swallowed so the screen still opens.
        try {
            AdConfig.setup(ViewCaptureActvity.this, displayContainer);
        }catch (Exception e){}


        ((TextView)this.findViewById(R.id.gallery_title)).setText(this.getIntent().getStringExtra("folderName"));
        folderName =  getIntent().getStringExtra("folderName");
        exitTarget=  getIntent().getStringExtra("exit");
        ((ImageButton)this.findViewById(R.id.btn_back)).setOnClickListener(new ActionClickListener(this, 1));
        folderPath =  getIntent().getStringExtra("folderPath");

        Log.e("==Path", "==" + folderPath);

        this.recyclerView = this.findViewById(R.id.recycler_view);
        ArrayList imageList = images;
        // The list is emptied on every creation, since any size satisfies the check, and the
        // adapter is then built over that same list object.
        if(imageList.size()>= 0) {
            imageList.clear();
        }

        this.adapter = new ImageAdapter(imageList);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Converts 4dp to pixels. For example, 4dp at density 2.75 gives 11px.
        int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics()));
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setAdapter(this.adapter);
        try {
            // Errors thrown while starting the load are ignored, and the grid then stays empty.
            new ImageLoadTask(this).execute();
        } catch (Exception e) {

        }
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                this.getApplicationContext(), this.recyclerView, new CaptureItemListener(this)));

        ((ImageButton)this.findViewById(R.id.imgbtn_delete)).setOnClickListener(new ActionClickListener(this, 0));


        try {
            // The configuration tags requests as child-directed and under the age of consent and
            // caps content at rating G. It applies to the interstitial and native loads that
            // follow.
            MobileAds.initialize(ViewCaptureActvity.this, new AdsInitListener(1));
            RequestConfiguration configuration =
                    MobileAds.getRequestConfiguration().toBuilder()
                            .setTagForChildDirectedTreatment(1)
                            .setTagForUnderAgeOfConsent(1)
                            .setMaxAdContentRating("G")
                            .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                            .build();

            MobileAds.setRequestConfiguration(configuration);
            AdRequest request = new AdRequest.Builder().build();


            // Failures thrown here or in the native-ad block below are swallowed, so the screen
            // works without ads.
            InterstitialAd.load(ViewCaptureActvity.this,"YOUR_INTERSTITIAL_AD_UNIT_ID", request,
                    new InterstitialLoadCallback(ViewCaptureActvity.this, 1));

        }catch(Exception e){


        }


        adContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(new NativeAdLoadListener(this));
            VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
            NativeAdOptions adOptions = (new NativeAdOptions.Builder())
                    .setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdFailureLogger listener = new AdFailureLogger(1);
            builder.withAdListener(listener).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {

        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("Size Of adapter","=="+images.size());
        // Redraws the grid so that changes made to the shared list while another screen was on
        // top, such as the removal in ViewImageActvity.deleteImage, are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        // Releases the native ad, if one was stored, before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }
}
