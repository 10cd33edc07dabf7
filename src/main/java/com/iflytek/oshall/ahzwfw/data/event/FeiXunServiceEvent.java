/*
 * LiveEventBus event with three boolean commands for the video service: show a stop dialog, stop
 * the service and hide the floating view. Only the default constructor exists, so each flag is
 * false until its setter runs, and an event posted without any setter calls requests nothing.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 飞讯视频服务事件
 */
public class FeiXunServiceEvent implements LiveEvent {
    // 显示当前页面停止弹窗
    private boolean showDialog;
    // 停止服务
    private boolean stopService;
    // 隐藏浮窗
    private boolean hideFloatView;

    public boolean isHideFloatView() {
        return hideFloatView;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isStopService() {
        return stopService;
    }

    public void setHideFloatView(boolean hideFloatView) {
        this.hideFloatView = hideFloatView;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setStopService(boolean stopService) {
        this.stopService = stopService;
    }
}
