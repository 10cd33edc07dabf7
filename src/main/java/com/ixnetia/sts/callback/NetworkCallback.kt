/*
 * Receives the code and message of a finished request, split into success and failure.
 */
package com.ixnetia.sts.callback

interface NetworkCallback {

    fun onNetworkSuccess(code: Int, msg: String)

    fun onNetworkFailure(code: Int, msg: String)
}
