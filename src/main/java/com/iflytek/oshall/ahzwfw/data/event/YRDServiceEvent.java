/*
 * Shared holder for a remote agency service selection: a service string, a ServiceInfo item and a
 * save flag. getInstance always returns the single instance held in Holder, so every caller reads
 * and writes the same state, and values stay until overwritten. Each setter returns this, so calls
 * can be chained.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 远程代办服务事件
 * @Description: 远程代办服务事件
 * @ClassName: YRDServiceEvent
 */

public class YRDServiceEvent implements LiveEvent {

    /**
     * The JVM initializes Holder only on first access to INSTANCE, so the instance is created
     * lazily and only once, even across threads.
     */
    public static final class Holder {
        private static final YRDServiceEvent INSTANCE = new YRDServiceEvent();

        private Holder() {
        }
    }

    public static YRDServiceEvent getInstance() {
        return Holder.INSTANCE;
    }

    private String service;

    private ServiceInfo item;

    /**
     * This is a boxed Boolean that defaults to false. Calling setSave(null) makes getSave return
     * null.
     */
    private Boolean isSave = false;

    public String getService() {
        return service;
    }

    public ServiceInfo getItem() {
        return item;
    }

    public Boolean getSave() {
        return isSave;
    }

    public YRDServiceEvent setService(String service) {
        this.service = service;
        return this;
    }

    public YRDServiceEvent setItem(ServiceInfo item) {
        this.item = item;
        return this;
    }

    public YRDServiceEvent setSave(Boolean save) {
        isSave = save;
        return this;
    }
}
