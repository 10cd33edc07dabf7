/*
 * Mutable code-and-message pair that NativeLoader's file calls take and return.
 */
package com.ixnetia.sts.jni

data class JniModel(
    var code: Int = 0,
    var msg: String = ""
)
