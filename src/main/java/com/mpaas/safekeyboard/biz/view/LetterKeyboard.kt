/*
 * Lays out and handles a letter keyboard whose keys are placed by hand rather than by the XML
 * geometry. layoutKeys sets each key's width, height, x and y from KeyboardLayoutParams and the
 * base totalWidth and keyWidth, and getNearestKeys then matches touches against those rectangles.
 * Each press goes first to KeyboardMode.onKey. Codes it leaves unconsumed are handled here:
 * switching layouts through the callback, sending a line feed to the target, or flipping case.
 * Shift mutates the shared isLowerCase flag and rewrites letter keys' codes and labels in place.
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

/**
 * Letter-only layout: rows of 10, 9 and 9 keys plus a function row. Every key press ends in
 * callback.vibrate().
 */
internal class LetterKeyboard(context: Context, keyboardTypeCallback: KeyboardTypeCallback) : BaseKeyboard(context, R.xml.keyboard_letter_only_switch), KeyboardMode {

    /**
     * Supplies switchTo and vibrate for onKey; it is never null here, unlike the nullable callback
     * in NumberKeyboard.
     */
    private var callback: KeyboardTypeCallback = keyboardTypeCallback


    /**
     * These row sizes agree with the offsets that layoutKeys subtracts: 10 for the second row and
     * 19 for the third.
     */
    init {
        firstRowSize = 10
        secondRowSize = 9
        thirdRowSize = 9
        characterType = 4
    }

    /**
     * Must run after isLowerCase has been flipped, since it converts toward the new case. For
     * lowercase it adds 32 to a letter code, so 'A' 65 becomes 'a' 97; for uppercase it subtracts
     * 32. Only ASCII letter codes are touched, so function keys keep their negative codes.
     */
    private fun toggleKeyCase() {
        keys.forEach {
            when (it.codes[0]) {
                in 'a'.code..'z'.code,
                in 'A'.code..'Z'.code -> {
                    it.label = if (isLowerCase) it.label?.toString()?.toLowerCase() else it.label?.toString()?.toUpperCase()
                    if (isLowerCase) it.codes[0] = it.codes[0] + 32
                    else it.codes[0] = it.codes[0] - 32
                }
            }
        }
    }

    fun selectLayoutMode() {
        shuffleKeys(1);
    }

    /**
     * Always returns true, and vibrate runs whether or not the base class consumed the key.
     */
    override fun onKey(target: IInputTarget, primaryCode: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        // KeyboardMode.onKey gets the first chance at the code; the local cases below run only
        // when it returns false.
        if (!KeyboardMode.onKey(target, primaryCode)) {
            when (primaryCode) {
                -101 -> target.onLineFeedKeyClicked()
                -23 -> callback.switchTo(3)
                -21 -> callback.switchTo(2)
                Keyboard.KEYCODE_SHIFT -> {
                    // Flip before toggleKeyCase, which reads the new value to decide the
                    // direction.
                    isLowerCase = !isLowerCase
                    toggleKeyCase()
                }
            }
            callback.vibrate()
        } else {
            callback.vibrate()
        }

        return true
    }

    override val inputType: String
        get() = "full"

