/*
 * Style set for a letter/number keyboard: one KeyUiParams per role (switch key, its upper-state
 * variant, delete key, every other key) plus the preview style, on top of the inherited geometry.
 * getKeyUiParams picks a role from a key's first code and hands back the shared object, so editing
 * it restyles every key of that role. initDefault must run before any drawable or color is
 * present; it loads base geometry first, then sizes, then the theme's resources.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R

/**
 * Only random is a constructor property, so equals, hashCode and copy ignore the styles and
 * geometry; a copy gets fresh, empty style objects.
 */
data class LetterNumberKeyboardUiParams(var random: Boolean) : KeyboardLayoutParams(), IUiParams {
    val switchKey: KeyUiParams = KeyUiParams(null)
    val switchUpperStateKey: KeyUiParams = KeyUiParams(null)
    val deleteKey: KeyUiParams = KeyUiParams(null)
    val commonKey: KeyUiParams = KeyUiParams(null)
    val previewParams: KeyPreviewParams = KeyPreviewParams(null)
    override fun getKeyUiParams(key: Keyboard.Key): KeyUiParams {
        // Only codes[0] is read, so a key with an empty codes array throws. KEYCODE_SHIFT gets the
        // switch style; letters, digits and any other code fall to commonKey.
        return when (key.codes[0]) {
            Keyboard.KEYCODE_SHIFT -> switchKey
            Keyboard.KEYCODE_DELETE -> deleteKey
            else -> commonKey
        }
    }

    /**
     * Never returns null here, even though the declared type allows it.
     */
    override fun getSwitchUpperStateUiParams(): KeyUiParams? {
        return switchUpperStateKey
    }


    /**
     * The inherited initDefault runs first, resetting geometry and raising needRecalculate. Sizes
     * are set for any theme, but the when has no else branch: a theme other than "black" or
     * "white" leaves every bg, icon and textColor unchanged (null and 0 on a fresh object).
     */
    internal fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        initDefault(context)
        previewParams.paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_padding_horizontal)
        previewParams.height = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_height)
        previewParams.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_textsize)
        commonKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_textsize)
        when (theme) {
            "black" -> {
                // enablePressEffect chooses between drawables with and without a pressed look; the
                // preview background and the upper-state switch icon have no such choice.
                commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_letters else R.drawable.bg_dark_theme_letters_no_press)
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_preview)
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_white_delete else R.drawable.ic_white_delete_no_press)
                deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press)
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                switchKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_white_switch else R.drawable.ic_white_switch_no_press)
                switchKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press)
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // The upper-state switch key shares the very same Drawable instance as common
                // keys, not the special-key background used by switchKey.
                switchUpperStateKey.bg = commonKey.bg
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_white_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
            }
            "white" -> {
                commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_letters else R.drawable.bg_white_theme_letters_no_press)
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_white_theme_preview)
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_black_delete else R.drawable.ic_black_delete_no_press)
                deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press)
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                switchKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_black_switch else R.drawable.ic_black_switch_no_press)
                switchKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press)
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                // Same sharing as the black theme: one Drawable instance serves both roles.
                switchUpperStateKey.bg = commonKey.bg
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_black_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
            }
        }
    }

}
