/*
 * Holds the absolute path of the app's photo folder: the shared Pictures directory plus a fixed
 * subfolder, computed once when the class is first loaded.
 */
package app.ui;

import android.os.Environment;

/**
 * Where the app keeps the photos it takes: a folder named like R.string.app_folder_name under
 * the shared Pictures folder.
 */
public final class StoragePaths {
    public static final String appFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/VideoToPhoto";
    /**
     * Holds the same string as appFolderPath.
     */
    public static final String FOLDER_PATH = appFolderPath;
}
