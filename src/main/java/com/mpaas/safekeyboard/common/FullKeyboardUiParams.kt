/*
 * Holds the full keyboard's per-key look: each special key and the plain letter keys get their own
 * KeyUiParams, plus one set for the key preview popup. A key is routed to its params by its first
 * key code, and only some of those keys return a label. initDefault fills sizes from dimension
 * resources. For the black or white theme it also sets backgrounds, icons and colors, choosing
 * press or no-press drawables by a flag. The getters read whatever these mutable fields hold at
 * call time.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R

/**
 * Only random is a constructor property, so equals, hashCode, toString and copy see only it. copy
 * builds a new instance whose key fields start as fresh KeyUiParams, dropping any values set by
 * initDefault.
 */
data class FullKeyboardUiParams(var random: Boolean) : KeyboardLayoutParams(), IUiParams {
    val switchKey: KeyUiParams = KeyUiParams()
    val switchUpperStateKey: KeyUiParams = KeyUiParams()
    val switchToSpecialPageOne: KeyUiParams = KeyUiParams()
    val switchToSpecialPageTwo: KeyUiParams = KeyUiParams()
    val switchBackToSpecialPageOne: KeyUiParams = KeyUiParams()
    val switchToLetter: KeyUiParams = KeyUiParams()
    val deleteKey: KeyUiParams = KeyUiParams()
    val spaceKey: KeyUiParams = KeyUiParams()
    val lineFeedKey: KeyUiParams = KeyUiParams()
    val commonKey: KeyUiParams = KeyUiParams()
    /**
     * This class sets its padding, height, text size, background and text color only in
     * initDefault.
     */
    val previewParams: KeyPreviewParams = KeyPreviewParams()

    // 32 is space, -1 shift, -2 mode change, -5 delete, -101 line feed; -21..-23 switch special pages
    override fun getKeyUiParams(key: Keyboard.Key): KeyUiParams {
        // Only the first code is checked, so a key with an empty codes array throws
        // ArrayIndexOutOfBoundsException. Any code not listed, e.g. 97 for a letter, falls through
        // to commonKey.
        return when (key.codes[0]) {
            32 -> spaceKey
            -2 -> switchToSpecialPageOne
            -21 -> switchToSpecialPageTwo
            -23 -> switchBackToSpecialPageOne
            -22 -> switchToLetter
            -5 -> deleteKey
            -101 -> lineFeedKey
            -1 -> switchKey
            else -> commonKey
        }
    }

    override fun getKeyLabel(key: Keyboard.Key): String? {
        // Uses the same code mapping as getKeyUiParams, but delete (-5), shift (-1) and every
        // ordinary key return null. Only space, line feed and the four page-switch keys take a
        // label from these params.
        return when (key.codes[0]) {
            32 -> spaceKey.text
            -2 -> switchToSpecialPageOne.text
            -21 -> switchToSpecialPageTwo.text
            -23 -> switchBackToSpecialPageOne.text
            -22 -> switchToLetter.text
            -101 -> lineFeedKey.text
            else -> null
        }
    }

    /**
     * Always returns the same non-null object, so the interface's getUpperStateIcon and
     * getUpperStateBg read this key's icon and bg instead of returning null.
     */
    override fun getSwitchUpperStateUiParams(): KeyUiParams? = switchUpperStateKey

    internal fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        // Runs the one-argument initDefault first. Everything assigned below comes after it and so
        // wins over whatever it sets on the same properties.
        initDefault(context)

