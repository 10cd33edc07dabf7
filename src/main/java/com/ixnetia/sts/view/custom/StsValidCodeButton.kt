/*
 * Turns a text view into a resend-code button. start runs a 60-second countdown with one-second
 * ticks that shows the remaining seconds and blocks clicks. onFinish and init restore the
 * clickable, unselected state.
 */
package com.ixnetia.sts.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixnetia.sts.R

/**
 * @description: 验证码按钮
 */

@SuppressLint("ViewConstructor")
class StsValidCodeButton(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    var timer: ValidCodeCountDownTimer = ValidCodeCountDownTimer(60000, 1000)

    /**
     * 初始化按钮
     */
    fun init() {
        text = resources.getString(R.string.btn_valid_code_hint)
        // Cancels any running countdown so a later tick cannot overwrite the restored text.
        timer.cancel()
        isClickable = true
        isSelected = false
    }

    /**
     * 开始计时
     */
    fun start() {
        timer.start()
    }

    /**
     * 停止计时
     */
    fun stop() {
        timer.cancel()
    }

    /**
     * 定义倒计时类
     */
    inner class ValidCodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * 完成
         */
        override fun onFinish() {
            text = context.getString(R.string.btn_get_code_again, "")
            this@StsValidCodeButton.isClickable = true
            isSelected = false
        }

        /**
         * 剩余时间
         */
        override fun onTick(l: Long) {
            // Integer division shows whole seconds left, e.g. 59500 ms gives (59); selected is set
            // so a state selector can style the counting state.
            this@StsValidCodeButton.text =
                context.getString(R.string.btn_get_code_again, "(" + l / 1000 + ")")
            this@StsValidCodeButton.isClickable = false
            isSelected = true
        }

    }

}
