/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): the result of a passed detection: the best face
 * image (JPEG bytes), the anti-hack parameters for the server and the actions performed.
 */
package cn.lansatec.libproject.entity;

public class LiveInfo {

    private byte[] bestFace = new byte[0];
    private String hackParams = "";
    private String actions = "";

    public byte[] getBestFace() {
        return bestFace;
    }

    public void setBestFace(byte[] bestFace) {
        this.bestFace = bestFace == null ? new byte[0] : bestFace;
    }

    public String getHackParams() {
        return hackParams;
    }

    public void setHackParams(String hackParams) {
        this.hackParams = hackParams == null ? "" : hackParams;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions == null ? "" : actions;
    }
}
