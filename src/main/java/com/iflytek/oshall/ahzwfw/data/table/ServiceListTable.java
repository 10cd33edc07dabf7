/*
 * ORMLite entity for table WST_SERVICE_LIST with the same shape as the long-use table: a generated
 * id, one text column list, and a unique loginName, so each login name can own at most one row.
 */
package com.iflytek.oshall.ahzwfw.data.table;

import com.alibaba.j256.ormlite.field.DatabaseField;
import com.alibaba.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WST_SERVICE_LIST")
public class ServiceListTable {

    /*
     * 创建ID字段
     */
    @DatabaseField(generatedId = true)
    private Long id;
    //列表
    @DatabaseField
    private String list;
    /**
     * 用户登录名
     */
    @DatabaseField(unique = true)
    private String loginName;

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
