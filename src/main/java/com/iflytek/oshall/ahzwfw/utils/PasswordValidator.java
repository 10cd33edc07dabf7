/*
 * Builds password rules from two independent checks: a length band and a count of character
 * classes. Each isValid… method pairs one length test with doesContainAtLeastTwoTypes, which
 * counts how many of upper case, lower case, digit and special characters occur using the
 * contains… regex checks. The bands are exactly 8, 9 to 14, and 15 to 20 characters, so they never
 * overlap, while isFirstSelect accepts the whole 8-20 span.
 */
package com.iflytek.oshall.ahzwfw.utils;

import java.util.regex.Pattern;

public class PasswordValidator {
    // 定义正则表达式模式
    private static final String SPECIAL_CHARACTERS = "[`\"~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#¥￥%……&*（）\\-——+|{}【】‘；：”“’。，、？]";




    // 判断是否包含大写字母
    public static boolean containsUpperCase(String password) {
        // String.matches must match the entire input, so the surrounding .* turns this into a
        // "contains" test. A null password returns false instead of throwing.
        return password != null && password.matches(".*[A-Z].*");
    }

    // 判断是否包含小写字母
    public static boolean containsLowerCase(String password) {
        return password != null && password.matches(".*[a-z].*");
    }

    // 判断是否包含数字
    public static boolean containsDigit(String password) {
        return password != null && password.matches(".*\\d.*");
    }

    // 判断是否包含特殊字符
    public static boolean containsSpecialCharacter(String password) {
        // SPECIAL_CHARACTERS is already a bracketed class, so wrapping it in another pair of
        // brackets nests it inside an outer class.
        return password != null && password.matches(".*[" + SPECIAL_CHARACTERS + "].*");
    }

    public static boolean doesContainAtLeastTwoTypes(String password) {
        if (password == null) {
            return false;
        }
        int count = 0;
        if (containsUpperCase(password)) {
            count++;
        }
        if (containsLowerCase(password)) {
            count++;
        }
        if (containsDigit(password)) {
            count++;
        }
        if (containsSpecialCharacter(password)) {
            count++;
        }
        // For example, "abcdefg1" counts lower case and digit, giving 2 and true, while "abcdefgh"
        // counts only 1.
        return count >= 2;  // 至少两种类型都包含，返回true
    }
    public static boolean hasChinese(String text){
        String pattern = ".*[\u4E00-\u9FA5]+.*";//Unicode中文字符范围
        return   Pattern.matches(pattern,text);
    }
    // 判断密码是否符合强度要求
    public static boolean isValidLowPassword(String password) {
        // An 8-character password with two classes passes here. A 9-character one fails and must
        // pass isValidLowMiddlePassword instead.
        return isLowPwd(password) && doesContainAtLeastTwoTypes(password);
    }
    public static boolean isValidHighPassword(String password) {
        return isHighPwd(password) && doesContainAtLeastTwoTypes(password);
    }
    public static boolean isValidLowMiddlePassword(String password) {
        return isMiddlePwd(password) && doesContainAtLeastTwoTypes(password);
    }
    // 判断首次选密
    public static boolean isFirstSelect(String password) {
        return  password != null && password.length() >= 8 && password.length() <= 20 ;
    }

    // 判断初级密码
    public static boolean isLowPwd(String password) {
        return  password != null && password.length() == 8;
    }

    // 判断中级密码
    public static boolean isMiddlePwd(String password) {
        return  password != null && password.length() > 8 && password.length() < 15;
    }

    // 判断高级密码
    public static boolean isHighPwd(String password) {
        return  password != null && password.length() >= 15 && password.length() <= 20;
    }

}
