/*
 * Single parameterless callback fired when a selection is made.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WauthOtherImp {
    void select();
}
