/*
 * Stand-in for the iFlytek xRTC SDK (not served): the screen sharing state. Capturing the screen is not rebuilt;
 * IXRTCCloud's start/pause/resume/stopScreenCapture move the state.
 */
package com.iflytek.xrtcsdk.conference.screenCapture;

public final class IXScreenCaptureManager {

    private static final IXScreenCaptureManager INSTANCE = new IXScreenCaptureManager();

    private final State state = new State();

    private IXScreenCaptureManager() {
    }

    public static IXScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public static final class State {
        private volatile boolean cast;
        private volatile boolean paused;

        /** Whether the screen is being shared (paused or not). */
        public boolean isCast() {
            return cast;
        }

        public void setCast(boolean cast) {
            this.cast = cast;
            if (!cast) {
                paused = false;
            }
        }

        public void setPaused(boolean paused) {
            this.paused = cast && paused;
        }
    }
}
