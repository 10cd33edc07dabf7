package cn.solnovik.whinputsdk.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check of the network number against the last four digits of the ID number.
 */
public class IDEnd4NumRequest {

    public static class IdCardAuthData {
        private String idNoEnd;
        private String orgID;
        private String identitySymbol;

        public IdCardAuthData setidNoEnd(String idNoEnd) {
            this.idNoEnd = idNoEnd;
            return this;
        }

        public IdCardAuthData setOrgID(String orgID) {
            this.orgID = orgID;
            return this;
        }

        public IdCardAuthData setIdentitySymbol(String identitySymbol) {
            this.identitySymbol = identitySymbol;
            return this;
        }

        /**
         * The request as JSON text; "" when it cannot be made.
         */
        public String build(Context context) {
            try {
                return new JSONObject()
                        .put("identitySymbol", identitySymbol)
                        .put("idNoEnd", idNoEnd)
                        .put("orgID", orgID)
                        .toString();
            } catch (JSONException e) {
                return "";
            }
        }
    }
}
