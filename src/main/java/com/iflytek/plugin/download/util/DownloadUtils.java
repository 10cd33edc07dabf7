/*
 * Rounds a float to two decimal places, with halves rounded up.
 */
package com.iflytek.plugin.download.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 下载工具
 */
public class DownloadUtils {

    /**
     * 四舍五入保留两位小数，如 12.345 得到 12.35
     */
    public static float keepTwoDecimal(float value) {
        // NaN and the infinities have no decimal form, so they are returned unchanged.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Going through Float.toString rounds the printed digits rather than the binary value, so
        // 2.675f gives 2.68 instead of 2.67.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
