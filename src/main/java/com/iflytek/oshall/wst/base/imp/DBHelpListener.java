package com.iflytek.oshall.wst.base.imp;

import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPSQLiteDatabase;

/**
 * 描述：数据库创建和升级回调
 */
public interface DBHelpListener {

    /**
     * 数据库首次创建
     */
    void onCreate(MPSQLiteDatabase database, ConnectionSource connectionSource);

    /**
     * 数据库版本升级
     */
    void onUpgrade(MPSQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
