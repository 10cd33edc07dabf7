/*
 * Wraps a response made of a message, a boolean status and a DataBean payload of String-valued
 * status fields plus a score. The outer status is a primitive boolean that reads false when never
 * set, while DataBean.status is a separate String that reads null, so the two must not be
 * confused. Accessors only read and write fields.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class MineScoreInfo {


    private String msg;
    /**
     * Null until set, so check it before chaining calls such as getData().getScore().
     */
    private DataBean data;
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns false both for an explicit false and for a value that was never set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private String status;
        private String thirdStatus;
        private String faceStauts;
        private String passwordSet;
        private String securityStatus;
        private String passwordStatus;
        /**
         * faceStauts and voiceprintStauts keep this spelling in their accessors too, so callers
         * must use getFaceStauts and getVoiceprintStauts as written.
         */
        private String voiceprintStauts;
        /**
         * Held as a String; parsing it as a number throws on null or non-numeric text, so guard
         * before doing arithmetic with it.
         */
        private String score;
        private String phoneStatus;

        public String getStatus() {
            return status;
        }

        public String getThirdStatus() {
            return thirdStatus;
        }

        public String getFaceStauts() {
            return faceStauts;
        }

        public String getPasswordSet() {
            return passwordSet;
        }

        public String getSecurityStatus() {
            return securityStatus;
        }

        public String getPasswordStatus() {
            return passwordStatus;
        }

        public String getVoiceprintStauts() {
            return voiceprintStauts;
        }

        public String getScore() {
            return score;
        }

        public String getPhoneStatus() {
            return phoneStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThirdStatus(String thirdStatus) {
            this.thirdStatus = thirdStatus;
        }

        public void setFaceStauts(String faceStauts) {
            this.faceStauts = faceStauts;
        }

        public void setPasswordSet(String passwordSet) {
            this.passwordSet = passwordSet;
        }

        public void setSecurityStatus(String securityStatus) {
            this.securityStatus = securityStatus;
        }

        public void setPasswordStatus(String passwordStatus) {
            this.passwordStatus = passwordStatus;
        }

        public void setVoiceprintStauts(String voiceprintStauts) {
            this.voiceprintStauts = voiceprintStauts;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setPhoneStatus(String phoneStatus) {
            this.phoneStatus = phoneStatus;
        }
    }
}
