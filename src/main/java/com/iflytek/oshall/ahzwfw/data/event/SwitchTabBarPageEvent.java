package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Asks the home shell to show a tab by name: "tab_message" or "tab_service".
 */
public class SwitchTabBarPageEvent implements LiveEvent {

    private String tabName;

    public SwitchTabBarPageEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
