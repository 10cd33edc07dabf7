/*
 * Builds a letter-and-digit keyboard from two full rows of ten, a centred row of nine and a bottom
 * row framed by wide shift and delete keys, placing every key by hand in layoutKeys. Key codes go
 * first to KeyboardMode.onKey, and only shift is handled locally. Shift flips the shared
 * isLowerCase flag and rewrites letter codes and labels in place. There is no callback, so presses
 * never switch keyboards or vibrate from this class.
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

//数字字母键盘
internal class LetterNumberKeyboard(context: Context) : BaseKeyboard(context, R.xml.keyboard_num_letter), KeyboardMode {

    /**
     * Row sizes agree with layoutKeys. It treats indices 0 to 19 as two rows of ten, 20 to 28 as
     * the centred row, and 29 onward as the bottom row.
     */
    init {
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 9
        characterType = 9
    }

    /**
     * Assumes isLowerCase already holds the new case. Lowercase adds 32, so 'B' 66 becomes 'b' 98,
     * and uppercase subtracts 32. Digit keys and function keys fall outside both ranges and are
     * left alone.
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
        shuffleKeys(0);
        shuffleKeys(1);
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        val horizontalGap = layoutParam.keyHorizontalGap
        val horizontalMargin = layoutParam.keyboardPaddingHorizontal
        // With totalWidth 1080, keyWidth 90 and gap 10, the offset is (1080-810-80)/2 = 95. This
        // centres nine keys across the whole width, ignoring the horizontal padding.
        val offset = (totalWidth - keyWidth * 9 - horizontalGap * 8) * 1f / 2  //第三行开始  ,该行只有9个按键
        val edgeWidth = ceil(((totalWidth - horizontalMargin * 2 - keyWidth * 7 - horizontalGap * 8) * 1f / 2).toDouble()).toInt() //第四排 shift、删除键的宽度
        totalHeight = keyHeight * 4 + layoutParam.keyVerticalGap * 3 + layoutParam.keyboardPaddingVertical * 2

        keys.forEachIndexed { i, key ->
            val rowIndex = getRowIndex(i)
            key.width = keyWidth
            key.height = keyHeight
            key.y = layoutParam.keyboardPaddingVertical + rowIndex * key.height + layoutParam.keyVerticalGap * rowIndex
            when(rowIndex){
                // i % 10 gives the column in both ten-key rows; for example, index 13 is column 3
                // of row 1.
                0, 1 -> key.x = layoutParam.keyboardPaddingHorizontal + (i%10) * (keyWidth + layoutParam.keyHorizontalGap)
                2 -> key.x = offset.toInt() + ((i-20) % 9) * (keyWidth + layoutParam.keyHorizontalGap)
                3 -> {
                    when (key.codes[0]) {
                        Keyboard.KEYCODE_SHIFT -> key.width = edgeWidth
                        Keyboard.KEYCODE_DELETE -> key.width = edgeWidth
                        else -> key.width = keyWidth
                    }
                    // Index 29 is the left edge key, placed at the padding. Index 31 (position 2)
                    // sits at padding + edgeWidth + gap + 1 × (keyWidth + gap).
                    if ((i - 29) % 9 > 0) {
                        key.x =
                            layoutParam.keyboardPaddingHorizontal + edgeWidth + layoutParam.keyHorizontalGap + ((i - 29) % 9 - 1) * (keyWidth + layoutParam.keyHorizontalGap)
                    } else {
                        key.x = layoutParam.keyboardPaddingHorizontal
                    }
                }
            }
            LogWrapper.debug("mpaas_keyboard_ui", "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}")
        }
    }

    override fun onKey(target: IInputTarget, primaryCode: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        // Only shift is handled when KeyboardMode.onKey leaves the code unconsumed, and true is
        // returned either way.
        if(!KeyboardMode.onKey(target, primaryCode)){
            when(primaryCode){
                Keyboard.KEYCODE_SHIFT ->{
                    isLowerCase = !isLowerCase
                    toggleKeyCase()
                }
            }
        }
        return true;
    }

    override val inputType: String
        get() = "letter_number"

    override fun isCharacterCode(primaryCode: Int): Boolean {
        return KeyboardMode.isCharacterCode(primaryCode)
    }

    /**
     * Only a key directly under the point counts; gaps yield an empty array.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        keys.forEachIndexed { index, key ->
            if (key.isInside(x, y)) return intArrayOf(index)
        }
        return intArrayOf()
    }

    override fun applyUiParams(params: UiParams) {
        //do nothing
    }

    override val keyboard: Keyboard
        get() = this
}
