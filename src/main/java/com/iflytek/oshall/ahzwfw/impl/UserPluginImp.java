/*
 * Two parameterless callbacks, one for leaving a service and one for entering it.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface UserPluginImp {

    void exitService();

    void enterService();

}
