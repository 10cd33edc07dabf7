/*
 * LiveEventBus event telling the home screen drawer whether to open and whether it may be swiped.
 * Both booleans come from the only constructor, which has no defaults, so every sender must state
 * both values.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

// 首页DrawerLayout 左右侧菜单事件
public class HomeDrawerEvent implements LiveEvent {

    private String wauthToken;
    // 是否展开
    private boolean openDrawer;
    // 是否可以滑动
    private boolean isScroll;

    public HomeDrawerEvent(boolean openDrawer, boolean isScroll) {
        this.openDrawer = openDrawer;
        this.isScroll = isScroll;
    }

    public boolean isOpenDrawer() {
        return openDrawer;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setOpenDrawer(boolean openDrawer) {
        this.openDrawer = openDrawer;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
