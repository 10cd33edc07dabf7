/*
 * Persists authorization rows for each user and service (ServiceAuthorityTable) through an ORMLite
 * Dao obtained from the shared database helper. Saving inserts or updates by the serviceId and
 * userId pair. Lookups return all of a user's rows, the first of them, or the first row for one
 * service, and deletion clears every row of a user at once.
 */
package com.iflytek.oshall.ahzwfw.data.dao;

import android.database.SQLException;

import com.alibaba.j256.ormlite.dao.Dao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.data.WstDbHelper;

import java.util.List;

public class ServiceAuthorityDao {
    private WstDbHelper db;
    private Dao<ServiceAuthorityTable, Integer> dao;
    public ServiceAuthorityDao(){
        db = BaseSaveInstance.getInstance().getDb();
        dao = db.getDao(ServiceAuthorityTable.class);
    }
    /**
     * 保存
     */
    public void saveOrUpdateServiceInfo(ServiceAuthorityTable town) {
        if (town == null) {
            return;
        }
        try {
            // Matched on userId and serviceId, so each service of a user keeps its own row.
            List<ServiceAuthorityTable> countys = getServiceInfoById(town.getServiceId(), town.getUserId());
            if (countys != null && countys.size() != 0) {
                // Reusing the stored id turns the next call into an update of that row; if several
                // rows match, only the first is overwritten.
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
    public void deleteServiceInfo(ServiceAuthorityTable county) {
        if (county == null) {
            return;
        }
        try {
            // Deletion keys on userId alone, so every service authorization of that user is
            // removed, not only the row for the argument's serviceId.
            List<ServiceAuthorityTable> provinces = getUserInfoById(county.getUserId());
            for (ServiceAuthorityTable loginedInfo : provinces) {
                dao.delete(loginedInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户ID查询数据
     */
    public List<ServiceAuthorityTable> getUserInfoById(String userId) {
        List<ServiceAuthorityTable> countys = db.getDao(ServiceAuthorityTable.class).queryForEq("userId", userId);

        return countys;
    }

    /**
     * return 获取用户的首条授权信息
     *
     */
    public ServiceAuthorityTable getServiceAuthority(String userId) {
        try {
            List<ServiceAuthorityTable> results = getUserInfoById(userId);
            // Rows come back in whatever order the query returns, since no ordering is applied;
            // null is returned when the user has no rows or the query fails.
            if (null != results && results.size() != 0) {
                return results.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * return 获取服务ID下个人授权信息
     */
    public ServiceAuthorityTable getServiceAuthority(String userId,String serviceId) {
        try {
            // getServiceInfoById takes serviceId first, the reverse of this method's parameter
            // order.
            List<ServiceAuthorityTable> results = getServiceInfoById(serviceId,userId);
            if (null != results && results.size() != 0) {
                return results.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据服务ID和用户ID查询数据
     */
    public List<ServiceAuthorityTable> getServiceInfoById(String serviceId,String userId) {
        return dao.queryBuilder().where().eq("serviceId", serviceId).and().eq("userId",userId).query();
    }
}
