/*
 * Keeps ServiceListTable rows for each loginName, using an ORMLite Dao fetched once in the
 * constructor from the shared helper, so BaseSaveInstance must already hold a database helper when
 * this class is created.
 */
package com.iflytek.oshall.ahzwfw.data.dao;

import android.database.SQLException;

import com.alibaba.j256.ormlite.dao.Dao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceListTable;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.data.WstDbHelper;

import java.util.List;

public class ServiceListDao {
    private WstDbHelper db;
    private Dao<ServiceListTable, Integer> dao;
    public ServiceListDao(){
        db = BaseSaveInstance.getInstance().getDb();
        dao = db.getDao(ServiceListTable.class);
    }

    /**
     * 保存
     */
    public void saveOrUpdateCounty(ServiceListTable town) {
        if (town == null) {
            return;
        }
        try {
            // Lookup is by loginName only. When a row exists, its id is copied in so that update
            // replaces it; otherwise create inserts a fresh row.
            List<ServiceListTable> countys = getServiceByName(town.getLoginName());
            if (countys != null && countys.size() != 0) {
                town.setId(countys.get(0).getId());
                dao.update(town);
            } else {
                dao.create(town);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteServiceInfo(ServiceListTable county) {
        if (county == null) {
            return;
        }
        try {
            // Every row sharing the argument's loginName is deleted, whatever the argument's own
            // id.
            List<ServiceListTable> provinces = getServiceByName(county.getLoginName());
            for (ServiceListTable loginedInfo : provinces) {
                dao.delete(loginedInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据名称查询数据
     */
    public List<ServiceListTable> getServiceByName(String loginName) {
        // Returns all rows whose loginName column equals the argument, with no exception handling
        // here, unlike the save and delete methods.
        List<ServiceListTable> countys = dao.queryForEq("loginName", loginName);
        return countys;
    }
}
