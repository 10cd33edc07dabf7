/*
 * Holds one selectable type entry whose display name and value each fall back to a second field,
 * plus a click flag that starts false.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class ConsultTypeInfo {

    private String dm;
    private String mc;
    private String name;
    private String rankItem;
    private String value;

    /**
     * This is a boxed Boolean: it starts false, but setClick(null) makes getClick() return null,
     * so unboxing the result needs care.
     */
    private Boolean isClick=false;

    public Boolean getClick() {
        return isClick;
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public String getName() {
        // If name passes WstStringUtils.isNotBlank it is returned; otherwise mc is returned. For
        // example, name "" and mc "A" gives "A".
        if(WstStringUtils.isNotBlank(name)){
            return name;
        }

        return mc;
    }

    public String getRankItem() {
        return rankItem;
    }

    public String getValue() {
        // Uses the same fallback as getName: value when it is not blank, else dm, which may itself
        // be null.
        if(WstStringUtils.isNotBlank(value)){
            return value;
        }
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRankItem(String rankItem) {
        this.rankItem = rankItem;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
