/*
 * ORMLite entity for table WST_LONG_USE_LIST, holding one row per login name: the unique
 * constraint on loginName makes the database reject a second row for the same name, and the id is
 * generated on insert.
 */
package com.iflytek.oshall.ahzwfw.data.table;

import com.alibaba.j256.ormlite.field.DatabaseField;
import com.alibaba.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WST_LONG_USE_LIST")
public class LongUseTable {

    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * 用户登录名
     */
    @DatabaseField(unique = true)
    private String loginName;
    /**
     * One text column whose contents this class only stores and never parses.
     */
    @DatabaseField
    private String list;

    public Long getId() {
        return id;
    }

    public String getList() {
        return list;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
