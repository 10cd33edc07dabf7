/*
 * Callbacks an input target implements; only onFinishedInput and params have no default no-op
 * body.
 */
package com.mpaas.safekeyboard.common.api

interface IInputTarget {

    fun onKeyboardAdd(start: Int, end: Int, value: String, length: Int) {}

    fun onKeyboardDelete(length: Int) {}

    fun onFinishedInput(value: String?)

    fun onLineFeedKeyClicked() {}

    fun onKeyboardClear() {}

    val params: InputTargetParams
}
