package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Description: 首页搜索文字栏切换事件
 */
public class HallSelectEvent implements LiveEvent {
}
