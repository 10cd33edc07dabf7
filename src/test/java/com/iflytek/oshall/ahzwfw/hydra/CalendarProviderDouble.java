/*
 * In-memory calendar content provider, registered under the calendar authority by the bridge test.
 * Rows live in one map per table, named by the URI's first path segment, and ids come from a
 * single counter shared by every table. query lists only ids, insert stores the values as given,
 * delete removes the row named by the URI's trailing id, and update changes nothing.
 */
package com.iflytek.oshall.ahzwfw.hydra;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's calendar provider as far as the calendar bridge uses it (the host has none): rows kept per table
 * (calendars, events, reminders); every calendar is visible and writable.
 */
public class CalendarProviderDouble extends ContentProvider {

    /**
     * Package-visible so the test can read back the rows a plugin call inserted, for example under
     * "events" for the events URI.
     */
    final Map<String, Map<Long, ContentValues>> tables = new HashMap<>();
    /**
     * One counter for all tables, so no id repeats across calendars, events and reminders; the
     * first insert gets 1.
     */
    private long nextId;

    Map<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new HashMap<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only _id is returned, whatever projection, selection or order is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        for (Long id : table(uri).keySet()) {
            cursor.addRow(new Object[]{id});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        table(uri).put(++nextId, values);
        // The query string is dropped from the returned URI, so an insert into events with query
        // parameters returns the plain events URI with the new id appended.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // parseId reads the last path segment, so the URI must end in an id. The result is 1 if a
        // row was removed and 0 if no row had that id.
        return table(uri).remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
