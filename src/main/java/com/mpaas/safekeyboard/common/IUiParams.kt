/*
 * Lets keyboard drawing code ask for a key's background, icon, text size and color. Implementers
 * supply getKeyUiParams, and the default methods read fields from its result. Upper-state icon and
 * background are null unless getSwitchUpperStateUiParams is overridden, and labels default to
 * null.
 */
package com.mpaas.safekeyboard.common

import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard

interface IUiParams {

    fun getKeyUiParams(key: Keyboard.Key): KeyUiParams

    fun getSwitchUpperStateUiParams(): KeyUiParams? = null

    fun getUpperStateIcon(): Drawable? = getSwitchUpperStateUiParams()?.icon

    fun getUpperStateBg(): Drawable? = getSwitchUpperStateUiParams()?.bg

    fun getBg(key: Keyboard.Key): Drawable? = getKeyUiParams(key).bg

    fun getKeyIcon(key: Keyboard.Key): Drawable? = getKeyUiParams(key).icon

    fun getKeyLabel(key: Keyboard.Key): String? = null

    fun getKeyTextSize(key: Keyboard.Key): Int = getKeyUiParams(key).textSize

    fun getKeyTextColor(key: Keyboard.Key): Int = getKeyUiParams(key).textColor
}
