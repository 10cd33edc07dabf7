/*
 * Validates user input: name patterns, fixed-length digit codes for the app id, org id and ID
 * tail, and varargs emptiness are checked in Java, while account, password, phone, SMS code and
 * the other checks hand their input and a constant to JniLib1730970399 and return its boolean.
 * Every check is static except checkParams.
 */
package cn.solnovik.whinputsdk.util;

import android.text.TextUtils;

import com.fort.andJni.JniLib1730970399;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ParamsCheckUtil {
    /**
     * Regular requirements - chinese and special character
     */
    public static final Pattern nameInputPattern = Pattern.compile("[\\u4e00-\\u9fa5.．•·*|＊]{1,}");
    /**
     * Regular requirements - chinese and special character
     */
    private static final Pattern namePattern = Pattern.compile("^[\\u4e00-\\u9fa5*|＊]+((.|．|•|·)[\\u4e00-\\u9fa5*|＊]+)*$");
    /**
     * Two to 25 non-whitespace characters; with matches() this must cover the whole input, so '张三'
     * passes and '张 三' fails.
     */
    private static final Pattern nameLengthPattern = Pattern.compile("[\\S]{2,25}");

    /*-------------------------------------------------Other Identity Name Format Validate Regular Requirements START-----------------------------------*/
    /**
     * Regular requirements - chinese、en、special character
     */
    public static final Pattern nameInputOtherPattern = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z.．•·*|＊\\s]{1,}");

    /**
     * Regular requirements - chinese and special character
     */
    private static final Pattern nameOtherPattern = Pattern.compile("^[\\u4e00-\\u9fa5*|＊]+((.|．|•|·)[\\u4e00-\\u9fa5*|＊]+)*$");
    /**
     * Regular requirements - en and special character
     */
    private static final Pattern nameOtherPatterns = Pattern.compile("^[a-zA-Z]+((\\.|\\．|\\•|\\·|\\s)[a-zA-Z]+)*$");

    /**
     * Two to 70 characters of any kind except line terminators, covering the whole string when
     * used with matches().
     */
    private static final Pattern nameOtherLengthPattern = Pattern.compile(".{2,70}");

    public static boolean checkAppId(String appid) {
        // Pattern.matches anchors the whole input, so '0123' passes while '123' and '12345' fail;
        // a null appid throws NullPointerException.
        String pattern = "^\\d{4}$";//appid:4 regular requirements
        return Pattern.matches(pattern, appid);
    }
    public static boolean checkId4EndNum(String endNum) {
        // Three digits followed by a digit or an X in either case, e.g. '123X' or '1234'; because
        // matches is called on endNum, null throws NullPointerException.
        return endNum.matches("^\\d{3}[0-9Xx]$");
    }

    public static boolean checkOrgId(String orgid) {
        // Same rule as isNumber: exactly eight digits, e.g. '12345678'.
        String pattern = "^\\d{8}$";//8 digits
        return Pattern.matches(pattern, orgid);
    }

    private static boolean isNumber(String number) {
        String pattern = "^\\d{8}$";
        return Pattern.matches(pattern, number);
    }

    private static String reverseString(String pwd) {
        StringBuilder sb = new StringBuilder();
        int length = pwd.length();
        // Appends chars from the last index down to 0, so 'abc' becomes 'cba' and an empty string
        // gives an empty result.
        while (length > 0) {
            sb.append(pwd.charAt(length - 1));
            length--;
        }
        return sb.toString();
    }

    public boolean checkParams(String... params) {
        // Stops at the first null or empty entry; with no arguments the loop never runs and the
        // result is true.
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return false;
            }
        }
        return true;
    }

    public ParamsCheckUtil() {
        JniLib1730970399.cV(this, 22);
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object data) {
        // The cast is unchecked, so a result of the wrong type only fails where the caller assigns
        // it as T.
        T obj = (T) JniLib1730970399.cL(data, 23);
        return obj;
    }

    /**
     * This and the checks below return the bridge's boolean unchanged, with no Java-side null or
     * format test before the call.
     */
    public static boolean checkAccount(String account) {
        return JniLib1730970399.cZ(account, 24);
    }

    /**
     * account must equal WH
     */
    public static boolean checkAccountEqualWH(String account) {
        return JniLib1730970399.cZ(account, 25);
    }

    public static boolean checkCertPwd(String pwd) {
        return JniLib1730970399.cZ(pwd, 26);
    }

    /*
     * name input validate
     */
    public static boolean checkName(String name) {
        return JniLib1730970399.cZ(name, 27);
    }

    /**
     * nickname validate
     */
    public static boolean checkNickname(String name) {
        return JniLib1730970399.cZ(name, 28);
    }

    public static boolean checkNumAndEn(String input) {
        return JniLib1730970399.cZ(input, 29);
    }

    /**
     * Other Identity Name Validate
     */
    public static boolean checkOtherName(String idName, String type) {
        return JniLib1730970399.cZ(idName, type, 30);
    }

    /**
     * Other Identity No Validate
     */
    public static boolean checkOtherNo(String idNo, String type) {
        return JniLib1730970399.cZ(idNo, type, 31);
    }

    public static boolean checkPhoneNumber(String phone) {
        return JniLib1730970399.cZ(phone, 32);
    }

    /**
     * Password
     */
    public static boolean checkPwd(String pwd) {
        return JniLib1730970399.cZ(pwd, 33);
    }

    /**
     * SMS code validate
     */
    public static boolean checkSMSCode(String input) {
        return JniLib1730970399.cZ(input, 34);
    }

    public static boolean checkSamePwd(String pwd) {
        return JniLib1730970399.cZ(pwd, 35);
    }

    /**
     * PatternSyntaxException is unchecked, so the throws clause does not force callers to catch
     * it.
     */
    public static String checkZh_CN(String input) throws PatternSyntaxException {
        return (String) JniLib1730970399.cL(input, 36);
    }

    public static boolean isEmpty(String input) {
        return JniLib1730970399.cZ(input, 37);
    }

    public static boolean isNumeric(String input) {
        return JniLib1730970399.cZ(input, 38);
    }

    /**
     * chinese string check
     */
    public static boolean isZh_CN(String strName) {
        return JniLib1730970399.cZ(strName, 39);
    }

}
