/*
 * Carries two text values, startcall and networkconfig, as a mutable bean, and toString renders
 * both on one line.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class AudioAndVideoCallBean {

    private String startcall;
    private String networkconfig;

    public String getNetworkconfig() {
        return networkconfig;
    }

    public void setNetworkconfig(String networkconfig) {
        this.networkconfig = networkconfig;
    }

    public String getStartcall() {
        return startcall;
    }

    public void setStartcall(String startcall) {
        this.startcall = startcall;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null prints as null, e.g. startcall "1"
        // with networkconfig unset gives AudioAndVideoCallBean{startcall='1',
        // networkconfig='null'}.
        return "AudioAndVideoCallBean{" +
                "startcall='" + startcall + '\'' +
                ", networkconfig='" + networkconfig + '\'' +
                '}';
    }
}
