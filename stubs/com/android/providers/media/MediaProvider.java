// Stand-in for the phone's media provider (authority "media"): MediaStore's images, video and files tables, kept in memory.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows are the media files; images/... and video/... uris see their media_type, file/... sees all, a
 * trailing id picks one row. Selections: terms "column op ?|'text'|number" (=, !=, <>, <, >, <=, >=,
 * like, not like) joined by and/or (and binds first, parentheses are ignored). Sort: "column [asc|desc], ...".
 */
public final class MediaProvider extends ContentProvider {
    public static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "_size", "mime_type", "media_type",
            "width", "height", "duration", "date_added", "date_modified", "datetaken", "bucket_id", "bucket_display_name"};
    static final Pattern TERM = Pattern.compile("(?i)(\\w+)\\s*(not\\s+like|like|<>|!=|>=|<=|=|>|<)\\s*(\\?|'[^']*'|-?[\\d.]+)");
    public final List<ContentValues> rows = new ArrayList<>();
    public long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // This always returns null, whereas the real media provider answers with a MIME type for
        // its media uris.
        return null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> found = select(uri, selection, args);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Each key is read only as a column name with an optional asc or desc, and any further
            // words are ignored, whereas the real provider passes the whole ORDER BY clause to
            // SQLite.
            String[] keys = sortOrder.trim().split("\\s*,\\s*");
            found.sort((x, y) -> {
                for (String key : keys) {
                    String[] k = key.split("\\s+");
                    int c = compare(x.get(k[0]), y.get(k[0]));
                    if (c != 0) return k.length > 1 && k[1].equalsIgnoreCase("desc") ? -c : c;
                }
                return 0;
            });
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            // A projected column that no row has comes back as null here, whereas the real
            // provider's query fails on an unknown column.
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Adds the file in values' _data; the columns it lacks are worked out from the file. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(row.getAsString("_data"));
        String mime = mimeType(file.getName());
        File parent = file.getParentFile();
        long added = file.lastModified() / 1000;
        row.put("_id", nextId++);
        putIfAbsent(row, "_display_name", file.getName());
        putIfAbsent(row, "title", file.getName().replaceFirst("\\.[^.]*$", ""));
        putIfAbsent(row, "_size", file.length());
        putIfAbsent(row, "mime_type", mime);
        putIfAbsent(row, "media_type", mime == null ? 0 : mime.startsWith("image") ? 1 : 3);
        putIfAbsent(row, "date_added", added);
        putIfAbsent(row, "date_modified", added);
        putIfAbsent(row, "datetaken", row.getAsLong("date_added") * 1000);
        putIfAbsent(row, "bucket_id", parent == null ? 0 : parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        putIfAbsent(row, "bucket_display_name", parent == null ? "" : parent.getName());
        rows.add(row);
        return ContentUris.withAppendedId(uri, row.getAsLong("_id"));
    }

    /** Deletes the rows and, as on a phone, their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = select(uri, selection, args);
        for (ContentValues row : found) new File(row.getAsString("_data")).delete();
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> found = select(uri, selection, args);
        for (ContentValues row : found) row.putAll(values);
        return found.size();
    }

    List<ContentValues> select(Uri uri, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        // Any uri whose path has neither images nor video, audio uris included, sees every row,
        // whereas the real provider limits each table to its own media.
        int type = path.contains("images") ? 1 : path.contains("video") ? 3 : -1;
        String last = uri.getLastPathSegment();
        Long id = last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if ((type == -1 || row.getAsInteger("media_type") == type) && (id == null || id.equals(row.getAsLong("_id")))
                    && matches(row, selection, args)) found.add(row);
        }
        return found;
    }

    static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) return true;
        int[] next = {0};
        // Because grouping is dropped, (a or b) and c is read here as a or (b and c), whereas
        // SQLite honours the parentheses.
        for (String any : selection.replace('(', ' ').replace(')', ' ').trim().split("(?i)\\s+or\\s+")) {
            boolean ok = true;
            for (String term : any.trim().split("(?i)\\s+and\\s+")) ok &= test(row, term.trim(), args, next);
            if (ok) return true;
        }
        return false;
    }

    static boolean test(ContentValues row, String term, String[] args, int[] next) {
        Matcher m = TERM.matcher(term);
        // Any term outside this grammar throws here, whereas the real provider hands the whole
        // selection to SQLite.
        if (!m.matches()) throw new IllegalArgumentException("media stand-in: unsupported selection " + term);
        String op = m.group(2).toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        String rhs = m.group(3);
        String value = rhs.equals("?") ? args[next[0]++] : rhs.startsWith("'") ? rhs.substring(1, rhs.length() - 1) : rhs;
        Object cell = row.get(m.group(1));
        if (cell == null) return false;
        if (op.endsWith("like")) {
            StringBuilder regex = new StringBuilder();
            for (char ch : value.toCharArray()) regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
            boolean like = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(cell.toString()).matches();
            return op.startsWith("not") != like;
        }
        int c = compare(cell, value);
        switch (op) {
            case "=": return c == 0;
            case "<": return c < 0;
            case ">": return c > 0;
            case "<=": return c <= 0;
            case ">=": return c >= 0;
            default: return c != 0;
        }
    }

    /** Numbers compare as numbers, the rest as text; null is the smallest (as in SQLite). */
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException e) {
            return a.toString().compareTo(b.toString());
        }
    }

    static void putIfAbsent(ContentValues row, String key, Object value) {
        if (row.get(key) != null || value == null) return;
        if (value instanceof String) row.put(key, (String) value);
        else if (value instanceof Integer) row.put(key, (Integer) value);
        else row.put(key, (Long) value);
    }

    /** The mime type of a media file name, or null for a file that is not an image or a video. */
    public static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "webp": case "bmp": return "image/" + ext;
            case "mp4": case "3gp": case "webm": case "mkv": return "video/" + (ext.equals("3gp") ? "3gpp" : ext.equals("mkv") ? "x-matroska" : ext);
            case "mov": return "video/quicktime";
            case "avi": return "video/x-msvideo";
            default: return null;
        }
    }
}
