/*
 * Describes one module holding a list of CityInfo entries and an itemType that it exposes through
 * the MultiItemEntity interface. itemType defaults to 0 and changes only through setItemType. The
 * three public constants give the other values the class defines, and the remaining module fields
 * are text stored as set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.MultiItemEntity;

import java.util.List;

/**
 * <pre>
 *     desc   : 同城同服
 * </pre>
 */
public class CityBean implements MultiItemEntity {

    private String id;
    private String isShowName;
    private String moduleName;
    private String moduleState;
    private String moduleType;
    private String orderBy;
    /**
     * Stored and returned by reference, and null until setList is called.
     */
    private List<CityInfo> list;
    /**
     * The default 0 matches none of CITY_TWO, CITY_ONE_TWO or CITY_TWO_TWO, so a bean whose
     * setItemType is never called reports a type outside those three constants.
     */
    private int itemType = 0;
    public static final int CITY_TWO = 1;
    public static final int CITY_ONE_TWO = 2;
    public static final int CITY_TWO_TWO = 3;

    /**
     * Overrides the MultiItemEntity method, so anything handling this bean as MultiItemEntity reads itemType through here.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShowName() {
        return isShowName;
    }

    public void setIsShowName(String isShowName) {
        this.isShowName = isShowName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleState() {
        return moduleState;
    }

    public void setModuleState(String moduleState) {
        this.moduleState = moduleState;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<CityInfo> getList() {
        return list;
    }

    public void setList(List<CityInfo> list) {
        this.list = list;
    }
}
