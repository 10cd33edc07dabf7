package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Asks the search screen to switch to the result tab at position (0 services, 1 halls, 3 information).
 */
public class SearchMoreEvent implements LiveEvent {

    private int position;

    public SearchMoreEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
