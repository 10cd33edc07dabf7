/*
 * Mutable styling holder; only tmp takes part in the generated equals, hashCode and toString.
 */
package com.mpaas.safekeyboard.common

import android.graphics.drawable.Drawable

data class KeyPreviewParams(var tmp: String? = null) {
    var bg: Drawable? = null
    var textSize = 0
    var textColor = 0
    var paddingHorizontal = 0
    var height = 0
}
