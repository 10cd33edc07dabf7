/*
 * Collects an old PIN and a new PIN typed twice through an on-screen digit keyboard, then checks
 * and stores the new PIN. Tapping a field in onClick sets whichEt and mEditText, restyles the
 * three fields and calls designKeys to reshuffle the digit keys. The listener then writes each key
 * code into the matching StringBuilder, while the field itself only shows asterisks. The OK button
 * compares the MD5 of the old PIN with the cached value and checks that both new entries agree. It
 * then saves the new MD5 and reports success through ModifyPinFlow.callback before finishing. init
 * must run before any click, because it creates the builders and the keyboard.
 */
package com.ixnetia.sts.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnetia.sts.R
import com.ixnetia.sts.flow.ModifyPinFlow
import com.ixnetia.sts.jni.NativeLoader
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsKeyboardView
import java.util.Random

class StsModifyPinActivity : StsBaseActivity(), View.OnClickListener {
    /**
     * The field that currently receives keys; it is set only in onClick, so onKey relies on a
     * field having been chosen first.
     */
    private lateinit var mEditText: TextView
    /**
     * Base text size in pixels, read in onStart; the selected field uses this value plus 5.
     */
    private var textSize: Float = 0.toFloat()
    /**
     * The digits themselves live here and in sbNew1/sbNew2, since the visible fields hold only
     * asterisks; each builder's length stays equal to its field's text length.
     */
    private lateinit var sbOld: StringBuilder
    private lateinit var sbNew1: StringBuilder
    private lateinit var sbNew2: StringBuilder
    /**
     * Picks the builder that onKey writes to; it always changes together with mEditText.
     */
    private var whichEt: ResetMark = ResetMark.ET_OLD

    private lateinit var mNumberKeyboard: Keyboard


    /**
     * Gives each digit key a random, not-yet-used number from 0 to 9 as its label and stores
     * NativeLoader.encodeKeyValue of that number as its code. onKey therefore receives the encoded
     * value rather than the key's position. The clear and erase keys keep their codes.
     */
    private fun designKeys() {
        //生成随机不重复数0~9
        val intArray = ArrayList<Int>()
        mNumberKeyboard.keys.forEach {
            // Retries until it draws a number not already in intArray; the clear and erase keys
            // leave the loop at once.
            while (true) {
                if (it.codes[0] == KEY_CLEAR || it.codes[0] == KEY_ERASE)
                    break
                val intRandom = Random().nextInt(10)
                if (!intArray.contains(intRandom)) {
                    intArray.add(intRandom)
                    it.label = intRandom.toString()
                    // The label shows the plain digit, while the code holds the encoded form that
                    // onKey appends.
                    it.codes[0] = NativeLoader.encodeKeyValue(intRandom)
                    break
                }
            }
        }

        // Setting the keyboard on the view again makes it draw the new labels.
        val keyboardView = findViewById<StsKeyboardView>(R.id.keyboard_view)
        keyboardView.keyboard = this.mNumberKeyboard
    }

