/*
 * Holds the title bar's texts, text sizes, icons, dimensions and done callback, and reads the
 * texts and sizes from Android resources at construction. In init, the themes "black" and "white"
 * each pick their own title and done colours. Any other theme leaves both colours at 0. Callers
 * adjust the mutable fields afterwards.
 */
package com.mpaas.safekeyboard.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.Utils

/**
 * As a data class, its equals, hashCode, toString and copy use only context and theme, so the
 * fields in the body are ignored by them.
 */
data class TitleBarUiParams(var context: Context, var theme:String) {

    var height: Int? = null
    /**
     * Property initializers run before the init block, in declaration order, so these resource
     * reads finish before the theme colours are assigned.
     */
    var title: String = context.resources.getString(R.string.mpaas_keyboard_titlebar_title)
    var done: String = context.resources.getString(R.string.mpaas_keyboard_titlebar_done)
    var titleBarIcon: Drawable? = null
    /**
     * getDimensionPixelSize returns the dimension as a whole number of pixels after applying
     * display metrics.
     */
    var titleTextSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_title_textsize)
    var doneTextSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_done_textsize)
    var titleTextColor: Int = 0
    var doneTextColor: Int = 0
    var doneCallback: onDoneClickCallback? = null
    var previewIconOn: Drawable? = null
    var previewIconOff: Drawable? = null
    var inputIconN: Drawable? = null
    var inputIconF: Drawable? = null
    var previewWidth: Int = 0
    var previewHeight: Int = 0
    var inputWidth: Int = 0
    var inputHeight: Int = 0
    var iconWidth: Int = 0
    var iconHeight: Int = 0
    var switchMode: Boolean = false

    init {
        when (theme) {
            "black" -> {
                titleTextColor =
                    Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_titlebar_title)
                doneTextColor =
                    Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_titlebar_done)
            }
            "white" -> {
                titleTextColor =
                    Utils.getColor(context, R.color.mpaas_keyboard_white_theme_titlebar_title)
                doneTextColor =
                    Utils.getColor(context, R.color.mpaas_keyboard_white_theme_titlebar_done)
            }
        }
    }


    interface onDoneClickCallback {
        fun onClick()
    }
}
