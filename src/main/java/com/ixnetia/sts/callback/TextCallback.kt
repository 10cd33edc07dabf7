/*
 * Declares a callback with separate entry points for delivering a value string and a message
 * string.
 */
package com.ixnetia.sts.callback

interface TextCallback {
    fun deliverValue(value: String)
    fun deliverMessage(message: String)
}
