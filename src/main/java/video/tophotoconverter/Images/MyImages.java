package video.tophotoconverter.Images;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.AdConfig;
import app.ui.StoragePaths;
import app.ui2.AdLayoutListener;
import app.ui2.ImageClickListener;
import video.tophotoconverter.Images.utils.FolderClickListener;
import video.tophotoconverter.Images.utils.AlbumFolder;

import video.tophotoconverter.R;
import video.tophotoconverter.Images.utils.pictureFolderAdapter;
import video.tophotoconverter.easyphotos.ui.PuzzleSelectorActivity;

/**
 * My albums: the capture folders under the app folder with name, image count and thumbnail. A
 * folder opens in ViewCaptureActvity; the photo button opens the picker (request 16), whose chosen
 * photo opens in the photo viewer.
 */
public class MyImages extends AppCompatActivity implements FolderClickListener {
    // the banner is built once, on the first layout pass
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public AdView adView;
    public FrameLayout adContainer;
    public ProgressDialog progressDialog;
    // the folder ImageDeleteTask deletes
    public String folderName;
    public final ArrayList<AlbumFolder> folders = new ArrayList<>();
    public pictureFolderAdapter adapter;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        try {
            AdConfig.setup(this, (LinearLayout) findViewById(R.id.displayContainer));
        } catch (Exception e) {
        }
        adContainer = findViewById(R.id.fl_adplaceholder);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
        findViewById(R.id.btn_back).setOnClickListener(new ImageClickListener(this, 1));
        findViewById(R.id.btn_photos).setOnClickListener(new ImageClickListener(this, 0));
        emptyView = findViewById(R.id.empty_view);
        adapter = new pictureFolderAdapter(this, folders, this);
        ((RecyclerView) findViewById(R.id.folder_list)).setAdapter(adapter);
    }

    /**
     * Folders directly under the app folder holding images the media store knows and the disk
     * still has, newest image first (it is the thumbnail).
     */
    public static ArrayList<AlbumFolder> listFolders(Context context) {
        LinkedHashMap<String, AlbumFolder> found = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data like ? ", new String[]{StoragePaths.appFolderPath + "/%"}, "_id DESC");
        if (cursor == null) return new ArrayList<>();
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            File dir = file.getParentFile();
            if (!file.exists() || !StoragePaths.appFolderPath.equals(dir.getParent())) continue;
            AlbumFolder folder = found.get(dir.getPath());
            if (folder == null) {
                folder = new AlbumFolder(dir.getPath(), dir.getName());
                folder.firstPic = file.getPath();
                found.put(dir.getPath(), folder);
            }
            folder.count++;
        }
        cursor.close();
        return new ArrayList<>(found.values());
    }

    public final void refresh() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPicClicked(String pictureFolderPath, String folderName) {
        Intent intent = new Intent(this, ViewCaptureActvity.class);
        intent.putExtra("folderPath", pictureFolderPath);
        intent.putExtra("folderName", folderName);
        intent.putExtra("exit", "no");
        startActivity(intent);
    }

    /** The picker's photos open in the photo viewer, paged like an album. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 16 || resultCode != RESULT_OK || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra(PuzzleSelectorActivity.EXTRA_PATHS);
        ViewCaptureActvity.images.clear();
        ViewCaptureActvity.images.addAll(paths);
        File dir = new File(paths.get(0)).getParentFile();
        Intent intent = new Intent(this, ViewImageActvity.class);
        intent.putExtra("foldePath", dir.getPath());
        intent.putExtra("folderName", dir.getName());
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        if (adView != null) adView.resume();
        super.onResume();
        folders.clear();
        folders.addAll(listFolders(this));
        refresh();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
