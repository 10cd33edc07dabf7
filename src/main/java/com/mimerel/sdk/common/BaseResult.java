/*
 * Empty Serializable class with only a public no-argument constructor.
 */
package com.mimerel.sdk.common;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public BaseResult() {
    }
}
