/*
 * Single parameterless callback for going on into a service.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface ServiceAgreementImp {
    void enterService();
}
