/*
 * Checks a ten-character code of letters and digit pairs against a weighted checksum taken modulo
 * 10.
 */
package cn.solnovik.whinputsdk.util;

import com.fort.andJni.JniLib1730970399;

import java.util.Objects;
import java.util.regex.Pattern;

public class WHCheck {
    //权重
    private static final int[] wi = new int[]{31, 34, 17, 27, 32, 16, 8, 4, 2};
    /**
     * The index in this string gives each character's value: digits 0 to 9, 'A' to 'Z' 10 to 35.
     */
    public static String vi = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static boolean isWh(String custNo) {
        String pattern = "^[a-zA-Z]\\d{2}[a-zA-Z]\\d{2}[a-zA-Z]\\d{2}[a-zA-Z]$";//wh regular requirements
        return Pattern.matches(pattern, custNo);
    }

    public static boolean weightedCheck(String custNo) {
        if (custNo.length() != 10) {
            return false;
        }
        if (!isWh(custNo)) {
            return false;
        }
        String verifyCode = custNo.substring(8, 9);
        String checkStr = (custNo.substring(0, 8) + custNo.substring(9, 10));
        // the check digit sits either at index 8 or at the end
        if (!verifyCode.matches("-?[0-9]+.?[0-9]*")) {
            checkStr = custNo.substring(0, 9);
            verifyCode = custNo.substring(9, 10);
        }
        // E.g. 'A00A00A00A': checkStr 'A00A00A0A' has values 10,0,0,10,0,0,10,0,10, so count =
        // 310+270+80+20 = 680 and target '0' equals the digit at index 8, and the check passes;
        // lowercase input scores the same after toUpperCase.
        int count = 0;
        for (int i = 0; i < checkStr.length(); i++) {
            String r = checkStr.substring(i, i + 1).toUpperCase();
            count += (wi[i] * vi.indexOf(r));
        }
        String target = String.valueOf(count % 10);
        return Objects.equals(verifyCode, target);
    }

    public WHCheck() {
        JniLib1730970399.cV(this, 42);
    }
}
