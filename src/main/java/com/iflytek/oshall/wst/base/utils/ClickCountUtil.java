package com.iflytek.oshall.wst.base.utils;

/**
 * 描述：防止重复点击
 */
public class ClickCountUtil {

    /**
     * 两次点击之间的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime = 0;

    /**
     * 是否可以响应本次点击
     *
     * @return true：距上次被接受的点击已超过间隔，本次点击有效；false：点击过快，应忽略
     */
    public static synchronized boolean isFastClick() {
        // Only accepted clicks move the stamp, so a burst of taps is let through once per
        // interval. A clock set backwards also lets the click through.
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME || curClickTime < lastClickTime) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
