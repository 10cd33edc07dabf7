/*
 * Letter-only layout from keyboard_letter_only: rows of 10, 9 and 9 keys, then a bottom row with a
 * mode switch key, space and line feed. layoutKeys positions keys using keyWidth and keyHeight
 * from BaseKeyboard.calculatePosition, side keys sized from the leftover width. onKey tries the
 * shared KeyboardMode handling first, then handles shift, line feed and switching to the symbol
 * layout itself. reset reshuffles the keys of character type 1.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import java.util.Locale
import kotlin.math.ceil

class NumberLetterKeyboard(context: Context, private val keyboardTypeCallback: KeyboardTypeCallback) :
    BaseKeyboard(context, R.xml.keyboard_letter_only), KeyboardMode {

    init {
        // With these sizes getRowIndex puts indices 0-9 in row 0, 10-18 in row 1, 19-27 in row 2
        // and 28 onward in row 3.
        firstRowSize = 10
        secondRowSize = 9
        thirdRowSize = 9
        characterType = 3
    }

    // Switches the case of ASCII letter keys, both label and code
    private fun toggleCase() {
        keys.forEach { key ->
            if ((key.codes[0] >= 97 && key.codes[0] <= 122) || (key.codes[0] >= 65 && key.codes[0] <= 90)) {
                val label = key.label?.toString()
                key.label = if (isLowerCase) label?.lowercase(Locale.getDefault()) else label?.uppercase(Locale.getDefault())
                // onKey flips isLowerCase before calling this, so isLowerCase names the target case.
                // 'a'-'A' is 32, so 'A' (65) becomes 'a' (97).
                key.codes[0] = if (isLowerCase) key.codes[0] + 'a'.minus('A') else key.codes[0] - 'a'.minus('A')
            }
        }
    }

    override fun isCharacterCode(primaryCode: Int): Boolean {
        return KeyboardMode.isCharacterCode(primaryCode)
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {

        // Left offset that centres nine keys and eight gaps across the full width. With width
        // 1080, key 99, gap 8: (1080-891-64)/2 = 62.5, which toInt makes 62.
        val m1 = ((totalWidth - keyWidth * 9 - layoutParam.keyHorizontalGap * 8) * 1f / 2f)

        // Width shared by shift and delete: what seven keys and eight gaps leave over, split in
        // two. Same numbers with padding 10: (1080-20-693-64)/2 = 151.5, rounded up to 152.
        val m = ceil(((totalWidth - layoutParam.keyboardPaddingHorizontal * 2 - keyWidth * 7 - (layoutParam.keyHorizontalGap * 8)) * 1f / 2f)).toInt()
        // Space spans five keys and four gaps: 5*99 + 4*8 = 527.
        val spaceKeyWidth = keyWidth * 5 + layoutParam.keyHorizontalGap * 4
        // Width of each key beside space: (1080-20-527-16)/2 = 258.5, rounded up to 259.
        val n =
            ceil(((totalWidth - layoutParam.keyboardPaddingHorizontal * 2 - spaceKeyWidth - (layoutParam.keyHorizontalGap * 2)) * 1f / 2f)).toInt()
        // Four rows of keys with three gaps between them.
        totalHeight =
            (keyHeight * 4 + layoutParam.keyVerticalGap * 3 + layoutParam.keyboardPaddingVertical * 2)
        for ((index: Int, key: Key) in keys.withIndex()) {
            val rowIndex = getRowIndex(index)
            key.width = keyWidth
            key.height = keyHeight
            // Each row sits one key height plus one gap below the previous, so row 2 with height
            // 139, gap 8 and padding 10 starts at 304.
            key.y =
                (layoutParam.keyboardPaddingVertical + key.height * rowIndex + layoutParam.keyVerticalGap * rowIndex).toInt()
            when (rowIndex) {
                0 -> {
                    key.x =
                        (layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap))
                }
                1 -> {
                    key.x =
                        m1.toInt() + (index - 10) % 9 * (keyWidth + layoutParam.keyHorizontalGap)
                }
                2 -> {
                    if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        key.width = m
                    } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                        key.width = m
                    } else {
                        key.width = keyWidth;
                    }
                    // Index 19 opens row 2. Slot 0 (shift) sits at the padding; later slots start
                    // after that m-wide key, so slot 8 is at padding+m+gap+7*(keyWidth+gap).
                    val indexInRow = (index - 19) % 9
                    key.x = if (indexInRow > 0) {
                        (layoutParam.keyboardPaddingHorizontal + m + layoutParam.keyHorizontalGap + (indexInRow - 1) * (keyWidth + layoutParam.keyHorizontalGap))
                    } else {
                        layoutParam.keyboardPaddingHorizontal
                    }
                }
                3 -> {
                    // The bottom row knows codes -2, 32 and -101; any other key there keeps
                    // keyWidth and its x from the XML.
                    if (key.codes[0] == -2) {
                        key.width = n
                        key.x = layoutParam.keyboardPaddingHorizontal
                    } else if (key.codes[0] == 32) {
                        key.width = spaceKeyWidth
                        key.x =
                            layoutParam.keyboardPaddingHorizontal + n + layoutParam.keyHorizontalGap
                    } else if (key.codes[0] == -101) {
                        key.width = n
                        key.x =
                            layoutParam.keyboardPaddingHorizontal + n + layoutParam.keyHorizontalGap + spaceKeyWidth + layoutParam.keyHorizontalGap
                    }
                }
            }
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}"
            )
        }
    }

    fun reset() {
        shuffleKeys(1)
    }

    // Only the key actually containing the point counts as nearest
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        val keys = keys
        val keyCount = keys.size
        val length = keyCount
        // First key whose bounds hold the point wins; a touch in a gap or outside all keys yields
        // an empty array.
        for (i in 0 until length) {
            if (keys[i].isInside(x, y)) {
                return intArrayOf(i)
            }
        }
        return IntArray(0)
    }

    override fun onKey(target: IInputTarget, primaryCode: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        // Character and delete keys are already dispatched here; only the other codes reach the
        // when.
        if (!KeyboardMode.onKey(target, primaryCode)) {
            when (primaryCode) {
                KEYCODE_SHIFT -> {
                    isLowerCase = !isLowerCase
                    toggleCase()
                }
                -101 -> {
                    target.onLineFeedKeyClicked()
                }
                -2 -> {
                    // Index 1 selects numberSymbolKeyboard in KeyboardManager.
                    keyboardTypeCallback.switchTo(1)
                }
            }
        }
        // Always reports the key as handled, including codes the when does not match.
        return true
    }

    override val inputType: String
        get() = "full"

    /**
     * UI parameters are ignored by this layout.
     */
    override fun applyUiParams(params: UiParams) {
    }

    /**
     * The layout is its own Keyboard.
     */
    override val keyboard: Keyboard
        get() = this
}
