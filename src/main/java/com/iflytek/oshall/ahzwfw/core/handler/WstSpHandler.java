/*
 * Keeps the signed-in user's details, tokens, region and display settings as string or boolean
 * preference entries, with a static getter and setter per key that go through WstPreferencesUtils
 * and one application context. Several getters fall back to a fixed default when the stored value
 * is blank. Some keys take the current user id as a suffix, so they resolve per user only after
 * setUserId has run. clearUserData blanks the plain login keys. The search history is kept as one
 * delimited string that saveSearch, deleteSearch and getHistory each parse.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;

import com.ixdario.fido.sdk.AndPermission;
import com.iflytek.oshall.ahzwfw.application.OSHApplication;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WstSpHandler {
    /**
     * Read once when the class is initialized, so OSHApplication.applicationContext must already
     * be set before any method here is first used; later changes to that field are not seen.
     */
    private static final Context context = OSHApplication.applicationContext;

    //判断登录状态
    public static boolean isLogin() {
        // Any non-blank value under the key counts as logged in; clearUserData writes the empty
        // string here, which reads as logged out.
        return WstStringUtils.isNotBlank(WstPreferencesUtils.getString(context, "login_state"));
    }

    public static void setLoginState(String state) {
        WstPreferencesUtils.setString(context, "login_state", state);
    }


    //清理用户信息
    public static void clearUserData() {

        // login_state is also in the saveValue list below; both writes store the empty string.
        setLoginState("");
        // Blanks only these exact keys. Entries stored under a key plus the user id (auth level,
        // safe password, CA sign) are not touched here, and neither are wst_long_token, mp_token,
        // user_pid or the face photos.
        saveValue("",
                "login_state",
                "user_name",
                "org_name",
                "auth_level",
                "user_id",
                "user_phone",
                "login_token",
                "user_type",
                "name",
                "auth_name",
                "user_zjhm",
                "user_sfzh",
                "user_photo"
        );
        WstPreferencesUtils.setString(context, "ESSC_BUSI_SEQ", "");
        // The verification times live in BaseSaveInstance rather than in these preferences, so
        // they are reset there separately.
        BaseSaveInstance.getInstance().setFaceVerifyTime(0L);
        BaseSaveInstance.getInstance().setSmsVerifyTime(0L);
    }


    public static void setToken(String token) {
        WstPreferencesUtils.setString(context, "login_token", token);
    }

    public static String getToken() {
        return WstPreferencesUtils.getString(context, "login_token");
    }

    public static void setWstLongToken(String token) {
        WstPreferencesUtils.setString(context, "wst_long_token", token);
    }

    public static String getWstLongToken() {
        return WstPreferencesUtils.getString(context, "wst_long_token");
    }

    public static void setMpToken(String mpToken) {
        WstPreferencesUtils.setString(context, "mp_token", mpToken);
    }

    public static String getMpToken() {
        return WstPreferencesUtils.getString(context, "mp_token");
    }

    public static String getUserName() {
        return WstPreferencesUtils.getString(context, "user_name");
    }

    public static String getName() {
        return WstPreferencesUtils.getString(context, "name");
    }


    public static String getUserPhone() {
        return WstPreferencesUtils.getString(context, "user_phone");
    }

    public static void setUserPhone(String userPhone) {
        WstPreferencesUtils.setString(context, "user_phone", userPhone);
    }

    public static String getOrgName() {
        return WstPreferencesUtils.getString(context, "org_name");
    }


    public static String getAuthName() {
        // Reads "auth_name" with the current user id appended, e.g. user id 42 gives key
        // auth_name42. This is a different key from the plain auth_name written by
        // setNationUserLevelName and cleared by clearUserData.
        return WstPreferencesUtils.getString(context, "auth_name" + getUserId());
    }

    public static void setUserId(String userId) {
        WstPreferencesUtils.setString(context, "user_id", userId);
    }

    public static String getUserId() {
        return WstPreferencesUtils.getString(context, "user_id");
    }

    public static void setUserSfzh(String userSfzh) {
        WstPreferencesUtils.setString(context, "user_sfzh", userSfzh);
    }

    public static String getUserSfzh() {
        return WstPreferencesUtils.getString(context, "user_sfzh");
    }

    public static void setUserType(String userType) {
        WstPreferencesUtils.setString(context, "user_type", userType);
    }

    public static String getUserType() {
        String userType = WstPreferencesUtils.getString(context, "user_type");
        // An unset or blank stored type falls back to "1".
        if (!WstStringUtils.isNotBlank(userType)) {
            userType = "1";
        }
        return userType;
    }

    public static boolean hasKeySafePwd() {
        // Only reports whether a non-blank value exists under safe_pwd plus the current user id;
        // this class never writes that key.
        return WstStringUtils.isNotBlank(WstPreferencesUtils.getString(context, "safe_pwd" + getUserId()));
    }


    public static void setPid(boolean state) {
        WstPreferencesUtils.setBoolean(context, "user_pid", state);
    }

    public static boolean getPid() {
        // Defaults to false when the flag was never stored.
        return WstPreferencesUtils.getBoolean(context, "user_pid", false);
    }

    public static void setUserPhoto(String photo) {
        WstPreferencesUtils.setString(context, "user_photo", photo);
    }

    public static String getUserPhoto() {
        return WstPreferencesUtils.getString(context, "user_photo");
    }

    public static void setFacePhoto(String photo) {
        WstPreferencesUtils.setString(context, "user_face_photo", photo);
    }

    public static String getFacePhoto() {
        return WstPreferencesUtils.getString(context, "user_face_photo");
    }


    public static void setFacePhoto_YC(String photo) {
        WstPreferencesUtils.setString(context, "user_face_photo_yc", photo);
    }

    public static String getFacePhoto_YC() {
        return WstPreferencesUtils.getString(context, "user_face_photo_yc");
    }

    public static void setNationUserLevel(String state) {
        // Keyed by the current user id, so setUserId must run first; under a different id,
        // getNationUserLevel reads a separate entry.
        WstPreferencesUtils.setString(context, "auth_level" + getUserId(), state);
    }

    public static String getNationUserLevel() {
        return WstPreferencesUtils.getString(context, "auth_level" + getUserId());
    }


    public static void setNationUserLevelName(String state) {
        WstPreferencesUtils.setString(context, "auth_name", state);
    }

    public static String getNationUserLevelName() {
        return WstPreferencesUtils.getString(context, "auth_name");
    }


    public static void setWebItem(String webItem) {
        WstPreferencesUtils.setString(context, "REGION_NAME", webItem);
    }

    public static String getWebItem() {
        String webItem = WstPreferencesUtils.getString(context, "REGION_NAME");
        if (!WstStringUtils.isNotBlank(webItem)) {
            // A blank or unset stored value falls back to a fixed site address.
            webItem = "https://www.ahzwfw.gov.cn";
        }
        return webItem;
    }


    /**
     * Returns false for a null or empty permission list. The context parameter shadows the static
     * field, so both the stored reminder text and the permission checks use the caller's context.
     */
    public static boolean isHaveThisPermission(Context context, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            String permissionRemind = WstPreferencesUtils.getString(context, "show_permission_remind");
            boolean haveThis = false;
            // The stored reminder text is matched by substring, so a name counts as listed if it
            // appears anywhere in it, including inside a longer name.
            if (WstStringUtils.isNotBlank(permissionRemind)) {
                haveThis = true;
                // Ends true only if every requested name is found; once one is missing the flag
                // stays false. Example: reminder "CAMERA,LOCATION" with {CAMERA, STORAGE} gives
                // true, then false.
                for (int i = 0; i < permissions.length; i++) {
                    if (haveThis && permissionRemind.contains(permissions[i])) {
                        haveThis = true;
                    } else {
                        haveThis = false;
                    }
                }
                // When all names are listed, either AndPermission.hasPermissions or AndPermission.hasAlwaysDeniedPermission is enough. Otherwise only AndPermission.hasPermissions
                // decides.
                if (haveThis) {
                    if (AndPermission.hasPermissions(context, permissions) || AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        return true;
                    }
                }
            }
            // Reached when the reminder text is blank, a name is unlisted, or the listed names are
            // neither granted nor always denied.
            if (AndPermission.hasPermissions(context, permissions)) {
                return true;
            }
        }

        return false;
    }


    //区域code
    public static String getUpDm() {
        String upDm = WstPreferencesUtils.getString(context, "dict_up_dm");
        if (!WstStringUtils.isNotBlank(upDm)) {
            // Fixed default region code used when nothing is stored; getSubOfficeCode falls back
            // to the same value.
            upDm = "340000000000";
        }
        return upDm;
    }

    public static void setUpDm(String upDm) {
        WstPreferencesUtils.setString(context, "dict_up_dm", upDm);
    }


    //区域名称
    public static String getUpMc() {
        String upMc = WstPreferencesUtils.getString(context, "dict_up_name");
        if (!WstStringUtils.isNotBlank(upMc)) {
            // Fixed default region name used when nothing is stored.
            upMc = "安徽省";
        }
        return upMc;
    }

    public static void setUpMc(String upMc) {
        WstPreferencesUtils.setString(context, "dict_up_name", upMc);
    }


    public static String getSubOfficeCode() {
        String subOfficeCode = WstPreferencesUtils.getString(context, "DICT_SUB_OFFICE_CODE");
        if (!WstStringUtils.isNotBlank(subOfficeCode)) {
            subOfficeCode = "340000000000";
        }
        return subOfficeCode;
    }

    public static void setSubOfficeCode(String subOfficeCode) {
        WstPreferencesUtils.setString(context, "DICT_SUB_OFFICE_CODE", subOfficeCode);
    }

    public static void setEmpowerIp(String empowerIp) {
        WstPreferencesUtils.setString(context, "EMPOWER_IP", empowerIp);
    }

    public static String getEmpowerIp() {
        return WstPreferencesUtils.getString(context, "EMPOWER_IP");
    }

    //是否显示下一步
    public static void setShowNext(String showNext) {
        WstPreferencesUtils.setString(context, "show_next", showNext);
    }

    public static String getShowNext() {
        return WstPreferencesUtils.getString(context, "show_next");
    }

    //是否显示评价下一步
    public static void setShowNextEvaluate(String showNext) {
        WstPreferencesUtils.setString(context, "show_next_evaluate", showNext);
    }

    public static String getShowNextEvaluate() {
        return WstPreferencesUtils.getString(context, "show_next_evaluate");
    }


    public static void saveValue(String value, String... key) {
        // Any blank value is stored as the empty string rather than as given.
        if (WstStringUtils.isBlank(value)) {
            value = "";
        }
        // Writes the same value under every key in order; with no keys nothing is written.
        for (String item : key) {
            WstPreferencesUtils.setString(context, item, value);
        }
    }

    //地区码
    public static String getAdCode() {
        return WstPreferencesUtils.getString(context, "ad_code");
    }

    public static void setCardTypeName(String value) {
        WstPreferencesUtils.setString(context, "card_type_name", value);
    }

    public static String getCardTypeName() {
        return WstPreferencesUtils.getString(context, "card_type_name");
    }


    public static void setCardType(String value) {
        WstPreferencesUtils.setString(context, "card_type", value);
    }

    public static String getCardType() {
        return WstPreferencesUtils.getString(context, "card_type");
    }

    //搜索
    public static void saveSearch(String missionName) {
        String item = WstPreferencesUtils.getString(context, "SEARCH_TERMS");
        // Each term is appended as &term&,, so entries stay in insertion order and the same term
        // saved twice appears twice. Example: an empty history followed by saveSearch("tax") gives
        // "&tax&,,".
        item += "&" + missionName + "&" + ",,";
        WstPreferencesUtils.setString(context, "SEARCH_TERMS", item);
    }

    public static void deleteSearch(String missionName) {
        String item = WstPreferencesUtils.getString(context, "SEARCH_TERMS");
        // The & delimiters make the match cover a whole entry; String.replace removes every copy
        // of it, so duplicates are deleted together.
        if (item.contains("&" + missionName + "&" + ",,")) {
            item = item.replace("&" + missionName + "&" + ",,", "");
            WstPreferencesUtils.setString(context, "SEARCH_TERMS", item);
        }
    }

    public static void cleanHistory() {
        WstPreferencesUtils.setString(context, "SEARCH_TERMS", "");
    }


    public static List getHistory(int limitSize) {
        String history = WstPreferencesUtils.getString(context, "SEARCH_TERMS");
        // Strips every & before splitting on ",,", so a term that itself contains & or ,, comes
        // back altered or split.
        history = history.replaceAll("&", "");
        List<String> strings;
        if ("".equals(history)) {
            strings = new ArrayList<>();
        } else {
            // split drops trailing empty strings, so "a,,b,," gives [a, b]; reversing then puts
            // the newest saved term first.
            strings = Arrays.asList(history.split(",,"));
            Collections.reverse(strings);
            List<String> list2;
            // Arrays.asList is fixed-size, so it is copied into an ArrayList before the tail is
            // cleared. Example: [c, b, a] with limitSize 2 gives [c, b]. limitSize 0 gives an
            // empty list, and a negative limit makes subList throw.
            if (strings.size() > limitSize) {
                list2 = new ArrayList<String>(strings);
                list2.subList(limitSize, strings.size()).clear();
            } else {
                // Without trimming, the returned list is the fixed-size Arrays.asList view, which
                // rejects add and remove.
                list2 = strings;
            }

            return list2;
        }
        return strings;
    }

    //定位信息
    public static String getLocationInfo() {
        return WstPreferencesUtils.getString(context, "locationInfo");
    }

    public static void setCAUserSign(String value) {
        // Stored per user: the key is ca_sign followed by the current user id, so getCAUserSign
        // returns the value only while the same id is set.
        WstPreferencesUtils.setString(context, "ca_sign" + WstSpHandler.getUserId(), value);
    }

    public static String getCAUserSign() {
        return WstPreferencesUtils.getString(context, "ca_sign" + WstSpHandler.getUserId());
    }
}
