/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): creates and drops the table of
 * a @DatabaseTable class in Android's SQLite.
 */
package com.alibaba.j256.ormlite.table;

import android.database.SQLException;

import com.alibaba.j256.ormlite.support.ConnectionSource;

public final class TableUtils {

    private TableUtils() {
    }

    /** Creates the class's table unless it already exists. */
    public static <T> int createTableIfNotExists(ConnectionSource connectionSource, Class<T> dataClass) {
        connectionSource.getWritableDatabase().execSQL(TableInfo.of(dataClass).createTableSql(true));
        return 0;
    }

    /** Drops the class's table; with ignoreErrors, a failure (e.g. no such table) is ignored. */
    public static <T> int dropTable(ConnectionSource connectionSource, Class<T> dataClass, boolean ignoreErrors) {
        try {
            connectionSource.getWritableDatabase().execSQL("DROP TABLE " + TableInfo.quote(TableInfo.of(dataClass).getTableName()));
        } catch (SQLException e) {
            if (!ignoreErrors) {
                throw e;
            }
        }
        return 0;
    }
}
