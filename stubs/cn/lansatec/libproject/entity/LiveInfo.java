/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): the result of a passed detection: the best face
 * image (JPEG bytes), the anti-hack parameters for the server and the actions performed.
 */
package cn.lansatec.libproject.entity;

public class LiveInfo {

    private final byte[] bestFace;
    private final String hackParams;
    private final String actions;

    public LiveInfo(byte[] bestFace, String hackParams, String actions) {
        this.bestFace = bestFace;
        this.hackParams = hackParams;
        this.actions = actions;
    }

    public byte[] getBestFace() {
        return bestFace;
    }

    public String getHackParams() {
        return hackParams;
    }

    public String getActions() {
        return actions;
    }
}
