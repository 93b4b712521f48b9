/*
 * Shared listener whose use depends on owner. As a click listener it opens SelectType for a
 * VideoSelect row. As the folder listener it passes the all-media count to the popup. With no
 * owner it writes and reads the folder cache, which stores one selected folder and its media items
 * in a fixed binary order.
 */
package app.ui;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.gallery.DirItem;
import app.gallery.DirListState;
import app.gallery.GalleryDirPopup;
import app.gallery.MediaItem;
import app.gallery2.RecyclerClickListener;
import app.model.VideoItem;
import app.tasks.TaskRunnable;

import video.tophotoconverter.selectvideo.SelectType;
import video.tophotoconverter.selectvideo.VideoSelect;

/**
 * Multi-purpose listener; owner tells the use: VideoSelect (row clicks), GalleryPresenter (media clicks,
 * read by GalleryMediaAdapter), GalleryDirPopup (folders ready), TaskScheduler (io helper), none
 * (MediaLoader's serializer of the folder cache).
 */
public final class MultiListener implements RecyclerClickListener {
    public final Object owner;

    public MultiListener() {
        this(null);
    }

    public MultiListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(int position) {
        // Valid only when owner is a VideoSelect; other owners fail this cast.
        VideoSelect select = (VideoSelect) owner;
        VideoItem item = (VideoItem) select.videoList.get(position);
        Intent intent = new Intent(select, SelectType.class);
        intent.putExtra("path", item.path);
        intent.putExtra("duration", item.duration);
        select.startActivity(intent);
    }

    @Override
    public final void onLongItemClick() {
    }

    /** Dir listener: the loader's folders are ready; TaskRunnable 14 refreshes the popup's list. */
    public final void onDirsReady(int allCount) {
        ((GalleryDirPopup) owner).adapter.allCount = allCount;
        // allCount is set before posting so the refresh sees it. The post also runs the refresh
        // after the current main-thread work, such as selectDir in onPostExecute.
        MainThread.postToMain(new TaskRunnable(14, this));
    }

    /**
     * Layout: the folder's id, name, path, type, count and sortOrder, then the item count. Each
     * item then has id, path, thumbnailPath, mimeType, width, duration and dateAdded; read must
     * follow the same order.
     */
    public final void write(OutputStream out, DirListState state) throws IOException {
        DataOutputStream o = new DataOutputStream(new BufferedOutputStream(out));
        DirItem d = state.selected;
        o.writeInt(d.id);
        put(o, d.name);
        put(o, d.path);
        o.writeInt(d.type);
        o.writeInt(d.count);
        o.writeInt(d.sortOrder);
        // A null list is written as zero items.
        List items = state.dirs == null ? new ArrayList() : state.dirs;
        o.writeInt(items.size());
        for (Object obj : items) {
            MediaItem m = (MediaItem) obj;
            o.writeInt(m.id);
            put(o, m.path);
            put(o, m.thumbnailPath);
            put(o, m.mimeType);
            o.writeInt(m.width);
            o.writeInt(m.duration);
            o.writeLong(m.dateAdded);
        }
        // Closing flushes the buffer and closes the given stream as well.
        o.close();
    }

    public final DirListState read(InputStream in) throws IOException {
        DataInputStream i = new DataInputStream(new BufferedInputStream(in));
        try {
            DirListState state = new DirListState();
            DirItem d = state.selected = new DirItem();
            d.id = i.readInt();
            d.name = get(i);
            d.path = get(i);
            d.type = i.readInt();
            d.count = i.readInt();
            d.sortOrder = i.readInt();
            state.dirs = new ArrayList();
            // The loop runs the stored count of items, so a zero or negative count gives an empty
            // list; a short file throws EOFException.
            for (int n = i.readInt(); n > 0; n--) {
                MediaItem m = new MediaItem();
                m.id = i.readInt();
                m.path = get(i);
                m.thumbnailPath = get(i);
                m.mimeType = get(i);
                m.width = i.readInt();
                m.duration = i.readInt();
                m.dateAdded = i.readLong();
                state.dirs.add(m);
            }
            return state;
        } finally {
            // The given stream is always closed, even when reading fails.
            i.close();
        }
    }

    static void put(DataOutputStream o, String s) throws IOException {
        // A presence flag comes first, so null survives the round trip; writeUTF takes strings of
        // up to 65535 encoded bytes.
        o.writeBoolean(s != null);
        if (s != null) o.writeUTF(s);
    }

    static String get(DataInputStream i) throws IOException {
        return i.readBoolean() ? i.readUTF() : null;
    }
}
