/*
 * Stores LongUseTable rows, matched by loginName, through an ORMLite Dao taken from the shared
 * database helper at construction. Saving overwrites the first row that already holds that
 * loginName or inserts a new one; deleting removes every row with that loginName.
 */
package com.iflytek.oshall.ahzwfw.data.dao;

import android.database.SQLException;

import com.alibaba.j256.ormlite.dao.Dao;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.data.WstDbHelper;

import java.util.List;

public class LongUseListDao {
    private WstDbHelper db;
    private Dao<LongUseTable, Integer> dao;
    public LongUseListDao(){
        db = BaseSaveInstance.getInstance().getDb();
        dao = db.getDao(LongUseTable.class);
    }

    /**
     * 保存
     */
    public void saveOrUpdateCounty(LongUseTable town) {
        if (town == null) {
            return;
        }
        try {
            List<LongUseTable> countys = getLongUseListByName(town.getLoginName());
            if (countys != null && countys.size() != 0) {
                // Copying the found id onto the argument makes update overwrite that row. For
                // example, with rows id 3 and 7 for login "a", row 3 is replaced and row 7 is left
                // unchanged.
                town.setId(countys.get(0).getId());
                dao.update(town);
            } else {
                dao.create(town);
            }
        } catch (SQLException e) {
            // An android.database.SQLException is printed and not rethrown, so the caller cannot
            // tell a failed save from a successful one.
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteLongUseInfo(LongUseTable county) {
        if (county == null) {
            return;
        }
        try {
            List<LongUseTable> provinces = getLongUseListByName(county.getLoginName());
            for (LongUseTable loginedInfo : provinces) {
                dao.delete(loginedInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据名称查询数据
     */
    public List<LongUseTable> getLongUseListByName(String loginName) {
        List<LongUseTable> countys = dao.queryForEq("loginName", loginName);
        return countys;
    }
}