    override fun isCharacterCode(primaryCode: Int) = KeyboardMode.isCharacterCode(primaryCode)
    /**
     * Worked numbers with totalWidth 1080, padding 10, keyWidth 90 and gap 10. The offset is
     * (1080-810-80)/2 = 95, so the nine-key row is centred on the full width without using the
     * padding. edgeWidth is ceil((1080-20-630-80)/2) = 175. spaceKeyWidth is 390, and
     * functionKeyWidth is ceil(650/3) = 217.
     */
    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        val horizontalGap = layoutParam.keyHorizontalGap
        val horizontalMargin = layoutParam.keyboardPaddingHorizontal
        val offset = (totalWidth - keyWidth * 9 - horizontalGap * 8) * 1f / 2  //第二行开始  ,该行只有9个按键
        val edgeWidth = ceil(((totalWidth - horizontalMargin * 2 - keyWidth * 7 - horizontalGap * 8) * 1f / 2).toDouble()).toInt() //第三排 shift、删除键的宽度
        val spaceKeyWidth = keyWidth * 4 + horizontalGap * 3
        val functionKeyWidth = ceil(((totalWidth - horizontalMargin * 2 - spaceKeyWidth - horizontalGap * 2) * 1f / 3).toDouble()).toInt() //第四排功能键的宽度
        // Four rows of keys, three gaps between them, and vertical padding above and below.
        totalHeight = keyHeight * 4 + layoutParam.keyVerticalGap * 3 + layoutParam.keyboardPaddingVertical * 2
        keys.forEachIndexed { i, key ->
            val rowIndex = getRowIndex(i)
            key.width = keyWidth
            key.height = keyHeight
            // y depends only on the row; for example, row 2 with padding 8, height 100 and gap 12
            // sits at 8 + 200 + 24 = 232.
            key.y = layoutParam.keyboardPaddingVertical + rowIndex * key.height + layoutParam.keyVerticalGap * rowIndex
            when (rowIndex) {
                0 -> {
                    key.x = layoutParam.keyboardPaddingHorizontal + (i % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                }
                1 -> {
                    key.x = offset.toInt() + ((i - 10) % 9) * (keyWidth + layoutParam.keyHorizontalGap)
                }
                2 -> {
                    when (key.codes[0]) {
                        Keyboard.KEYCODE_SHIFT -> {
                            key.width = edgeWidth
                        }
                        Keyboard.KEYCODE_DELETE -> {
                            key.width = edgeWidth
                        }
                        else -> key.width = keyWidth
                    }
                    // Position 0 of this row is the left edge key, placed at the padding. Later
                    // positions start after one edge-width key and a gap, so position 3 lands at
                    // padding + edgeWidth + gap + 2 × (keyWidth + gap). Widths are chosen by code,
                    // not by position.
                    if ((i - 19) % 9 > 0) {
                        key.x =
                            layoutParam.keyboardPaddingHorizontal + edgeWidth + layoutParam.keyHorizontalGap + ((i - 19) % 9 - 1) * (keyWidth + layoutParam.keyHorizontalGap)
                    } else {
                        key.x = layoutParam.keyboardPaddingHorizontal
                    }
                }
                3 -> {//第四行
                    // Function-row keys are placed by code, left to right: -21, -23, space, then
                    // -101.
                    when (key.codes[0]) {
                        -21 -> {
                            key.width = functionKeyWidth
                            key.x = layoutParam.keyboardPaddingHorizontal
                        }
                        -23 -> {
                            key.width = functionKeyWidth
                            key.x = layoutParam.keyboardPaddingHorizontal + functionKeyWidth + layoutParam.keyHorizontalGap
                        }
                        ' '.code -> {
                            key.width = spaceKeyWidth
                            key.x = layoutParam.keyboardPaddingHorizontal + functionKeyWidth * 2 + layoutParam.keyHorizontalGap * 2
                        }
                        -101 -> {
                            key.width = functionKeyWidth
                            key.x = layoutParam.keyboardPaddingHorizontal + functionKeyWidth * 2 + layoutParam.keyHorizontalGap * 2 + spaceKeyWidth + layoutParam.keyHorizontalGap
                        }
                    }
                }
            }
            LogWrapper.debug("mpaas_keyboard_ui", "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}")
        }
    }

    /**
     * Returns only the first key whose rectangle contains the point, and an empty array for
     * touches in gaps. This replaces the framework's proximity list, so a near miss selects
     * nothing.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        keys.forEachIndexed { index, key ->
            if (key.isInside(x, y)) return intArrayOf(index)
        }
        return intArrayOf()
    }

    /**
     * UiParams have no effect on this layout.
     */
    override fun applyUiParams(params: UiParams) {
        //do nothing
    }

    /**
     * The class is itself the Keyboard that KeyboardMode callers render.
     */
    override val keyboard: Keyboard
        get() = this
}
