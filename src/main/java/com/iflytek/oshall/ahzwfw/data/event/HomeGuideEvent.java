/*
 * LiveEventBus event holding one boolean that records whether the guide was clicked, set in the
 * constructor. The field is declared after the constructor, which Java allows.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 点击事事通navigation引导事件
 * @ClassName: HomeGuideEvent
 */
public class HomeGuideEvent implements LiveEvent {


    public HomeGuideEvent(boolean clickGuide) {
        this.isClickGuide = clickGuide;
    }

    //是否已经点击引导
    private boolean isClickGuide;

    public boolean isClickGuide() {
        return isClickGuide;
    }

    public void setClickGuide(boolean clickGuide) {
        isClickGuide = clickGuide;
    }
}
