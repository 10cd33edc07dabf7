/*
 * Static string helpers for SM2, encrypted data, timestamps and JSON, each passing its arguments
 * plus its own constant to JniLib1730970399 and casting the result to String, so a non-String
 * result throws ClassCastException.
 */
package cn.solnovik.whinputsdk.util;

import android.content.Context;

import com.fort.andJni.JniLib1730970399;

public class ParameterUtil {

    public ParameterUtil() {
        JniLib1730970399.cV(this, 17);
    }

    public static String SM2(Context context, Object data) {

        return (String) JniLib1730970399.cL(context, data, 18);
    }

    public static String getEncData(Object data) {


        return (String) JniLib1730970399.cL(data, 19);
    }

    public static String getTimeStamp() {


        return (String) JniLib1730970399.cL(20);
    }

    public static String toJson(Object data) {

        return (String) JniLib1730970399.cL(data, 21);
    }
}
