/*
 * Provides a three-column digit pad in two variants, chosen by constructor. One is a plain grid;
 * the other has a bottom row of two keyboard-switch keys, a middle key and a wide delete key. The
 * callbackMode flag set by the constructor picks the layout branch in layoutKeys. The nullable
 * callback means switching and vibration in onKey happen only in the second variant. applyUiParams
 * rewrites one key's code and label among 'X', '.' and the blank code -100. layoutKeys derives
 * keyWidth and keyHeight itself from totalWidth.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import kotlin.math.ceil

internal class NumberKeyboard : BaseKeyboard, KeyboardMode {
    /**
     * True only when built with a callback; it selects the bottom-row branch in layoutKeys.
     */
    private var callbackMode: Boolean = false

    /**
     * Null for the plain number pad, so the ?. calls in onKey neither switch keyboards nor call
     * vibrate.
     */
    private var callback: KeyboardTypeCallback? = null

    /**
     * 纯数字键盘
     */
    constructor (context: Context) : super(context, R.xml.keyboard_num_only) {
        firstRowSize = 3
        secondRowSize = 3
        thirdRowSize = 3
        characterType = 3
    }

    /**
     * 数字键盘，底部一行为两个切换键、中间键和删除键
     */
    constructor (context: Context, keyboardTypeCallback: KeyboardTypeCallback) : super(context, R.xml.keyboard_num_switch) {
        firstRowSize = 3
        secondRowSize = 3
        thirdRowSize = 3
        characterType = 4;
        this.callbackMode = true
        this.callback = keyboardTypeCallback
    }

    // -100 为无内容的空白键
    override fun applyUiParams(params: UiParams) {
        val uiParams = params;
        // Each branch converts from both other states, so calls can be repeated with different
        // params. ID-card mode turns '.' or blank into 'X', and containDot turns blank or 'X' into
        // '.'. Otherwise '.' or 'X' become the blank -100 with a space label. ID-card mode is
        // checked first and wins over containDot.
        if (uiParams.numberKeyboardUiParams.IDCard_mode) {
            keys.forEach { key ->
                when (key.codes[0]) {
                    -100, '.'.code -> {
                        key.codes[0] = 'X'.code
                        key.label = "X"
                    }
                }
            }
        } else {
            if (uiParams.numberKeyboardUiParams.containDot) {
                keys.forEach { key ->
                    when (key.codes[0]) {
                        -100 -> {
                            key.codes[0] = '.'.code
                            key.label = "."
                        }
                        'X'.code -> {
                            key.codes[0] = '.'.code
                            key.label = "."
                        }
                    }
                }
            } else {
                keys.forEach { key ->
                    when (key.codes[0]) {
                        '.'.code -> {
                            key.codes[0] = -100
                            key.label = " "
                        }
                        'X'.code -> {
                            key.codes[0] = -100
                            key.label = " "
                        }
                    }
                }
            }
        }
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // Three keys and two gaps span totalWidth, rounded up. totalWidth 1000 and gap 10 give
        // ceil(980/3) = 327, and a ratio of 0.5 would give keyHeight ceil(163.5) = 164.
        keyWidth = ceil((1.0f * (totalWidth - layoutParam.keyHorizontalGap * 2) / 3f).toDouble()).toInt()
        keyHeight = ceil((keyWidth * layoutParam.keyNormalWHRatio).toDouble()).toInt()
        // Unlike the letter layouts, no vertical padding is added to the height.
        totalHeight = keyHeight * 4 + layoutParam.keyVerticalGap * 3
        if (!callbackMode) {
            keys.forEachIndexed { i, key ->
                key.width = keyWidth
                key.height = keyHeight
                // In the plain grid, index 7 is column 1 of row 2, so with the numbers above x =
                // 337 and y = 2 × (164 + vertical gap).
                key.x = (i % 3) * (keyWidth + layoutParam.keyHorizontalGap)
                key.y = (i / 3) * (keyHeight + layoutParam.keyVerticalGap)
                LogWrapper.debug("mpaas_keyboard_ui", "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}")
            }
        } else {
            // Three wide keys plus one normal key and three gaps fill the bottom row: (1000 - 30 -
            // 327)/3 rounds up to 215.
            val spaceKeyWidth = ceil((1.0f * (totalWidth - layoutParam.keyHorizontalGap * 3 - keyWidth) / 3f).toDouble()).toInt()
            keys.forEachIndexed { index, key ->
                val rowIndex = getRowIndex(index)
                key.y = rowIndex * (keyHeight + layoutParam.keyVerticalGap)
                key.height = keyHeight
                when (rowIndex) {//修改底部一行按键的宽度和坐标
                    in 0..2 -> {
                        key.width = keyWidth
                        key.x = (index % 3) * (keyWidth + layoutParam.keyHorizontalGap)
                    }
                    else -> {
                        // Bottom-row keys are placed by code: -21, -22, the middle key, then
                        // delete. With zero padding and the numbers above, they start at 0, 225,
                        // 450 and 787.
                        when (key.codes[0]) {
                            -21 -> {
                                key.width = spaceKeyWidth
                                key.x = layoutParam.keyboardPaddingHorizontal
                            }
                            -22 -> {
                                key.width = spaceKeyWidth
                                key.x = layoutParam.keyboardPaddingHorizontal + spaceKeyWidth + layoutParam.keyHorizontalGap
                            }
                            Keyboard.KEYCODE_DELETE -> {
                                key.width = spaceKeyWidth
                                key.x = layoutParam.keyboardPaddingHorizontal + spaceKeyWidth * 2 + keyWidth + layoutParam.keyHorizontalGap * 3
                            }
                            else -> {
                                key.width = keyWidth
                                key.x = layoutParam.keyboardPaddingHorizontal + spaceKeyWidth * 2 + layoutParam.keyHorizontalGap * 2
                            }
                        }
                    }
                }
                LogWrapper.debug("mpaas_keyboard_ui", "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}")
            }
        }
    }

    fun selectNumberMode() {
        shuffleKeys(0);
    }

    override fun onKey(target: IInputTarget, primaryCode: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        // KeyboardMode.onKey is asked first. -22 switches to 4 and -21 to 2, but only when a
        // callback exists, and true is returned in every case.
        if (!KeyboardMode.onKey(target, primaryCode)) {
            when (primaryCode) {
                -22 -> callback?.switchTo(4)
                -21 -> callback?.switchTo(2)
            }
            callback?.vibrate()
        } else {
            callback?.vibrate()
        }
        return true;
    }

    override val inputType: String //数字键盘
        get() = "number_only"

    /**
     * No code counts as a character here, whatever KeyboardMode.isCharacterCode would report.
     */
    override fun isCharacterCode(primaryCode: Int): Boolean {
        return false;
    }


    /**
     * Returns the instance itself as the Keyboard.
     */
    override val keyboard: Keyboard
        get() = this

    companion object
}
