/*
 * Holds the four values for one detection in final fields, readable both directly and through
 * getters; nothing here checks or changes them.
 */
package com.ixdario.fido.sdk;

/**
 * The liveness platform's parameters for one detection, as the platform issued them.
 */
public class PlatformInfo {
    public final String actionSequence;
    public final String sessionId;
    public final String sceneId;
    public final String flowId;

    /**
     * Any argument may be null; each value is stored exactly as given.
     */
    public PlatformInfo(String actionSequence, String sessionId, String sceneId, String flowId) {
        this.actionSequence = actionSequence;
        this.sessionId = sessionId;
        this.sceneId = sceneId;
        this.flowId = flowId;
    }

    public String getActionSequence() {
        return actionSequence;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getFlowId() {
        return flowId;
    }
}
