/*
 * Groups call settings into one nested AudioandvideodataDTO plus a networkconfig string, and both
 * start null and change only through their setters.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * 音视频相关配置
 */
public class AudioAndVideoConfigBean {

    private AudioandvideodataDTO audioandvideodata;
    private String networkconfig;

    public AudioandvideodataDTO getAudioandvideodata() {
        return audioandvideodata;
    }

    public void setAudioandvideodata(AudioandvideodataDTO audioandvideodata) {
        this.audioandvideodata = audioandvideodata;
    }

    public String getNetworkconfig() {
        return networkconfig;
    }

    public void setNetworkconfig(String networkconfig) {
        this.networkconfig = networkconfig;
    }

    /**
     * Holds room, user and app identifiers as strings alongside layout offsets. The numeric fields
     * are primitives, so any offset never set reads as 0 or 0.0 rather than null. A caller
     * therefore cannot tell a missing value from a real zero.
     */
    public static class AudioandvideodataDTO {

        /**
         * The vertical offsets mix types: bigviewbottompx and offsetBottomPx are double, while
         * offsetTopPx and bigviewtoppx are int. Fractional values survive only in the two bottom
         * fields.
         */
        private double bigviewbottompx;
        private int offsetTopPx;
        private String appSig;
        private double offsetBottomPx;
        private String userId;
        private String appId;
        private String videoAddres;
        private int bigviewtoppx;
        /**
         * roomId is a String, so a numeric-looking room value keeps any leading zeros and is never
         * range-checked.
         */
        private String roomId;

        public double getBigviewbottompx() {
            return bigviewbottompx;
        }

        public void setBigviewbottompx(double bigviewbottompx) {
            this.bigviewbottompx = bigviewbottompx;
        }

        public int getOffsetTopPx() {
            return offsetTopPx;
        }

        public void setOffsetTopPx(int offsetTopPx) {
            this.offsetTopPx = offsetTopPx;
        }

        public String getAppSig() {
            return appSig;
        }

        public void setAppSig(String appSig) {
            this.appSig = appSig;
        }

        public double getOffsetBottomPx() {
            return offsetBottomPx;
        }

        public void setOffsetBottomPx(double offsetBottomPx) {
            this.offsetBottomPx = offsetBottomPx;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getVideoAddres() {
            return videoAddres;
        }

        public void setVideoAddres(String videoAddres) {
            this.videoAddres = videoAddres;
        }

        public int getBigviewtoppx() {
            return bigviewtoppx;
        }

        public void setBigviewtoppx(int bigviewtoppx) {
            this.bigviewtoppx = bigviewtoppx;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
