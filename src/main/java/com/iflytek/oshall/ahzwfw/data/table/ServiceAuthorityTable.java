/*
 * ORMLite entity for table WST_SERVICE_AUTHORITY_LIST. Each row pairs a user id and a service id
 * with two permission strings and a service id list, all stored as plain text. No column is
 * unique, so nothing here stops several rows from having the same user and service.
 */
package com.iflytek.oshall.ahzwfw.data.table;

import com.alibaba.j256.ormlite.field.DatabaseField;
import com.alibaba.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WST_SERVICE_AUTHORITY_LIST")
public class ServiceAuthorityTable {
    /**
     * Filled in by ORMLite when the row is created, so it stays null on objects that have not been
     * saved yet.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String serviceId;
    /**
     * Kept apart from enabledPermission; the class stores both strings and never compares them.
     */
    @DatabaseField
    private String nowPermission;
    @DatabaseField
    private String enabledPermission;
    @DatabaseField
    private String serviceIdList;


    public String getEnabledPermission() {
        return enabledPermission;
    }

    public Long getId() {
        return id;
    }

    public String getNowPermission() {
        return nowPermission;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceIdList() {
        return serviceIdList;
    }

    public String getUserId() {
        return userId;
    }

    public void setEnabledPermission(String enabledPermission) {
        this.enabledPermission = enabledPermission;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNowPermission(String nowPermission) {
        this.nowPermission = nowPermission;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceIdList(String serviceIdList) {
        this.serviceIdList = serviceIdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
