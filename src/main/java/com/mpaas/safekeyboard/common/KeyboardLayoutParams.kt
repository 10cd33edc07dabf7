/*
 * Base class for keyboard geometry: outer paddings, horizontal and vertical gaps between keys, and
 * a width-to-height ratio for normal keys. Each setter of those five values raises
 * needRecalculate, so a reader can tell the geometry changed since it last cleared the flag.
 * initDefault fills them from dimension resources and so also raises the flag.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import com.mpaas.safekeyboard.R

abstract class KeyboardLayoutParams {
    var keyboardPaddingHorizontal = 0
        set(keyboardPaddingHorizontal) {
            field = keyboardPaddingHorizontal
            needRecalculate = true
        }
    var keyboardPaddingVertical = 0
        set(keyboardPaddingVertical) {
            field = keyboardPaddingVertical
            needRecalculate = true
        }
    var keyHorizontalGap = 0
        set(keyHorizontalGap) {
            field = keyHorizontalGap
            needRecalculate = true
        }
    var keyVerticalGap = 0
        set(keyVerticalGap) {
            field = keyVerticalGap
            needRecalculate = true
        }
    var keyNormalWHRatio = 1.33f
        set(keyNormalWHRatio) {
            field = keyNormalWHRatio
            needRecalculate = true
        }
    /**
     * Starts true so the first consumer computes a layout; nothing in this class ever clears it.
     */
    var needRecalculate = true
    /**
     * The ratio is reset to 1.33 here as well, so calling this discards any ratio set earlier.
     */
    fun initDefault(context: Context) {
        keyboardPaddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_padding_horizontal)
        keyboardPaddingVertical = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_padding_vertical)
        keyHorizontalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_key_horizontal_gap)
        keyVerticalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_key_vertical_gap)
        keyNormalWHRatio = 1.33f
    }
}
