/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): where DAOs and TableUtils get
 * their database. It is either a helper's own source (opening the helper's writable database on demand) or the
 * source handed to onCreate / onUpgrade, bound to the database being created or upgraded.
 */
package com.alibaba.j256.ormlite.support;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConnectionSource {

    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase database;

    /** Source that opens the helper's writable database when asked. */
    public ConnectionSource(SQLiteOpenHelper helper) {
        this.helper = helper;
        this.database = null;
    }

    /** Source bound to one open database. */
    public ConnectionSource(SQLiteDatabase database) {
        this.helper = null;
        this.database = database;
    }

    public SQLiteDatabase getWritableDatabase() {
        return database != null ? database : helper.getWritableDatabase();
    }
}
