package cn.solnovik.whinputsdk;

/**
 * What the input flow asks for: the organisation and the type of check ("0" SMS code, "1"
 * dynamic password, "2" last four ID digits).
 */
public class WHInputParams {
    private final String orgID;
    private final String type;

    public WHInputParams(String orgID, String type) {
        this.orgID = orgID;
        this.type = type;
    }

    public String getOrgID() {
        return orgID;
    }

    public String getType() {
        return type;
    }
}
