/*
 * Pairs a target with a primaryCode; enableSpace is true only for "full" input with a clickable
 * space key.
 */
package com.mpaas.safekeyboard.common.api

data class OperationInfo(var target: IInputTarget, var primaryCode: Int) {

    fun enableSpace(): Boolean {
        if (target.params.uiParams.inputType == "full") {
            return target.params.uiParams.fullKeyboardUiParams.spaceKey.isClickable
        }
        return false
    }

}
