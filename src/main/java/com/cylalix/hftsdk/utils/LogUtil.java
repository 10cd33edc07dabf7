/*
 * Wraps android.util.Log so that each level writes only when the constant DEBUG flag is true and
 * the message is non-empty. Null or empty messages are dropped silently. Since DEBUG is fixed to
 * true, every non-empty message is logged.
 */
package com.cylalix.hftsdk.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log打印工具类
 *
 */

public final class LogUtil {

    // 日志开关
    public static final boolean DEBUG = true;

    public static void errorWithException(String tag,String msg,Exception e){
        if (DEBUG){
            // The throwable is logged only together with a non-empty message; an empty message
            // drops the exception too.
            if(!TextUtils.isEmpty(msg)){
                Log.e(tag, msg , e);
            }
        }
    }

    public static void error(String tag,String msg){
        if (DEBUG){
            if(!TextUtils.isEmpty(msg)){
                Log.e(tag, msg);
            }
        }
    }

    public static void info(String tag,String msg){
        if(DEBUG){
            if(!TextUtils.isEmpty(msg)){
                Log.i(tag, msg);
            }
        }
    }

    public static void verbose(String tag,String msg){
        if(DEBUG){
            if(!TextUtils.isEmpty(msg)){
                Log.v(tag, msg);
            }
        }
    }

    public static void debug(String tag,String msg){
        if(DEBUG){
            if(!TextUtils.isEmpty(msg)){
                Log.d(tag, msg);
            }
        }
    }



}
