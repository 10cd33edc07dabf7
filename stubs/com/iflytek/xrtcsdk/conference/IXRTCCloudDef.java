/*
 * Stand-in for the iFlytek xRTC SDK (not served): parameter objects of IXRTCCloud.
 */
package com.iflytek.xrtcsdk.conference;

import java.util.HashMap;

public final class IXRTCCloudDef {

    private IXRTCCloudDef() {
    }

    /** Room entry parameters. The app id is given as a number (sdkAppId) or as text (strSdkAppId). */
    public static class IXRTCParams {
        public int sdkAppId;
        public String strSdkAppId = "";
        public String userId = "";
        public String userSig = "";
        public String strRoomId = "";
        public int role;
        public String serverAddress = "";
        /** A JSON object as text, sent with the device information; empty for none. */
        public String extra = "";
        /** A JSON object as text whose keys are added to the device information; empty for none. */
        public String extendInfo = "";
    }

    /** How a video is drawn. */
    public static class IXRTCRenderParams {
        public int fillMode;
        public int mirrorType;
    }

    /** Video encoder settings. */
    public static class XRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;
        public boolean enableAdjustRes;
    }

    /** Screen sharing settings; null for the defaults. */
    public static class XRTCScreenShareParams {
    }

    /**
     * Signature sent with every HTTP request instead of the token: type 0 puts the entries in the headers, type 1
     * appends them to the url.
     */
    public static class IXRTCCustomSignConfig {
        public int type = -1;
        public HashMap<String, String> signConfigMaps = new HashMap<>();

        public boolean isValid() {
            return (type == 0 || type == 1) && signConfigMaps != null && !signConfigMaps.isEmpty();
        }
    }
}
