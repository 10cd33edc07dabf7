/*
 * Draws the stock keyboard, then paints the delete background drawable over every key whose first
 * code is -35, stretched to that key's bounds.
 */
package com.ixnetia.sts.view.custom

import android.content.Context
import android.graphics.Canvas
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import com.ixnetia.sts.R

/**
 * @description: 键盘
 */
class StsKeyboardView(
    context: Context, attrs: AttributeSet?
) : KeyboardView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 对删除按钮背景图设置
        for (key in keyboard.keys) {
            // Only the first code is checked, and because this runs after super.onDraw the
            // drawable sits on top of that key's default rendering.
            if (key.codes[0] == -35) {
                val drawable = context.resources.getDrawable(R.drawable.sts_keyboard_delete_bg)
                val x = key.x
                val y = key.y
                drawable.setBounds(x, y, x + key.width, y + key.height)
                drawable.draw(canvas)
            }
        }
    }

}
