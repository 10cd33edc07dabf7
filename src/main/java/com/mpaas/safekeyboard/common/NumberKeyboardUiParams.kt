/*
 * Holds the look of the digits-only keyboard: padding, gaps, text sizes, and per-key backgrounds,
 * text colours and the delete icon. initDefault first applies the inherited general defaults, then
 * overrides spacing and sizes, and finally picks drawables and colours by theme. getKeyUiParams
 * maps each key to one of three shared KeyUiParams objects by its first key code, so every digit
 * key shares one style object and a change to it affects all of them. initDefault has to run
 * before those objects are read, because until then their fields keep whatever KeyUiParams(null)
 * gives them.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R

/**
 * random is the only constructor property, so the generated equals, hashCode and copy consider
 * only it; the mode flags and key styles declared in the body are ignored by equals and are not
 * carried over by copy.
 */
data class NumberKeyboardUiParams(
    var random: Boolean
) : KeyboardLayoutParams(), IUiParams {

    /**
     * 身份证键盘样式模式开关
     */
    var IDCard_mode = false

    /**
     * 是否包含小数点，默认不包含
     */
    var containDot = false

    /**
     * 左下角按键的样式设置
     */
    val lowerLeftKey = KeyUiParams(null)

    /**
     * 删除键的样式设置
     */
    val deleteKey = KeyUiParams(null)

    /**
     * 通用按键（即数字键）的样式设置
     */
    val commonKey = KeyUiParams(null)

    /**
     * Called from UiParams with that object's theme and press-effect flag. A theme other than
     * "black" or "white" matches no branch, so bg, textColor and icon keep their earlier values
     * while the spacing and text sizes below still apply.
     */
    fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        // 先做通用的默认设置
        initDefault(context)
        this.keyboardPaddingHorizontal = 0
        this.keyboardPaddingVertical = 0
        // Horizontal and vertical gaps read the same dimension, so digit keys are spaced evenly in
        // both directions.
        this.keyHorizontalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_only_number_gap)
        this.keyVerticalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_only_number_gap)
        this.keyNormalWHRatio = 0.5f

        // All three key groups read the same text-size resource, so digit, lower-left and delete
        // labels render at one size.
        this.commonKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)
        this.lowerLeftKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)
        this.deleteKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)

        // 再根据 theme 设置再做调整
        when (theme) {
            "black" -> {
                // enablePressEffect chooses between a drawable and its _no_press variant; the same
                // choice repeats for every background and delete icon in both themes.
                this.commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_only_number else R.drawable.bg_dark_theme_only_number_no_press)
                this.commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                // The lower-left and delete keys use the same special-key background resource;
                // only the digit keys use the plain one.
                this.lowerLeftKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_only_number else R.drawable.bg_dark_theme_special_key_only_number_no_press)
                this.lowerLeftKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                this.deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_only_number else R.drawable.bg_dark_theme_special_key_only_number_no_press)
                this.deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // Only the delete key gets an icon: the dark theme uses the white delete icon, and
                // the white theme below uses the black one.
                this.deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_white_delete else R.drawable.ic_white_delete_no_press)
            }
            "white" -> {
                this.commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_only_number else R.drawable.bg_white_theme_only_number_no_press)
                this.commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)

                this.lowerLeftKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_special_key_only_number else R.drawable.bg_white_theme_special_key_only_number_no_press)
                this.lowerLeftKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)

                this.deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_special_key_only_number else R.drawable.bg_white_theme_special_key_only_number_no_press)
                this.deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)
                this.deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_black_delete else R.drawable.ic_black_delete_no_press)
            }
        }
    }

    /**
     * Chooses the style from key.codes[0] alone, so a key with an empty codes array throws here.
     * Example: code -22 (KEYCODE_SWITCH_TO_LETTER) returns lowerLeftKey, -5 returns deleteKey, and
     * a digit code such as 49 falls through to commonKey.
     */
    override fun getKeyUiParams(key: Keyboard.Key): KeyUiParams {
        return when (key.codes[0]) {
            // Any of these three codes gets the lower-left style, so each of those keys looks the
            // same.
            Utils.KEYCODE_SPACE_INVALID, Utils.KEYCODE_SWITCH_TO_LETTER, Utils.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO -> {
                lowerLeftKey
            }
            Utils.KEYCODE_DELETE -> {
                deleteKey
            }
            else -> {
                commonKey
            }
        }
    }
}
