/*
 * Stand-in for the unitid liveness SDK (not served): holds the licence names and the detection settings. The licence
 * is not checked here; no detection engine runs, so nothing is granted by it.
 */
package cn.unitid.liveness;

import android.content.Context;

public final class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private String licenseId = "";
    private String licenseFileName = "";

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId == null ? "" : licenseId;
        this.licenseFileName = licenseFileName == null ? "" : licenseFileName;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        if (faceConfig != null) {
            this.faceConfig = faceConfig;
        }
    }
}
