package cn.solnovik.whinputsdk.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a verification code to the network number.
 */
public class CodeRequest {

    public static class IdCardAuthData {
        private String identitySymbol;
        private String orgID;

        /**
         * The network number.
         */
        public IdCardAuthData setIdentitySymbol(String identitySymbol) {
            this.identitySymbol = identitySymbol;
            return this;
        }

        public IdCardAuthData setOrgID(String orgID) {
            this.orgID = orgID;
            return this;
        }

        /**
         * The request as JSON text; "" when it cannot be made.
         */
        public String build(Context context) {
            try {
                return new JSONObject()
                        .put("identitySymbol", identitySymbol)
                        .put("orgID", orgID)
                        .toString();
            } catch (JSONException e) {
                return "";
            }
        }
    }
}
