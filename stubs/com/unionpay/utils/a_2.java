/*
 * Stand-in for the UnionPay payment SDK (not served): package checks for the payment page.
 */
package com.unionpay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public final class a_2 {

    private a_2() {
    }

    /**
     * Whether the app packageName is installed, signed with the certificate whose SHA-1 (hex, any case) is
     * packageSign (an empty sign is not checked) and at least at version supportVersion (dotted numbers of its
     * versionName; empty is not checked).
     */
    @SuppressWarnings("deprecation")
    public static boolean i(Context context, String packageName, String packageSign, String supportVersion) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (!TextUtils.isEmpty(packageSign)) {
            boolean signed = false;
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    if (packageSign.replace(":", "").equalsIgnoreCase(sha1(signature.toByteArray()))) {
                        signed = true;
                        break;
                    }
                }
            }
            if (!signed) {
                return false;
            }
        }
        return TextUtils.isEmpty(supportVersion) || compareVersions(info.versionName, supportVersion) >= 0;
    }

    private static String sha1(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? number(x[k]) : 0;
            int q = k < y.length ? number(y[k]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        StringBuilder digits = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
