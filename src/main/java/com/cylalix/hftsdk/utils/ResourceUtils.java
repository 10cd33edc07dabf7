package com.cylalix.hftsdk.utils;

import com.cylalix.hftsdk.HftApplication;

/**
 * Resources of the SDK's application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return HftApplication.getAppContext().getString(resId);
    }
}