        // Preview and text sizes are set before the theme check, so they apply for any theme
        // string. deleteKey, switchKey and switchUpperStateKey get no text size here.
        previewParams.paddingHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_padding_horizontal)
        previewParams.height = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_height)
        previewParams.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_textsize)

        commonKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_textsize)
        // The space, line feed and four page-switch keys all share the special text size, while
        // ordinary keys use the plain key size.
        spaceKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)
        lineFeedKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)
        switchToLetter.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)
        switchToSpecialPageOne.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)
        switchToSpecialPageTwo.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)
        switchBackToSpecialPageOne.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_special_textsize)

        // The theme is matched against the two ThemeType strings. Any other value, e.g. "blue",
        // matches neither branch, leaving backgrounds, icons and colors as they were.
        when (theme) {
            Constant.ThemeType.BLACK -> {
                // When enablePressEffect is true, the drawable variant without the no_press suffix
                // is used; false picks the _no_press one. The delete and switch keys below make
                // the same choice.
                commonKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_dark_theme_letters
                    else
                        R.drawable.bg_dark_theme_letters_no_press
                )
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_preview)
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                deleteKey.icon = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.ic_white_delete
                    else
                        R.drawable.ic_white_delete_no_press
                )
                deleteKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_dark_theme_special_key_letters
                    else
                        R.drawable.bg_dark_theme_special_key_letters_no_press
                )
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                switchKey.icon = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.ic_white_switch
                    else
                        R.drawable.ic_white_switch_no_press
                )
                switchKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_dark_theme_special_key_letters
                    else
                        R.drawable.bg_dark_theme_special_key_letters_no_press
                )
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                // Assigns the same Drawable instance as commonKey.bg, not a copy. It must stay
                // after the commonKey background is set, or it would take the earlier value.
                switchUpperStateKey.bg = commonKey.bg
                // The pressed switch icon is used whatever enablePressEffect is.
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_white_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                // Space and line feed use the invalid-key background in both modes, with no press
                // variant.
                spaceKey.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_invalid_key)
                spaceKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                lineFeedKey.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_invalid_key)
                lineFeedKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                // In this theme switchToLetter follows enablePressEffect, whereas the three
                // special-page switches below always use the no_press background.
                switchToLetter.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_dark_theme_special_key_letters
                    else
                        R.drawable.bg_dark_theme_special_key_letters_no_press
                )
                switchToLetter.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                switchToSpecialPageOne.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_special_key_letters_no_press)
                switchToSpecialPageOne.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                switchToSpecialPageTwo.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_special_key_letters_no_press)
                switchToSpecialPageTwo.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)

                switchBackToSpecialPageOne.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_special_key_letters_no_press)
                switchBackToSpecialPageOne.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
            }
            // Mirrors the black branch with white-theme backgrounds, black-glyph icons and the
            // white-theme key color.
            Constant.ThemeType.WHITE -> {
                commonKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_white_theme_letters
                    else
                        R.drawable.bg_white_theme_letters_no_press
                )
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_white_theme_preview)
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                deleteKey.icon = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.ic_black_delete
                    else
                        R.drawable.ic_black_delete_no_press
                )
                deleteKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_white_special_key_letters
                    else
                        R.drawable.bg_white_special_key_letters_no_press
                )
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                switchKey.icon = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.ic_black_switch
                    else
                        R.drawable.ic_black_switch_no_press
                )
                switchKey.bg = Utils.getDrawable(context,
                    if (enablePressEffect)
                        R.drawable.bg_white_special_key_letters
                    else
                        R.drawable.bg_white_special_key_letters_no_press
                )
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                // The same shared-instance rule as in the black branch applies: this must follow
                // the commonKey background assignment.
                switchUpperStateKey.bg = commonKey.bg
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_black_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                spaceKey.bg = Utils.getDrawable(context, R.drawable.bg_white_theme_invalid_key)
                spaceKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                lineFeedKey.bg = Utils.getDrawable(context, R.drawable.bg_white_theme_invalid_key)
                lineFeedKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                // Unlike the black branch, switchToLetter here always takes the no_press
                // background, regardless of enablePressEffect.
                switchToLetter.bg = Utils.getDrawable(context, R.drawable.bg_white_special_key_letters_no_press)
                switchToLetter.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                switchToSpecialPageOne.bg = Utils.getDrawable(context, R.drawable.bg_white_special_key_letters_no_press)
                switchToSpecialPageOne.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                switchToSpecialPageTwo.bg = Utils.getDrawable(context, R.drawable.bg_white_special_key_letters_no_press)
                switchToSpecialPageTwo.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)

                switchBackToSpecialPageOne.bg = Utils.getDrawable(context, R.drawable.bg_white_special_key_letters_no_press)
                switchBackToSpecialPageOne.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
            }
        }
    }
}
