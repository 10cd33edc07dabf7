/*
 * Opens the password-protected ORMLite database named wst at schema version 2 and forwards its
 * create and upgrade callbacks to a DBHelpListener given at creation, passing itself to
 * BaseSaveInstance as it is built.
 */
package com.iflytek.oshall.wst.base.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.iflytek.oshall.wst.base.imp.DBHelpListener;

/**
 * MPOrmliteDB创建DB
 *
 */
public class WstDbHelper extends OrmLiteSqliteOpenHelper {

    private DBHelpListener mListener;


    /**
     * Private, so create is the only way in; each construction also hands the new helper to
     * BaseSaveInstance.setDb.
     */
    private WstDbHelper(@NonNull Context context, DBHelpListener listener) {
        // Raising the version number makes the next open call onUpgrade with the stored and the
        // new version.
        super(context, "wst", null, 2);
        setPassword("YOUR_DB_PASSWORD");//设置密钥
        mListener = listener;
        //设置本地实例
        BaseSaveInstance.getInstance().setDb(this);
    }


    public static WstDbHelper create(@NonNull Context context, DBHelpListener listener) {
        return new WstDbHelper(context, listener);
    }

    @Override
    public void onCreate(MPSQLiteDatabase database, ConnectionSource connectionSource) {
        // With a null listener both callbacks do nothing, so no tables are created or migrated.
        if (mListener != null) {
            mListener.onCreate(database, connectionSource);
        }
    }

    @Override
    public void onUpgrade(MPSQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (mListener != null) {
            mListener.onUpgrade(db, connectionSource, oldVersion, newVersion);
        }

    }

}
