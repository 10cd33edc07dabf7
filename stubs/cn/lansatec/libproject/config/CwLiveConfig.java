/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): detection settings and callbacks, set fluently;
 * startActivty opens the detection screen with them. The licence is kept, not checked: no detection engine runs.
 */
package cn.lansatec.libproject.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;

public class CwLiveConfig {

    private String licence = "";
    private String packageLicence = "";
    private String platformActionSequence = "";
    private String platformSessionId = "";
    private String platformSceneId = "";
    private String platformFlowId = "";
    private int facing;
    private int flashType;
    private int hackMode;
    private List<Integer> actionList = new ArrayList<>();
    private int actionCount;
    private boolean randomAction;
    private int prepareStageTimeout;
    private int actionStageTimeout;
    private boolean playSound;
    private boolean showReadyPage;
    private boolean showSuccessResultPage;
    private boolean showFailResultPage;
    private int imageCompressionRatio;
    private ResultPageCallback resultPageCallback;
    private FrontDetectCallback frontDetectCallback;

    public CwLiveConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public CwLiveConfig packageLicence(String packageLicence) {
        this.packageLicence = packageLicence;
        return this;
    }

    public CwLiveConfig platformActionSequence(String sequence) {
        this.platformActionSequence = sequence;
        return this;
    }

    public CwLiveConfig platformSessionId(String sessionId) {
        this.platformSessionId = sessionId;
        return this;
    }

    public CwLiveConfig platformSceneId(String sceneId) {
        this.platformSceneId = sceneId;
        return this;
    }

    public CwLiveConfig platformFlowId(String flowId) {
        this.platformFlowId = flowId;
        return this;
    }

    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public CwLiveConfig flashType(int flashType) {
        this.flashType = flashType;
        return this;
    }

    public CwLiveConfig hackMode(int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    public CwLiveConfig actionList(List<Integer> actionList) {
        this.actionList = actionList;
        return this;
    }

    public CwLiveConfig actionCount(int actionCount) {
        this.actionCount = actionCount;
        return this;
    }

    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    /** Seconds the preparation stage may take; 0 for no limit. */
    public CwLiveConfig prepareStageTimeout(int seconds) {
        this.prepareStageTimeout = seconds;
        return this;
    }

    /** Seconds each action may take before the detection fails with a timeout. */
    public CwLiveConfig actionStageTimeout(int seconds) {
        this.actionStageTimeout = seconds;
        return this;
    }

    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public CwLiveConfig showReadyPage(boolean showReadyPage) {
        this.showReadyPage = showReadyPage;
        return this;
    }

    public CwLiveConfig showSuccessResultPage(boolean show) {
        this.showSuccessResultPage = show;
        return this;
    }

    public CwLiveConfig showFailResultPage(boolean show) {
        this.showFailResultPage = show;
        return this;
    }

    public CwLiveConfig imageCompressionRatio(int ratio) {
        this.imageCompressionRatio = ratio;
        return this;
    }

    public CwLiveConfig resultPageCallback(ResultPageCallback callback) {
        this.resultPageCallback = callback;
        return this;
    }

    public CwLiveConfig frontDetectCallback(FrontDetectCallback callback) {
        this.frontDetectCallback = callback;
        return this;
    }

    /** Opens the detection screen (cls, normally LiveStartActivity) with this configuration. */
    public void startActivty(Context context, Class<?> cls) {
        Builder.setLiveConfig(this);
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getLicence() {
        return licence;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }

    public boolean isShowFailResultPage() {
        return showFailResultPage;
    }

    public ResultPageCallback getResultPageCallback() {
        return resultPageCallback;
    }

    public FrontDetectCallback getFrontDetectCallback() {
        return frontDetectCallback;
    }
}
