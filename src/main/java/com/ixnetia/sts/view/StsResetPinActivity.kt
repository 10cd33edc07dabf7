/*
 * Collects a new six-digit PIN twice through an on-screen keypad, whose digit keys are reshuffled
 * each time a field is selected. The two text views show only asterisks, while the key codes
 * actually typed go into sbFirst or sbSecond; whichEt and mEditText choose the target and are set
 * when a field is tapped. Confirming checks that both fields are six long and that the buffers
 * match, stores the MD5 of the first buffer as the PIN, sets the cached reset status back to 1,
 * reports success through ResetFlow and closes. A field must be tapped before any key press,
 * because onKey reads mEditText.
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
import com.ixnetia.sts.flow.ResetFlow
import com.ixnetia.sts.jni.NativeLoader
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.custom.StsKeyboardView
import java.util.ArrayList
import java.util.Random

class StsResetPinActivity : StsBaseActivity(), View.OnClickListener {

    /**
     * Built anew by each init. designKeys rewrites its digit keys in place and hands it back to
     * the keyboard view.
     */
    private lateinit var mNumberKeyboard: Keyboard

    enum class ResetMark {
        ET_FIRST, ET_SECOND
    }

    /**
     * Chooses which buffer onKey writes to; it always changes together with mEditText.
     */
    private var whichEt = ResetMark.ET_FIRST
    /**
     * Each buffer holds the typed key codes as chars, one per asterisk in its view, so its length
     * matches the shown text.
     */
    private lateinit var sbFirst: StringBuilder
    private lateinit var sbSecond: StringBuilder
    private lateinit var mEditText: TextView
    /**
     * Base text size in pixels, read in onStart. The selected field is drawn 5px larger, and the
     * hide key restores both fields to this size.
     */
    private var textSize = 0f

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_reset_pin)
        init(intent)
    }

    /**
     * Clears both buffers and both displays, so a new intent starts the entry over.
     */
    private fun init(intent: Intent) {
        sbFirst = StringBuilder()
        sbSecond = StringBuilder()
        findViewById<TextView>(R.id.et_psw_first).text = ""
        findViewById<TextView>(R.id.et_psw_second).text = ""
        mNumberKeyboard = Keyboard(this, R.xml.keyboard_numbers)
        val keyboardNumkeys = findViewById<StsKeyboardView>(R.id.keyboard_view)
        keyboardNumkeys.isEnabled = true
        keyboardNumkeys.isPreviewEnabled = false
        keyboardNumkeys.setOnKeyboardActionListener(listener)
        findViewById<TextView>(R.id.et_psw_first).setOnClickListener(this)
        findViewById<TextView>(R.id.et_psw_second).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_reset_pin_ok).setOnClickListener(this)
    }

    private val listener: KeyboardView.OnKeyboardActionListener =
        object : KeyboardView.OnKeyboardActionListener {
            override fun onPress(primaryCode: Int) {

            }

            override fun onRelease(primaryCode: Int) {

            }

            // text is the selected field's row of asterisks, and its length drives the checks
            // below.
            override fun onKey(primaryCode: Int, keyCodes: IntArray) {
                val text = mEditText.text.toString()
                when (primaryCode) {
                    // hide the keyboard
                    -33 -> {
                        // Also puts both fields back to the unselected background and the base
                        // text size.
                        findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray)
                        findViewById<TextView>(R.id.et_psw_first).setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            textSize
                        )
                        findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray)
                        findViewById<TextView>(R.id.et_psw_second).setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            textSize
                        )
                    }

                    // delete the last digit
                    -35 -> {
                        // Removes the last asterisk and the char at the same index in the active
                        // buffer. For example, with 4 shown, index 3 is removed from both.
                        if (text.isNotEmpty() && text.isNotEmpty()) {
                            mEditText.text = text.substring(0, text.length - 1)
                            if (whichEt === ResetMark.ET_FIRST) {
                                sbFirst.delete(text.length - 1, text.length)
                            } else if (whichEt === ResetMark.ET_SECOND) {
                                sbSecond.delete(text.length - 1, text.length)
                            }
                        }
                    }

                    else -> {
                        // Any other code counts as a digit key: one char goes into the buffer and
                        // one asterisk into the view, up to six. A seventh press is ignored.
                        if (text.length < 6) {
                            if (whichEt === ResetMark.ET_FIRST) {
                                // primaryCode is the value that designKeys set from
                                // NativeLoader.encodeKeyValue, so the buffer holds that value as a
                                // char rather than the digit shown on the label.
                                sbFirst.append(primaryCode.toChar())
                            } else if (whichEt === ResetMark.ET_SECOND) {
                                sbSecond.append(primaryCode.toChar())
                            }
                            mEditText.append("*")
                        }
                    }
                }
            }

            override fun onText(text: CharSequence) {

            }

            override fun swipeLeft() {

            }

            override fun swipeRight() {

            }

            override fun swipeDown() {

            }

            override fun swipeUp() {

            }
        }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_psw_first -> {
                // Acts only when the view lacks focus. It selects the first field, enlarges it,
                // resets the second field, reshuffles the keys and shows the keypad.
                if (!findViewById<TextView>(R.id.et_psw_first).hasFocus()) {
                    whichEt = ResetMark.ET_FIRST
                    mEditText = findViewById(R.id.et_psw_first)
                    findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                    findViewById<TextView>(R.id.et_psw_first).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSize + 5
                    )
                    findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray)
                    findViewById<TextView>(R.id.et_psw_second).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSize
                    )
                    this.designKeys()
                    findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility =
                        View.VISIBLE
                }
            }
            // This mirrors the first-field branch with the roles swapped, so later keys go to
            // sbSecond.
            R.id.et_psw_second -> if (!findViewById<TextView>(R.id.et_psw_second).hasFocus()) {
                whichEt = ResetMark.ET_SECOND
                mEditText = findViewById(R.id.et_psw_second)
                findViewById<TextView>(R.id.et_psw_first).setBackgroundResource(R.drawable.sts_edit_text_gray)
                findViewById<TextView>(R.id.et_psw_first).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize
                )
                findViewById<TextView>(R.id.et_psw_second).setBackgroundResource(R.drawable.sts_edit_text_gray_selected)
                findViewById<TextView>(R.id.et_psw_second).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize + 5
                )
                this.designKeys()
                findViewById<LinearLayout>(R.id.linear_layout_keyboard).visibility =
                    View.VISIBLE
            }
            R.id.btn_reset_pin_ok -> {
                // The lengths are taken from the asterisk views, which grow and shrink in step
                // with the buffers.
                val firstPinLength = findViewById<TextView>(R.id.et_psw_first).text.toString().length
                val secondPinLength = findViewById<TextView>(R.id.et_psw_second).text.toString().length
                if (firstPinLength != 6 || secondPinLength != 6) {
                    showToast("请输入6位数字")
                    return
                }
                // The buffers are compared, because both displays hold only asterisks.
                if (sbFirst.toString() != sbSecond.toString()) {
                    showToast("两次输入不一致")
                    return
                }
                // The PIN is cached as the MD5 of the first buffer. The status then returns to 1,
                // so StsResetApplyActivity opens at its apply step next time.
                StsCacheUtil.setPIN(this, StsBaseUtil.getMd5Str(sbFirst.toString()))
                StsCacheUtil.setResetApplyStatus(this, 1)
                // The ResetFlow callback receives result code 1 together with a message.
                ResetFlow.instance.callback.invoke(CommonResult(1, "成功"))
                finish()
            }
        }
    }

    // shuffle the digit keys, leaving the hide and delete keys in place
    private fun designKeys() {
        // Draws random values from 0 to 9 and retries until an unused one comes up, so no digit
        // repeats across keys. The hide (-33) and delete (-35) keys break out at once. For
        // example, if 3 and 7 are already taken, a draw of 7 loops again. The list starts empty on
        // each call, so every call produces a fresh shuffle.
        val numbers: MutableList<Int> = ArrayList()
        for (key in mNumberKeyboard.keys) {
            while (true) {
                if (key.codes[0] == -33 || key.codes[0] == -35) {
                    break
                }
                val inner = Random().nextInt(10)
                if (!numbers.contains(inner)) {
                    numbers.add(inner)
                    key.label = inner.toString()
                    // Replaces the code that onKey will receive with the encoded value, while the
                    // label keeps the plain digit.
                    key.codes[0] = NativeLoader.encodeKeyValue(inner)
                    break
                }
            }
        }
        // Reassigning the keyboard makes the view show the new labels.
        findViewById<StsKeyboardView>(R.id.keyboard_view).keyboard = mNumberKeyboard
    }

    /**
     * Applies the theme color to the title and the confirm button, then records the first field's
     * current text size as the base size that onClick and the hide key use.
     */
    override fun onStart() {
        super.onStart()
        val mColor = StsCacheUtil.getThemeColor(this)
        findViewById<TextView>(R.id.tv_title).setBackgroundColor(mColor)
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)
        drawable.setColor(mColor)
        findViewById<TextView>(R.id.btn_reset_pin_ok).background = drawable
        textSize = findViewById<TextView>(R.id.et_psw_first).textSize
    }
}
