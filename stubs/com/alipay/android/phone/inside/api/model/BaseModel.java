/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): the base of an operation request; each
 * request names its operation.
 */
package com.alipay.android.phone.inside.api.model;

public abstract class BaseModel {

    /** Name of the operation this request starts. */
    public abstract String getOperaion();
}
