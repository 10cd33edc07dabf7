/*
 * Holds an encryption type and optional public key, plus a length limit and placeholder string.
 */
package com.mpaas.safekeyboard.common.api

class EncryptParams constructor(var encryptType: String, var publicKey: String?) {
    var maxLength = -1

    var placeHolder = "*"

    /**
     * Deprecated
     */
    @Deprecated(message = "not support")
    var encryptInUiThread = true
}
