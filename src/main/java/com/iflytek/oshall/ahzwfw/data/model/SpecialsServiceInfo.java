/*
 * Holds one block of service entries plus the template string that getItemType turns into an item
 * type number. The details and globalDetails lists are separate and each stays null until its
 * setter runs. Each ServiceBean adds serviceName and position on top of every field it inherits
 * from WstServiceInfo. The class only stores what it is given and checks nothing.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.ItemTypeProvider;

import java.util.List;

public class SpecialsServiceInfo implements ItemTypeProvider {
    private String id;
    private String template;
    private String topic;
    private List<ServiceBean> details;
    private List<ServiceBean> globalDetails;
    private String xzqhbm;
    private String overviewTopicUrl;
    private String hasOverviewTopic;


    /**
     * Compares the template against the strings "1" to "4" and returns the matching number. Any
     * other value falls through to 3, so a template of "7", an empty string or null all give 3,
     * the same result as "3". Each branch calls getTemplate again, so an override of that getter
     * decides the result.
     */
    @Override
    public int getItemType() {
        if ("1".equals(getTemplate())) {
            return 1;
        } else if ("2".equals(getTemplate())) {
            return 2;
        } else if ("3".equals(getTemplate())) {
            return 3;
        } else if ("4".equals(getTemplate())) {
            return 4;
        }
        return 3;
    }

    public List<ServiceBean> getDetails() {
        return details;
    }

    public List<ServiceBean> getGlobalDetails() {
        return globalDetails;
    }

    public String getHasOverviewTopic() {
        return hasOverviewTopic;
    }

    public String getId() {
        return id;
    }

    public String getOverviewTopicUrl() {
        return overviewTopicUrl;
    }

    public String getTemplate() {
        return template;
    }

    public String getTopic() {
        return topic;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setDetails(List<ServiceBean> details) {
        this.details = details;
    }

    public void setGlobalDetails(List<ServiceBean> globalDetails) {
        this.globalDetails = globalDetails;
    }

    public void setHasOverviewTopic(String hasOverviewTopic) {
        this.hasOverviewTopic = hasOverviewTopic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverviewTopicUrl(String overviewTopicUrl) {
        this.overviewTopicUrl = overviewTopicUrl;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SpecialsServiceInfo. Its
     * inherited id and xzqhbm are separate from the outer fields with the same names.
     */
    public class ServiceBean extends WstServiceInfo{
        private String serviceName;
        private int position;

        public int getPosition() {
            return position;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }


}
