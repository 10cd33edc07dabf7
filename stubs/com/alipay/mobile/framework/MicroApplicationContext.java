/*
 * Stand-in for the mPaaS framework (not served): the framework's application context. This code only passes it
 * through callback signatures (UpgradeForceExitCallback), so the stand-in is the bare type.
 */
package com.alipay.mobile.framework;

public interface MicroApplicationContext {
}
