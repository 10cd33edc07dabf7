/*
 * Holds the fields of the network-number authentication request and turns them into JSON text.
 * Each setter stores one value and returns the same object, so calls can be chained. build() then
 * writes all eight fields into one JSONObject.
 */
package cn.solnovik.whinputsdk.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authentication of the network number with the code the user entered.
 */
public class AuthRequest {

    /**
     * Every field is written to the JSON under its own name. None is required by this class, so
     * checking which ones must be present is left to the caller.
     */
    public static class IdCardAuthData {
        private String appID;
        private String businessCode;
        private String smsCode;
        private String dynamicPwd;
        private String orgID;
        private String osType;
        private String packageName;
        private String bizSerialNo;

        public IdCardAuthData setAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public IdCardAuthData setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
            return this;
        }

        public IdCardAuthData setSmsCode(String smsCode) {
            this.smsCode = smsCode;
            return this;
        }

        public IdCardAuthData setDynamicPwd(String dynamicPwd) {
            this.dynamicPwd = dynamicPwd;
            return this;
        }

        public IdCardAuthData setOrgID(String orgID) {
            this.orgID = orgID;
            return this;
        }

        public IdCardAuthData setOsType(String osType) {
            this.osType = osType;
            return this;
        }

        public IdCardAuthData setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public IdCardAuthData setBizSerialNo(String bizSerialNo) {
            this.bizSerialNo = bizSerialNo;
            return this;
        }

        /**
         * The request as JSON text; "" when it cannot be made. Unset fields are left out.
         */
        public String build(Context context) {
            // JSONObject.put with a null value removes the key rather than storing JSON null. That
            // is how unset fields drop out: with only appID and orgID set, the text has just those
            // two keys.
            try {
                return new JSONObject()
                        .put("appID", appID)
                        .put("businessCode", businessCode)
                        .put("smsCode", smsCode)
                        .put("dynamicPwd", dynamicPwd)
                        .put("orgID", orgID)
                        .put("osType", osType)
                        .put("packageName", packageName)
                        .put("bizSerialNo", bizSerialNo)
                        .toString();
            } catch (JSONException e) {
                // put throws only for a null key or a non-finite number. Neither can occur with
                // these fixed names and string values.
                return "";
            }
        }
    }
}
