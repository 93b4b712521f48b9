/*
 * Builds the gallery's folder list and per-folder media lists from one MediaStore query on a
 * background task. The folder cached from last time is shown early through publishProgress, so the
 * grid has content before the query ends. When the query is done, onPostExecute replaces dirList
 * and dirMap, tells dirListener the all-media count, and selects the cached folder or, failing
 * that, the all-media row. selectDir then copies that folder's items into mediaList and tells
 * mediaListener to redraw.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.ui.MultiListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.gallery2.GalleryHolder;
import app.galleryui.DialogViewHolder;

import video.tophotoconverter.R;

/**
 * Loads the media folders and their items from MediaStore (newest first). dirList starts with the
 * all-media row (type -1); dirMap gives each folder's items; mediaList holds the shown folder's items.
 * The folder chosen last time (cacheDir/media_dir.dir, written by MultiTask 3) is shown first again.
 */
public final class MediaLoader {
    public final Context context;
    public final MultiListener serializer;
    public final String cacheDir;
    /**
     * Index 0 is always the all-media row; the other folders follow in order of their newest item.
     */
    public final List dirList = new ArrayList();
    /**
     * Keyed by DirItem; each value is that folder's MediaItem list, newest first.
     */
    public final Map dirMap = new HashMap();
    /**
     * The list the grid reads; it is refilled in place so adapters holding it see the change.
     */
    public final List mediaList = new ArrayList();
    /**
     * Set only in onPostExecute, once dirList and dirMap are filled.
     */
    public boolean dirsReady;
    public DirItem selected;
    public MediaItem selectedMedia;
    public MultiListener dirListener;
    public DialogViewHolder mediaListener;
    public GalleryHolder galleryHolder;
    // 0: images and videos, otherwise videos only
    public int loadMode;
    /**
     * An AsyncTask runs only once, so this loader loads once; loadMode must be set before the task
     * is executed, as doInBackground reads it.
     */
    public final AsyncTask loadTask = new LoadTask(this);

    public MediaLoader(Context context, MultiListener serializer) {
        this.context = context;
        this.serializer = serializer;
        this.cacheDir = context.getCacheDir().getPath();
    }

    public final void selectDir(DirItem dir) {
        // A null folder is ignored and the current list stays shown.
        if (dir == null) return;
        selected = dir;
        mediaList.clear();
        List items = (List) dirMap.get(dir);
        // An unknown folder leaves mediaList empty but still notifies the listener.
        if (items != null) mediaList.addAll(items);
        if (mediaListener != null) mediaListener.onMediaChanged();
    }

    /**
     * Depth first: children go before their folder, because a non-empty directory can't be
     * deleted. Only the top file's result is returned; listFiles gives null for a plain file,
     * which ends the recursion.
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        return file.delete();
    }

    static final class LoadTask extends AsyncTask {
        final MediaLoader loader;
        DirListState cached;

        LoadTask(MediaLoader loader) {
            this.loader = loader;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            File cache = new File(loader.cacheDir, "media_dir.dir");
            if (cache.isFile()) {
                try {
                    cached = loader.serializer.read(new FileInputStream(cache));
                    // Shows the cached folder right away; onProgressUpdate runs only after a read
                    // succeeded, so cached is set there.
                    publishProgress();
                } catch (Exception e) {
                }
            }
            boolean all = loader.loadMode == 0;
            // media_type 1 and 3 are MediaStore's image and video types. The column order fixes
            // the indexes read below, and the newest-first sort lets the first item seen in a
            // folder be its cover.
            Cursor cursor = loader.context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_id", "_data", "mime_type", "width", "duration", "date_added"},
                    all ? "media_type=? or media_type=?" : "media_type=?", all ? new String[]{"1", "3"} : new String[]{"3"},
                    "date_added DESC");
            List dirs = new ArrayList();
            Map itemsByDir = new HashMap();
            Map byFolder = new LinkedHashMap();
            DirItem allDir = new DirItem();
            allDir.type = -1;
            allDir.name = loader.context.getString(R.string.media);
            List allItems = new ArrayList();
            dirs.add(allDir);
            itemsByDir.put(allDir, allItems);
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.id = cursor.getInt(0);
                item.path = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                item.width = cursor.getInt(3);
                item.duration = cursor.getInt(4);
                item.dateAdded = cursor.getLong(5);
                File parent = new File(item.path).getParentFile();
                // Folders are keyed by full parent path, so two folders with the same name stay
                // apart; a path with no parent falls under "".
                String folder = parent == null ? "" : parent.getPath();
                DirItem dir = (DirItem) byFolder.get(folder);
                if (dir == null) {
                    dir = new DirItem();
                    // A folder's id is its newest item's id, whose picture is the folder's cover.
                    dir.id = item.id;
                    dir.name = parent == null ? "" : parent.getName();
                    // The folder's index in dirs: the first real folder gets 1, after the
                    // all-media row.
                    dir.sortOrder = dirs.size();
                    dirs.add(dir);
                    byFolder.put(folder, dir);
                    itemsByDir.put(dir, new ArrayList());
                }
                ((List) itemsByDir.get(dir)).add(item);
                dir.count++;
                // Only the first, newest item sets the all-media row's id, which is also its
                // cover.
                if (allItems.isEmpty()) allDir.id = item.id;
                allItems.add(item);
            }
            if (cursor != null) cursor.close();
            allDir.count = allItems.size();
            return new Object[]{dirs, itemsByDir};
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            loader.selected = cached.selected;
            loader.mediaList.clear();
            loader.mediaList.addAll(cached.dirs);
            if (loader.mediaListener != null) loader.mediaListener.onMediaChanged();
        }

        @Override
        protected void onPostExecute(Object result) {
            List dirs = (List) ((Object[]) result)[0];
            loader.dirList.clear();
            loader.dirList.addAll(dirs);
            loader.dirMap.clear();
            loader.dirMap.putAll((Map) ((Object[]) result)[1]);
            loader.dirsReady = true;
            if (loader.dirListener != null) loader.dirListener.onDirsReady(((DirItem) dirs.get(0)).count);
            // With no cache, or the cached folder not found, index is -1 and max turns it into 0,
            // the all-media row; dirs always has that row, so get(0) has an element.
            int index = cached == null ? -1 : dirs.indexOf(cached.selected);
            loader.selectDir((DirItem) dirs.get(Math.max(index, 0)));
        }
    }
}
