package com.ixdario.fido.sdk;

import android.content.Context;

import com.iflytek.oshall.wst.base.utils.SystemUtils;

/**
 * Screen size conversions.
 */
public class s5 {

    private s5() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int g(Context context, float dpValue) {
        return SystemUtils.dp2px(context, dpValue);
    }
}
