/*
 * Callback that receives the finished input's result, which may be null.
 */
package com.mpaas.safekeyboard.api

interface IEncryptResultCallback {
    fun onFinishedInput(result: String?)
}
