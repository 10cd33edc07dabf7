/*
 * LiveEventBus event carrying three strings: a search status, a search name and an area code. Only
 * the default constructor exists, so each field is null until its setter runs. A sender sets the
 * fields it needs before posting.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SearchStatusEvent implements LiveEvent {

    private String searchStatus;

    public String getAreaCode() {
        return areaCode;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getSearchStatus() {
        return searchStatus;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }

    private String searchName;
    private String areaCode;

}
