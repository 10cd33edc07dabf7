/*
 * LiveEventBus event whose only payload is a string passed to the constructor. Receivers read it
 * with getEvaluationComplete, and the setter lets a sender change it before posting.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description:提交评价之后通知服务首页刷新
 */
public class EvaluationCompleteEvent implements LiveEvent {

    private String evaluationComplete;

    public EvaluationCompleteEvent(String evaluationComplete) {
        this.evaluationComplete = evaluationComplete;
    }

    public String getEvaluationComplete() {
        return evaluationComplete;
    }

    public void setEvaluationComplete(String evaluationComplete) {
        this.evaluationComplete = evaluationComplete;
    }
}
