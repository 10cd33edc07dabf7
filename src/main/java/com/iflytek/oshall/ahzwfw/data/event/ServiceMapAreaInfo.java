/*
 * Plain holder for one area entry: a name, an xzqh code and the apasinfoPageUrl724 link. It does
 * not implement LiveEvent, so it is passed around as data rather than posted on the bus. All three
 * fields start null and no setter checks its value.
 */
package com.iflytek.oshall.ahzwfw.data.event;

/**
 * @Description: 点击事事通切换市县联动
 */
public class ServiceMapAreaInfo {


    private String apasinfoPageUrl724;
    private String name;
    private String xzqh;

    public String getApasinfoPageUrl724() {
        return apasinfoPageUrl724;
    }

    public String getName() {
        return name;
    }

    public String getXzqh() {
        return xzqh;
    }

    public void setApasinfoPageUrl724(String apasinfoPageUrl724) {
        this.apasinfoPageUrl724 = apasinfoPageUrl724;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }
}
