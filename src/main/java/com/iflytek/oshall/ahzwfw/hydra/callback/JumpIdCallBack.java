/*
 * Declares one callback that receives a string id when a jump succeeds.
 */
package com.iflytek.oshall.ahzwfw.hydra.callback;

public interface JumpIdCallBack {
    void onJumpSuccess(String id);
}
