/*
 * Describes one permission entry with id, code, name, type, order and timestamps. The enabled and
 * deleted states are stored as "1"/"0" text and read back as booleans. The full constructor fills
 * every field at once, while the empty one leaves strings null, numbers 0 and both flags false.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * 服务权限bean
 */
public class ServiceRightBean {

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ServiceRightBean(String id, String code, String name, String type, int orderNum, String isEnable, long createTime, long updateTime, String isDelete) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.type = type;
        this.orderNum = orderNum;
        // The isEnable argument goes into enable unchanged, so only the text "1" makes isEnabled
        // return true.
        this.enable = isEnable;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isDelete = isDelete;
    }

    public ServiceRightBean() {

    }

    private String id;
    private String code;
    private String name;
    private String type;
    private int orderNum;
    private String enable;
    private long createTime;
    private long updateTime;
    private String isDelete;


    /**
     * Only the exact string "1" counts as deleted; null, "0", "true" and " 1" all read as false.
     */
    public boolean isDeleted() {
        return "1".equals(isDelete);
    }

    public boolean isEnabled() {
        return "1".equals(enable);
    }

    /**
     * Writes "1" or "0", so a value set here round-trips through isDeleted and replaces any other
     * text held before.
     */
    public void setDeleted(boolean deleted) {
        isDelete = deleted ? "1" : "0";
    }

    public void setEnabled(boolean enabled) {
        enable = enabled ? "1" : "0";
    }
}
