/*
 * A content provider that keeps media rows in memory. insert appends a row and returns the URI
 * with the row's 1-based position as its id. query returns every row, or only the row named by a
 * numeric last segment. call turns a file path into a row through insert. delete and update change
 * nothing.
 */
package com.ixnolia.yxt.garden;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: rows inserted through the ContentResolver, read back by queries. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Rows are never removed, so the row with id n always stays at index n-1.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The cursor's columns are exactly the caller's projection.
        MatrixCursor cursor = new MatrixCursor(projection);
        String id = uri.getLastPathSegment();
        // A URI ending in 3 gives subList(2, 3), which is only the third row. A last segment such
        // as "media" gives every row. Selection, args and sort are ignored.
        for (ContentValues row : id.matches("\\d+") ? rows.subList(Integer.parseInt(id) - 1, Integer.parseInt(id)) : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column that the row lacks comes back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The list size after the add is the new row's id: the first insert yields a URI ending in
        // /1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** The scan of a file (a camera's output): its row, in the folder it lies in. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, arg);
        // For /sdcard/DCIM/Camera/a.jpg the bucket name is "Camera".
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, new File(arg).getParentFile().getName());
        Bundle out = new Bundle();
        // The caller reads the new row's URI back from EXTRA_STREAM.
        out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
