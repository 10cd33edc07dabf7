/*
 * Mutable per-key styling holder; only text takes part in the generated equals, hashCode and
 * toString.
 */
package com.mpaas.safekeyboard.common

import android.graphics.drawable.Drawable

data class KeyUiParams(var text: String? = null) {
    var bg: Drawable? = null
    var textSize = 0
    var textColor = 0
    var isClickable = false
    var icon: Drawable? = null
}
