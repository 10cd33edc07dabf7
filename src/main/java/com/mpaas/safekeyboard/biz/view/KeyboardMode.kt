/*
 * Defines what every keyboard layout supplies: UI parameters, key handling, the Android Keyboard
 * it draws, character classification and an input type name. The companion holds the shared
 * handling. onKey sends character keys and delete to OperationDispatcher and returns false for
 * anything else, so the layout's own onKey can handle shift, mode switches and line feed.
 */
package com.mpaas.safekeyboard.biz.view

import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.biz.operation.OperationDispatcher
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.OperationInfo

interface KeyboardMode {
    fun applyUiParams(params: UiParams)
    fun onKey(target: IInputTarget, primaryCode: Int): Boolean
    val keyboard: Keyboard
    fun isCharacterCode(primaryCode: Int): Boolean
    val inputType: String

    companion object {
        fun onKey(target: IInputTarget, primaryCode: Int): Boolean {

            LogWrapper.debug("mpaas_keyboard_ui", "NumberKeyboard onKey")
            var clickable: Boolean;
            // Only a "full" input type checks whether the space key is clickable; that flag goes
            // to the classifier, so it can change whether space counts as a character.
            if (target.params.uiParams.inputType == "full") {
                clickable = target.params.uiParams.fullKeyboardUiParams.spaceKey.isClickable
            } else {
                clickable = false
            }
            val characterType = Utils.getInputCharacterType(primaryCode, clickable)
            // A non-negative character type marks an input character.
            if (characterType >= 0) {
                val operationInfo = OperationInfo(target, primaryCode)
                val operationDispatcher =
                    OperationDispatcher.getInstance()
                operationDispatcher.dispatch(operationInfo)
                return true
            } else {
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    val operationInfo = OperationInfo(target, primaryCode)
                    val operationDispatcher =
                        OperationDispatcher.getInstance()
                    operationDispatcher.dispatch(operationInfo)
                    return true
                }
            }
            // False tells the calling layout the key is its own to handle.
            return false
        }

        /**
         * Always classifies with the clickable flag off, whatever the input type.
         */
        fun isCharacterCode(primaryCode: Int): Boolean {
            val characterType = Utils.getInputCharacterType(primaryCode, false)
            return characterType >= 0
        }
    }
}
