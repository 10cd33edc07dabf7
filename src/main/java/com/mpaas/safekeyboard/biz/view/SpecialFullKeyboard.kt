/*
 * Builds a symbols-only keyboard of four rows with ten keys each from the keyboard_special_full
 * layout. The four lineN lists hold the code for each key position. shuffleKeys reorders the 35
 * symbols, refills those lists and calls updateKeys, which writes codes and labels into the keys.
 * layoutKeys places every key in a uniform grid. onKey lets KeyboardMode.onKey handle a key first,
 * then handles enter and the ABC and 123 keys through the callback.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import java.util.Collections

/**
 * 特殊的全键盘
 */
class SpecialFullKeyboard(
    context: Context,
    keyboardTypeCallback: KeyboardTypeCallback
) : BaseKeyboard(context, R.xml.keyboard_special_full),
    KeyboardMode {
    /**
     * 键盘类型回调，通过它切换键盘
     */
    private val callback = keyboardTypeCallback

    /**
     * 所有字符，共35个
     */
    private var symbolsAll = arrayListOf(
        91, 93, 123, 125, 35, 37, 94, 42, 43, 61, // [ ] { } # % ^ * + =
        45, 47, 58, 59, 40, 41, 36, 38, 64, 34, // - / : ; ( ) $ & @ "
        95, 92, 124, 126, 60, 62, 8364, 163, 165, // _ \ | ~ < > € £ ¥
        183, 46, 44, 63, 33, 39 // · . , ? ! '
    )
    private var line0 = arrayListOf(
        91, 93, 123, 125, 35, 37, 94, 42, 43, 61
    )
    private var line1 = arrayListOf(
        45, 47, 58, 59, 40, 41, 36, 38, 64, 34
    )

    /**
     * 最后一个为退格键
     */
    private var line2 = arrayListOf(
        95, 92, 124, 126, 60, 62, 8364, 163, 165, -5
    )

    /**
     * ABC、123、符号、空格、回车
     */
    private var line3 = arrayListOf(
        -22, -23, 183, 46, 44, 63, 33, 39, 32, -101
    )

    init {
        // 此键盘的前三行各10个键
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 10
        // 修改这个键盘的字符类型
        characterType = 10
    }

    /**
     * 更新按键，根据在行中的顺序
     */
    private fun updateKeys() {
        // Only codes[0] of each key is rewritten. The row from getRowIndex picks which line list
        // supplies it, and the index is reduced to a position 0 to 9 within that row.
        keys.forEachIndexed { index, key ->
            val row = getRowIndex(index)
            val codes = key.codes
            when (row) {
                0 -> {
                    codes[0] = line0[(index + 0) % 10]
                }

                1 -> {
                    codes[0] = line1[(index - 10) % 10]
                }

                2 -> {
                    codes[0] = line2[(index - 20) % 10]
                }

                3 -> {
                    // For keys 30 to 39, (index - 20) % 10 still yields 0 to 9; for example, index
                    // 32 gives 12 % 10 = 2.
                    codes[0] = line3[(index - 20) % 10]
                }
            }

            when {
                // Positive codes are character code points and become their own label. Other
                // negative codes, such as backspace and enter, keep the label they already have.
                codes[0] > 0 -> key.label = codes[0].toChar().toString()
                codes[0] == -22 -> key.label = "ABC"
                codes[0] == -23 -> key.label = "123"
            }
        }

    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // Four rows, three gaps between them and padding above and below: keyHeight 100, gap 10
        // and padding 20 give 400 + 30 + 40 = 470.
        totalHeight =
            keyHeight * 4 + layoutParam.keyVerticalGap * 3 + layoutParam.keyboardPaddingVertical * 2

        keys.forEachIndexed { index, key ->
            val row = getRowIndex(index)

            key.width = keyWidth
            key.height = keyHeight
            key.y = layoutParam.keyboardPaddingVertical + key.height * row +
                    layoutParam.keyVerticalGap * row
            // Every row uses the same x formula because each row has ten keys of equal width.
            when (row) {
                0 -> {
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                }

                1 -> {
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                }

                2 -> {
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                }

                3 -> {
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                }
            }

            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label}}"
            )
        }
    }

    /**
     * 对字符进行乱序
     */
    fun shuffleKeys() {
        Collections.shuffle(symbolsAll)
        // i runs from 0 to 28: 0–9 fill line0, 10–19 fill line1, and 20–28 fill line2 slots 0–8.
        for (i in 0 until firstRowSize + secondRowSize + thirdRowSize - 1) { // 第三行最后一个为退格键
            if (i < 10) {
                line0[i] = symbolsAll[i]
            } else if (i < secondRowSize + firstRowSize) {
                line1[i - secondRowSize] = symbolsAll[i]
            } else if (i < secondRowSize + firstRowSize + secondRowSize - 1) {
                line2[i - secondRowSize - firstRowSize] = symbolsAll[i]
            }
        }
        val alllength = symbolsAll.size
        // 第四行中间的符号键取剩余的字符
        for (i in 2..7) {
            // The six middle slots of the fourth row take the last six shuffled symbols: i = 2
            // reads index 34 and i = 7 reads index 29. Together with the 29 used above, each of
            // the 35 symbols appears once.
            line3[i] = symbolsAll[alllength - i + 1]
            line3[i] = symbolsAll[alllength - i + 1]
        }
        updateKeys()
    }

    override fun onKey(target: IInputTarget, code: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "specialFullKeyboard onKey")
        // Only codes that KeyboardMode.onKey does not handle reach this switch.
        if (!KeyboardMode.onKey(target, code)) {
            when (code) {
                -101 -> {
                    target.onLineFeedKeyClicked()
                }

                -22 -> {
                    callback.switchTo(4)
                }

                -23 -> {
                    callback.switchTo(3)
                }
            }
        }
        // Vibration and the true result happen for every code, handled or not.
        callback.vibrate()
        return true
    }

    override fun isCharacterCode(code: Int): Boolean {
        return KeyboardMode.isCharacterCode(code)
    }

    override val inputType: String
        get() = "full"
    override val keyboard: Keyboard
        get() = this

    override fun applyUiParams(params: UiParams) {

    }
}
