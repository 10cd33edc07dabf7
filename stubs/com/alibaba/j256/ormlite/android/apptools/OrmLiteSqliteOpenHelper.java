/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): the app's database helper on
 * Android's SQLite. Subclasses create and upgrade their tables in onCreate / onUpgrade; getDao hands out one Dao per
 * table class. The mPaaS helper encrypts the file with the password; Android's SQLite has no encryption, so the
 * password is kept but the file is plain.
 */
package com.alibaba.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.j256.ormlite.dao.BaseDaoImpl;
import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPSQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public abstract class OrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    private final ConnectionSource connectionSource = new ConnectionSource(this);
    private final Map<Class<?>, Dao<?, ?>> daos = new HashMap<>();
    private String password;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                   int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(MPSQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(MPSQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                                   int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onCreate(new MPSQLiteDatabase(db), new ConnectionSource(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new MPSQLiteDatabase(db), new ConnectionSource(db), oldVersion, newVersion);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        Dao<?, ?> dao = daos.get(clazz);
        if (dao == null) {
            dao = new BaseDaoImpl<T, Object>(connectionSource, clazz);
            daos.put(clazz, dao);
        }
        return (D) dao;
    }
}
