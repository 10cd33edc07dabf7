/*
 * Stand-in for the mPaaS encrypted-database SDK (not served): the database handed to an ORM helper's onCreate /
 * onUpgrade. It wraps Android's own SQLiteDatabase (the database is not encrypted here).
 */
package com.alibaba.mpaasdb;

import android.database.sqlite.SQLiteDatabase;

public class MPSQLiteDatabase {

    private final SQLiteDatabase database;

    public MPSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