    private val listener = object : KeyboardView.OnKeyboardActionListener {//设置按钮监听

        override fun onPress(primaryCode: Int) {}
        override fun onRelease(primaryCode: Int) {}

        // Acts on the field in mEditText: clear hides the keyboard, erase drops the last
        // character, and any other code is appended as a digit.
        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            val inputStr = mEditText.text.toString()
            // Clear only hides the keyboard and resets all three fields to the unselected style;
            // entered digits and whichEt stay as they are.
            if (primaryCode == KEY_CLEAR) {
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.GONE
                findViewById<TextView>(R.id.et_psw_old).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_old).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new1).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new2).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new2).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            } else if (primaryCode == KEY_ERASE) {
                // Erasing from an empty field does nothing.
                if (inputStr.isNotEmpty()) {
                    val etCheck = inputStr.substring(0, inputStr.length - 1)
                    mEditText.text = etCheck

                    if (whichEt == ResetMark.ET_OLD) {
                        // Deleting at inputStr.length - 1 removes the builder's last char because
                        // its length equals the field's; with "***" shown this is delete(2, 3).
                        sbOld.delete(inputStr.length - 1, inputStr.length)
                    } else if (whichEt == ResetMark.ET_NEW_1) {
                        sbNew1.delete(inputStr.length - 1, inputStr.length)
                    } else if (whichEt == ResetMark.ET_NEW_2) {
                        sbNew2.delete(inputStr.length - 1, inputStr.length)
                    }
                }

            } else {
                // Six entries is the cap; once "******" is shown, further digit keys are ignored.
                val maxLength = 6
                if (inputStr.length < maxLength) {
                    // 按键输入效果
                    // 显示星号来代表Pin的长度
                    if (whichEt == ResetMark.ET_OLD) {
                        // primaryCode is the encoded value set in designKeys, stored as a Char.
                        sbOld.append(primaryCode.toChar())
                    } else if (whichEt == ResetMark.ET_NEW_1) {
                        sbNew1.append(primaryCode.toChar())
                    } else if (whichEt == ResetMark.ET_NEW_2) {
                        sbNew2.append(primaryCode.toChar())
                    }
                    // Only an asterisk is shown, which keeps the field length in step with the
                    // builder.
                    mEditText.append("*")

                }

            }

        }

        override fun onText(text: CharSequence) {}

        override fun swipeLeft() {}
        override fun swipeRight() {}
        override fun swipeDown() {}
        override fun swipeUp() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_modify_pin)
        init(intent)
    }

    /**
     * A new intent reruns init, discarding any digits already entered.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    /**
     * Resets the three builders and fields, then loads a fresh Keyboard from XML, so the next
     * designKeys call shuffles new key objects.
     */
    private fun init(intent: Intent) {
        sbOld = StringBuilder()
        sbNew1 = StringBuilder()
        sbNew2 = StringBuilder()
        findViewById<TextView>(R.id.et_psw_old).text = ""
        findViewById<TextView>(R.id.et_psw_new1).text = ""
        findViewById<TextView>(R.id.et_psw_new2).text = ""

        mNumberKeyboard = Keyboard(this, R.xml.keyboard_numbers)

        val keyboardView = findViewById<StsKeyboardView>(R.id.keyboard_view)
        keyboardView.isEnabled = true
        keyboardView.isPreviewEnabled = false
        keyboardView.setOnKeyboardActionListener(listener)

        findViewById<TextView>(R.id.et_psw_old).setOnClickListener(this)
        findViewById<TextView>(R.id.et_psw_new1).setOnClickListener(this)
        findViewById<TextView>(R.id.et_psw_new2).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_modify_pin_ok).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The cached theme color tints the title and a 4dp rounded background for the OK button.
        val themeColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(themeColor)
        val drawableRadius4 = GradientDrawable()
        drawableRadius4.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)
        drawableRadius4.setColor(themeColor)
        findViewById<TextView>(R.id.btn_modify_pin_ok).background = drawableRadius4
        // The clear key and onClick use this value to restore the unselected size.
        textSize = findViewById<TextView>(R.id.et_psw_old).textSize
    }

    override fun onClick(v: View) {

        if (v.id == R.id.et_psw_old) {
            // Selection runs only when the tapped field lacks focus; the chosen field gets the
            // selected background and 5px larger text, and the other two are reset.
            if (!findViewById<TextView>(R.id.et_psw_old).hasFocus()) {
                whichEt = ResetMark.ET_OLD
                mEditText = findViewById(R.id.et_psw_old)
                findViewById<TextView>(R.id.et_psw_old).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                findViewById<TextView>(R.id.et_psw_old).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5)
                findViewById<TextView>(R.id.et_psw_new1).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new2).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new2).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                // Keys are reshuffled on every selection, so digit positions differ between
                // fields.
                designKeys()
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.VISIBLE


            }
        } else if (v.id == R.id.et_psw_new1) {
            if (!findViewById<TextView>(R.id.et_psw_new1).hasFocus()) {
                whichEt = ResetMark.ET_NEW_1
                mEditText = findViewById(R.id.et_psw_new1)
                findViewById<TextView>(R.id.et_psw_old).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_old).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new1).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                findViewById<TextView>(R.id.et_psw_new1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5)
                findViewById<TextView>(R.id.et_psw_new2).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new2).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                designKeys()
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.VISIBLE

            }
        } else if (v.id == R.id.et_psw_new2) {
            if (!findViewById<TextView>(R.id.et_psw_new2).hasFocus()) {
                whichEt = ResetMark.ET_NEW_2
                mEditText = findViewById(R.id.et_psw_new2)
                findViewById<TextView>(R.id.et_psw_old).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_old).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new1).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_new1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                findViewById<TextView>(R.id.et_psw_new2).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                findViewById<TextView>(R.id.et_psw_new2).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5)

                designKeys()
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility = View.VISIBLE

            }
        } else if (v.id == R.id.btn_modify_pin_ok) {
            // Checks run in order: all three entries are 6 long, the old PIN's MD5 matches the
            // cached PIN, and the two new entries are equal. Any failure shows a toast and leaves
            // the activity open with no callback.
            if (sbOld.length == 6 && sbNew1.length == 6 && sbNew2.length == 6) {
                val oldPin = sbOld.toString()
                val oldPinMd5 = StsBaseUtil.getMd5Str(oldPin)
                if (oldPinMd5 != StsCacheUtil.getPIN(this)) {
                    showToast("旧密码错误")
                } else {
                    val newPin1 = sbNew1.toString()
                    val newPin2 = sbNew2.toString()
                    if (newPin1 != newPin2) {
                        showToast("两次输入的新密码不一致")
                    } else {
                        // The new PIN is passed to StsCacheUtil only as its MD5.
                        val newPinMd5 = StsBaseUtil.getMd5Str(sbNew1.toString())
                        StsCacheUtil.setPIN(this, newPinMd5)
                        // Result code 1 is reported before finish.
                        ModifyPinFlow.callback.invoke(CommonResult(1, "成功"))
                        finish()
                    }

                }
            } else {
                showToast("请输入6位数字的密码")
            }
        }
    }

    //三个editText switch
    enum class ResetMark {
        /**
         * One value per input field, held in whichEt.
         */
        ET_OLD, ET_NEW_1, ET_NEW_2
    }

    companion object {
        /**
         * Codes of the clear and erase keys; designKeys leaves keys with these codes unchanged,
         * and onKey tests for them before treating a code as a digit.
         */
        private const val KEY_CLEAR = -33
        private const val KEY_ERASE = -35
    }
}
