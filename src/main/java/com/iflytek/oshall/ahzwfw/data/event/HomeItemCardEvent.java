/*
 * LiveEventBus event carrying one boolean, set by the constructor, that tells receivers whether to
 * open the page switch for a home item. The setter can change the value before the event is
 * posted.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 点击liveEventBus 跳转special Card 目录
 * @ClassName: HomeItemCardEvent
 */
public class HomeItemCardEvent implements LiveEvent {
    public HomeItemCardEvent(boolean openHomeItem) {
        this.openHomeItemSwitchPage = openHomeItem;
    }

    private boolean openHomeItemSwitchPage;

    /**
     * 是否需要打开跳转页面
     */
    public boolean isOpenHomeItemSwitchPage() {
        return openHomeItemSwitchPage;
    }

    public void setOpenHomeItemSwitchPage(boolean openHomeItemSwitchPage) {
        this.openHomeItemSwitchPage = openHomeItemSwitchPage;
    }
}
