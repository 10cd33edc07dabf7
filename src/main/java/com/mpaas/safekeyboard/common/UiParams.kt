/*
 * Gathers all styling for one keyboard: three layout-specific parameter objects, the title-bar
 * parameters, and general flags such as preview and last-key flashing. Property initializers run
 * before the init block, so the three parameter objects already exist when initDefault fills them
 * with the given theme and press-effect flag. keyboardBg is then set from the theme.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.view.TitleBarUiParams

/**
 * 键盘的样式参数配置。
 * 针对于不同的版式走不同的UiParam。暂时有数字键盘、字母数字键盘、全键盘。
 * 针对于通用配置走this的对象。
 */
data class UiParams(
    // 用于加载dimen、color等资源
    var context: Context,
    // 该键盘主题，目前有 white、black
    private val theme: String,
    // 按键按下是否有高亮效果
    private val enablePressEffect: Boolean,
    // 安全输入框的类型
    var inputType: String
) {

    /**
     * 键盘布局参数 - 纯数字键盘
     */
    val numberKeyboardUiParams = NumberKeyboardUiParams(random = false)

    /**
     * 键盘布局参数 - 字母数字键盘
     */
    val letterNumberKeyboardUiParams = LetterNumberKeyboardUiParams(random = false)

    /**
     * 键盘布局参数 - 全键盘
     */
    val fullKeyboardUiParams = FullKeyboardUiParams(random = false)

    /**
     * 标题栏布局参数
     */
    val titleBarUiParams = TitleBarUiParams(context, theme)

    /**
     * 是否开启长按预览
     */
    var enablePreview: Boolean = false

    /**
     * 是否开启最后一个按键闪烁显示效果，如开启，则显示的真实值后，在时间范围内再用*号代替
     */
    var flashShowLastKey: Boolean = false

    /**
     * 闪烁时间，默认为3000
     */
    var lastKeyFlashTime: Long = 3000L

    /**
     * 键盘外围的颜色，即键盘最底下的颜色
     */
    var keyboardBg: Int = 0

    /**
     * 被遮挡时是否只进行回调
     */
    var callbackOnlyWhenObscured: Boolean = false

    private fun initDefault() {
        numberKeyboardUiParams.initDefault(context, this.theme, this.enablePressEffect)
        letterNumberKeyboardUiParams.initDefault(context, this.theme, this.enablePressEffect)
        fullKeyboardUiParams.initDefault(context, this.theme, this.enablePressEffect)
    }

    init {
        initDefault()
        // An unknown theme matches neither branch, so keyboardBg stays at its initial 0 and the
        // layout objects get no theme colours or drawables.
        when (theme) {
            "black" -> {
                keyboardBg = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_keyboard_bg)
            }
            "white" -> {
                keyboardBg = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_keyboard_bg)
            }
        }
    }
}
