/*
 * Abstract base for Android keyboards that size and place their own keys instead of using the XML
 * geometry. The caller sets totalWidth, then calls calculatePosition. That derives keyWidth and
 * keyHeight and hands off to the subclass's layoutKeys, which places every key and sets
 * totalHeight. getHeight and getMinWidth report these totals to the view. shuffleKeys swaps codes
 * and labels between keys of one character type while each Key object keeps its position.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import kotlin.math.ceil

abstract class BaseKeyboard(context: Context, xmlLayoutResId: Int) :
    Keyboard(context, xmlLayoutResId) {

    var totalWidth: Int = 0
    var totalHeight: Int = 0
    var isLowerCase: Boolean = true
    /**
     * Parallel lists rebuilt on every shuffle: entry i of shuffledKeys, after shuffling, is
     * written into matchedKeys[i].
     */
    private val matchedKeys = ArrayList<Key>()
    private val shuffledKeys = ArrayList<ShuffledKey>()
    var firstRowSize = 10
    var secondRowSize = 10
    var thirdRowSize = 9
    var characterType = 9

    class ShuffledKey {
        var code = 0
        var label: CharSequence? = null
    }

    // Randomly redistributes codes and labels among the keys of the given character type
    fun shuffleKeys(characterType: Int) {
        LogWrapper.debug("mpaas_keyboard_ui", "key count:" + keys.size)
        matchedKeys.clear()
        shuffledKeys.clear()
        for (key in keys) {
            // Only the first code decides the match and only it is rewritten; any further codes
            // are left as they were.
            val code = key.codes[0]
            if (characterType == Utils.getInputCharacterType(code, false)) {
                matchedKeys.add(key)
                val shuffledKey = ShuffledKey()
                shuffledKey.code = code
                shuffledKey.label = key.label
                shuffledKeys.add(shuffledKey)
            }
        }
        // The snapshots are shuffled, not the keys, so positions and sizes stay put and only what
        // each slot shows and sends changes.
        shuffledKeys.shuffle()
        val sc = shuffledKeys.size
        // With no matching keys the loop is skipped and the keyboard is unchanged.
        if (sc > 0) {
            for (i in 1..sc) {
                val key = matchedKeys[i - 1]
                val shuffledKey = shuffledKeys[i - 1]
                key.label = shuffledKey.label
                key.codes[0] = shuffledKey.code
            }
        }
    }

    override fun getHeight(): Int {
        LogWrapper.debug("mpaas_keyboard_ui", "BaseKeyboard getHeight $totalHeight")
        return totalHeight
    }

    override fun getMinWidth(): Int {
        LogWrapper.debug("mpaas_keyboard_ui", "BaseKeyboard getMinWidth $totalWidth")
        return totalWidth
    }

    abstract fun layoutKeys(layoutParam: KeyboardLayoutParams)

    /**
     * Maps a key's index in keys to its row. With the defaults 10/10/9, index 19 is row 1 and
     * index 29 or beyond is row 3.
     */
    fun getRowIndex(position: Int): Int {
        if (position < firstRowSize) {
            return 0
        } else if (position < firstRowSize + secondRowSize) {
            return 1
        } else if (position < firstRowSize + secondRowSize + thirdRowSize) {
            return 2
        }
        return 3
    }

    fun calculatePosition(layoutParam: KeyboardLayoutParams) {
        // Guard flag: it is cleared only after layoutKeys runs, so repeat calls do nothing until
        // the caller sets it again.
        if (!layoutParam.needRecalculate) {
            return
        }
        LoggerFactory.getTraceLogger().debug(
            "mpaas_keyboard_ui",
            "calculatePosition layoutParam.keyNormalWHRatio:" + layoutParam.keyNormalWHRatio
        )
        // Ten keys and nine gaps fill one row. Example: width 1080, padding 10, gap 8 gives
        // (1080-20-72)/10 = 98.8, rounded up to 99.
        keyWidth =
            ceil(((totalWidth - layoutParam.keyboardPaddingHorizontal * 2 - (9 * layoutParam.keyHorizontalGap)) * 1f / 10f)).toInt()
        // Height follows the width ratio, also rounded up; a ratio of 1.4 turns 99 into 139.
        keyHeight = ceil(keyWidth * layoutParam.keyNormalWHRatio).toInt()

        layoutKeys(layoutParam)
        layoutParam.needRecalculate = false
    }
}
