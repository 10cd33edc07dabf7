/*
 * Runs a two-page, four-row symbol keyboard whose key codes come from per-row code lists chosen by
 * isPageOne. layoutKeys sets every key's position and size and, in the same pass, its code and
 * label; updateKeys later rewrites only codes and labels, so paging and shuffling reuse the last
 * layout. shuffleKeys randomizes the digits and spreads one shuffled symbol pool over both pages
 * before relabelling. onKey first offers each code to KeyboardMode.onKey and handles the page,
 * keyboard-switch and enter codes only when that returns false.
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
import kotlin.math.ceil

/**
 * 数字字符混合键盘。该键盘分两页，第一页为数字+部分符号加退格键；
 * 第二页为字符，后面加back退格键
 */
class NumberSymbolKeyboard(
    context: Context, keyboardTypeCallback: KeyboardTypeCallback
) : BaseKeyboard(context, R.xml.keyboard_special_letter),
    KeyboardMode {

    /**
     * 键盘类型回调，通过它切换键盘
     */
    private val callback = keyboardTypeCallback

    /**
     * 第一页第一行
     */
    private var page1Line0 = arrayListOf(
        49, 50, 51, 52, 53, 54, 55, 56, 57, 48 // 1-9, 0
    )

    /**
     * 第二页第一行
     */
    private var page2Line0 = arrayListOf(
        91, 93, 123, 125, 35, 37, 94, 42, 43, 61 // [ ] { } # % ^ * + =
    )

    /**
     * 第一页第二行
     */
    private var page1Line1 = arrayListOf(
        45, 47, 58, 59, 40, 41, 36, 38, 64, 34 // - / : ; ( ) $ & @ "
    )

    /**
     * 第二页第二行
     */
    private var page2Line1 = arrayListOf(
        95, 92, 124, 126, 60, 62, 8364, 163, 165, 183 // _ \ | ~ < > € £ ¥ ·
    )

    /**
     * 第一页第三行，首个为#+=键，最后为退格键
     */
    private var page1Line2 = arrayListOf(
        -21, 46, 44, 63, 33, 39, -5
    )

    /**
     * 第二页第三行，首个为123键，最后为退格键
     */
    private var page2Line2 = arrayListOf(
        -23, 46, 44, 63, 33, 39, -5
    )

    /**
     * 第一页第四行：ABC、空格、回车
     */
    private var page1Line3 = arrayListOf(
        -22, 32, -101
    )

    /**
     * 第二页第四行
     */
    private var page2Line3 = page1Line3

    /**
     * 键盘是否在第一页
     */
    private var isPageOne = true


    /**
     * 随机打乱的符号，共35个
     */
    private var allSymbols = arrayListOf(
        91, 93, 123, 125, 35, 37, 94, 42, 43, 61,
        45, 47, 58, 59, 40, 41, 36, 38, 64, 34,
        95, 92, 124, 126, 60, 62, 8364, 163, 165, 183,
        46, 44, 63, 33, 39
    )

    /**
     * These row sizes set how many shuffled symbols shuffleKeys writes: 10 + 10 * 2 = 30 slots,
     * leaving the last five of the 35 for row 2.
     */
    init {
        // 此键盘为4行。第一页第一行是0-9，第三行7个键，第四行3个特别宽的键
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 7
        // 修改这个键盘的字符类型
        characterType = 3
    }

    /**
     * 更新按键，根据在行中的顺序
     */
    private fun updateKeys() {
        // Only codes and labels are rewritten; x and width from layoutKeys stay. Row 2 places keys
        // by code, and -21 and -23 both take the left slot, so switching pages needs no relayout.
        keys.forEachIndexed { index, key ->
            val row = getRowIndex(index)
            // codes is the key's own array, so assigning codes[0] changes what the key sends.
            val codes = key.codes
            when (row) {
                0 -> {
                    // Position in the row picks the code: key 3 takes list entry 3, and row 1's
                    // key 13 takes entry 13 - 10 = 3.
                    codes[0] = (if (isPageOne) page1Line0 else page2Line0)[(index + 0) % 10]
                }

                1 -> {
                    codes[0] = (if (isPageOne) page1Line1 else page2Line1)[(index - 10) % 10]
                }

                2 -> {
                    // Row 2 is key indexes 20..26, giving positions 0..6.
                    codes[0] =
                        (if (isPageOne) page1Line2 else page2Line2)[(index - 20) % 7]
                }

                // page2Line3 is the same list as page1Line3, so each branch writes back the code
                // it matched and the fourth row is identical on both pages.
                3 -> {
                    // 第四行的三个宽键
                    if (codes[0] == -22) {
                        codes[0] = if (isPageOne) {
                            page1Line3[0]
                        } else {
                            page2Line3[0]
                        }
                    } else if (codes[0] == 32) {
                        codes[0] = if (isPageOne) {
                            page1Line3[1]
                        } else {
                            page2Line3[1]
                        }
                    } else if (codes[0] == -101) {
                        codes[0] = if (isPageOne) {
                            page1Line3[2]
                        } else {
                            page2Line3[2]
                        }
                    }
                }
            }

            when {
                // Negative codes not listed here, such as backspace -5 and enter -101, keep
                // whatever label the key already has.
                codes[0] > 0 -> // 数字，符号
                    key.label = codes[0].toChar().toString()

                codes[0] == -21 -> { // 第三行第一个
                    key.label = "#+="
                }

                codes[0] == -22 -> { // 切换键盘
                    key.label = "ABC"
                }

                codes[0] == -23 -> { // 切页
                    key.label = "123"
                }
            }
        }

    }

    /**
     * Worked case with totalWidth 360, padding 10, gap 10 and keyWidth 26: row 2 keys are ceil(260
     * / 7) = 38 wide, the space key is 5 * 26 + 4 * 10 = 170 and each side key is ceil((360 - 20 -
     * 170 - 20) / 2) = 75.
     */
    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // 第三行7个键的宽度
        val sevenKeyWidth = ceil(
            (totalWidth - layoutParam.keyboardPaddingHorizontal * 2 - layoutParam.keyHorizontalGap * 8) * 1.0F / 7
        ).toInt()

        // 第四行中间空格键的宽度
        val spaceWidth = keyWidth * 5 + layoutParam.keyHorizontalGap * 4
        // 第四行第1个，第3个键的宽度
        val sideKeyWidth = ceil(
            (totalWidth - layoutParam.keyboardPaddingHorizontal * 2 - spaceWidth - layoutParam.keyHorizontalGap * 2) * 1.0F / 2
        ).toInt()

        // Four key rows, three gaps between them and padding above and below; with keyHeight 40,
        // gap 10 and padding 8 that is 160 + 30 + 16 = 206.
        totalHeight =
            keyHeight * 4 + layoutParam.keyVerticalGap * 3 + layoutParam.keyboardPaddingVertical * 2

        keys.forEachIndexed { index, key ->
            val row = getRowIndex(index)
            val codes = key.codes

            // Every key starts at the base keyWidth by keyHeight; rows 2 and 3 then override the
            // width.
            key.width = keyWidth
            key.height = keyHeight
            // Row r starts at padding + r * (keyHeight + gap), so with the numbers above row 2
            // sits at 8 + 2 * 50 = 108.
            key.y = layoutParam.keyboardPaddingVertical + key.height * row +
                    layoutParam.keyVerticalGap * row
            when (row) {
                0 -> {
                    // index % 10 is the column for both row 0 (indexes 0..9) and row 1 (10..19).
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                    // Codes and labels are also reassigned during layout, so a layout pass shows
                    // the current page and shuffle.
                    codes[0] = (if (isPageOne) page1Line0 else page2Line0)[(index + 0) % 10]
                }

                1 -> {
                    key.x =
                        layoutParam.keyboardPaddingHorizontal + (index % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                    codes[0] = (if (isPageOne) page1Line1 else page2Line1)[(index - 10) % 10]
                }

                2 -> {
                    // 第三行的7个键，首尾两个键靠边，其余键紧随第一个键之后
                    var index = (index - 20) % 7
                    // The slot 0..6 picks the code and, for the middle keys, the column counted
                    // after the double gap.
                    codes[0] = (if (isPageOne) page1Line2 else page2Line2)[index]
                    key.width = sevenKeyWidth
                    if (codes[0] == -21 || codes[0] == -23) {
                        // The page-toggle key sits at the left edge on either page, since -21 and
                        // -23 both occupy slot 0.
                        key.x = layoutParam.keyboardPaddingHorizontal
                    } else if (codes[0] == -5) {
                        // Backspace is pinned to the right edge: 360 - 10 - 38 = 312 in the worked
                        // case, while slot 5 starts at 10 + 38 + 20 + 4 * 48 = 260 and ends at
                        // 298, leaving 14 before it.
                        key.x = totalWidth - layoutParam.keyboardPaddingHorizontal - sevenKeyWidth
                    } else {
                        // Position 1 starts after a double gap: 10 + 43 + 10 = 63. Position 5 ends
                        // at 298, and rounding up leaves a gap of 9 instead of 10 before backspace
                        // at 307.
                        key.x = layoutParam.keyboardPaddingHorizontal + sevenKeyWidth +
                                layoutParam.keyHorizontalGap * 2 + (index - 1) * (layoutParam.keyHorizontalGap + sevenKeyWidth)
                    }
                }

                3 -> {
                    // 在第四行，第一个，第二个，第三个特别宽的键
                    if (codes[0] == -22) {
                        key.width = sideKeyWidth
                        key.x = layoutParam.keyboardPaddingHorizontal
                        codes[0] = if (isPageOne) {
                            page1Line3[0]
                        } else {
                            page2Line3[0]
                        }
                    } else if (codes[0] == 32) {
                        key.width = spaceWidth
                        key.x = layoutParam.keyboardPaddingHorizontal + sideKeyWidth +
                                layoutParam.keyHorizontalGap
                        codes[0] = if (isPageOne) {
                            page1Line3[1]
                        } else {
                            page2Line3[1]
                        }
                    } else if (codes[0] == -101) {
                        key.width = sideKeyWidth
                        // Enter starts after the side key, the space key and two gaps: 10 + 75 +
                        // 10 + 170 + 10 = 275, ending at 350, the right padding edge.
                        key.x = layoutParam.keyboardPaddingHorizontal + sideKeyWidth +
                                layoutParam.keyHorizontalGap + spaceWidth + layoutParam.keyHorizontalGap
                        codes[0] = if (isPageOne) {
                            page1Line3[2]
                        } else {
                            page2Line3[2]
                        }
                    }
                }
            }

            when {
                codes[0] > 0 -> // 数字，符号
                    key.label = codes[0].toChar().toString()

                codes[0] == -21 -> { // 第三行第一个
                    key.label = "#+="
                }

                codes[0] == -22 -> { // 切换键盘
                    key.label = "ABC"
                }

                codes[0] == -23 -> { // 切页
                    key.label = "123"
                }
            }

            // One debug line per key records its final geometry and label.
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label}}"
            )
        }
    }

    /**
     * 对字符进行乱序
     */
    fun shuffleKeys() {
        // 第一行数字
        Collections.shuffle(page1Line0)
        // One shuffle of the pool feeds both pages, so each of the first 30 shuffled symbols lands
        // in exactly one slot of rows 0 and 1 across the two pages.
        Collections.shuffle(allSymbols)
        var index = 0
        // i runs 0..29 and index always equals i, consuming allSymbols[0..29] across page1Line1,
        // page2Line0 and page2Line1.
        for (i in 0 until firstRowSize + secondRowSize * 2) {
            if (i < secondRowSize) {
                page1Line1[i] = allSymbols[index]
            } else if (i < secondRowSize + firstRowSize) { // 第二页的第一行
                page2Line0[i - secondRowSize] = allSymbols[index]
            } else if (i < secondRowSize + firstRowSize + secondRowSize) {
                page2Line1[i - secondRowSize - firstRowSize] = allSymbols[index]
            }
            index++
        }

        // Counting back from the end takes entries 34 down to 30, the five not used above, so rows
        // 0 and 1 never repeat a row-2 symbol.
        index = allSymbols.size
        // 第三行除掉第一个切换键和最后的退格键
        for (i in 1..5) {
            // Both pages get the same five symbols in slots 1 to 5, while slots 0 and 6 keep the
            // toggle and backspace codes.
            page1Line2[i] = allSymbols[index - i]
            page2Line2[i] = allSymbols[index - i]
        }

        // Without this call the shuffled lists would reach the keys only on the next layout pass.
        updateKeys()
    }

    /**
     * Returns only the key under the touch. A touch in a gap or in padding yields an empty array,
     * so no neighbouring key is chosen.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        // 直接返回当前手指所在的键的索引
        keys.forEachIndexed { index, key ->
            if (key.isInside(x, y)) {
                // The first key in list order that contains the point wins.
                return intArrayOf(index)
            }
        }
        return intArrayOf()
    }

    override fun onKey(target: IInputTarget, code: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        // Only when KeyboardMode.onKey returns false does this keyboard act on its own codes; any
        // other code it leaves unhandled does nothing here.
        if (!KeyboardMode.onKey(target, code)) {
            when (code) {
                -23 -> {
                    // -23 returns to page one and -21 shows page two. In both cases updateKeys
                    // relabels the keys without a new layout.
                    isPageOne = true
                    updateKeys()
                }

                -22 -> { // 切换至字符键盘
                    // Index 0 is a number-letter page in KeyboardTypeCallback's numbering, so ABC
                    // leaves this keyboard.
                    callback.switchTo(0)
                }

                -21 -> { // 点击#+=,切换至的第二页符号键盘
                    isPageOne = false
                    updateKeys()
                }

                -101 -> { // 功能由输入对象指定
                    // Enter has no fixed action; the input target decides what happens.
                    target.onLineFeedKeyClicked()
                }
            }

        }
        // Returns true for every code, including unhandled ones; this keyboard does not vibrate.
        return true
    }

    override fun isCharacterCode(code: Int): Boolean {
        return KeyboardMode.isCharacterCode(code)
    }

    override fun applyUiParams(params: UiParams) {
    }

    override val keyboard: Keyboard
        get() = this

    override val inputType: String
        get() = "full"
}
