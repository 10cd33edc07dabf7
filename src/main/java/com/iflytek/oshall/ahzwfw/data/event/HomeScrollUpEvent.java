/*
 * LiveEventBus event carrying the scroll state as a string code rather than a number, so receivers
 * compare text such as "1", not integers.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 判断首页网络请求是否成功，并且首页网格人是否有悬浮状态
 */
public class HomeScrollUpEvent implements LiveEvent {
    // 1，向上滑动 2，向下滑动  0，悬停状态
    private String scrollUp;

    public HomeScrollUpEvent(String scrollUp) {
        this.scrollUp = scrollUp;
    }

    public String getScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(String scrollUp) {
        this.scrollUp = scrollUp;
    }
}
