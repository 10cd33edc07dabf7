package com.iflytek.oshall.ahzwfw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验（GB 11643-1999）
 * <p>
 * An 18-character number is 6 digits of area code, the birth date as yyyyMMdd, a 3-digit
 * sequence and a check character computed from the first 17 digits (ISO 7064 MOD 11-2). The
 * older 15-digit number has a yyMMdd birth date of the 1900s and no check character.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验18位身份证号：17位数字、有效出生日期、正确的校验码（末位x不区分大小写）
     */
    public static boolean isValidate18Idcard(String idcard) {
        if (idcard == null || idcard.length() != 18) {
            return false;
        }
        String body = idcard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return false;
        }
        if (!isValidDate(idcard.substring(6, 14))) {
            return false;
        }
        return Character.toUpperCase(idcard.charAt(17)) == checkCode(body);
    }

    /**
     * 15位身份证号转18位：出生年份补"19"，再补校验码，例如 110105491231002 → 11010519491231002X。
     * 不是15位数字或出生日期无效时返回null
     */
    public static String convertIdcarBy15bit(String idcard) {
        if (idcard == null || !idcard.matches("\\d{15}")) {
            return null;
        }
        String body = idcard.substring(0, 6) + "19" + idcard.substring(6);
        if (!isValidDate(body.substring(6, 14))) {
            return null;
        }
        return body + checkCode(body);
    }

    private static char checkCode(String body17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // A birth date cannot lie in the future or before 1900.
            return date != null && !date.after(new Date()) && yyyyMMdd.compareTo("19000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
