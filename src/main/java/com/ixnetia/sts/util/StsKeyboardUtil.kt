/*
 * Shows a bottom-anchored PIN dialog with a shuffled numeric keyboard that cannot be cancelled by
 * outside touches or back press. It collects six key presses, checks them against the stored PIN
 * and reports the outcome through the callback when the dialog closes. init resets the count and
 * buffer, builds the view and shows the dialog. The shared listener then updates the buffer, the
 * six mask fields and keyboardFlag, and dismisses the dialog on cancel or on the sixth key. All
 * state lives in the singleton's fields, so init must run before any key event, and a second init
 * overwrites the first one's state.
 */
package com.ixnetia.sts.util

import android.app.Activity
import android.app.Dialog
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.ixnetia.sts.R
import com.ixnetia.sts.jni.NativeLoader
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.view.custom.StsKeyboardView

import java.util.Random

object StsKeyboardUtil {

  /**
   * Counts the digits entered so far, from 0 to 6. It is also the index of the next mask field to
   * fill.
   */
  private var passNum: Int = 0
  private var sbPsw = StringBuilder()
  /**
   * Holds the stored PIN value, which is compared with the MD5 string of the typed buffer.
   */
  private var pin: String? = null
  private val passwordArray = arrayOfNulls<TextView>(6)
  private var popWindow: Dialog? = null
  /**
   * Read by the dismiss listener. Only the listener's cancel branch and sixth-key branch change
   * it.
   */
  private var keyboardFlag = StsConTable.keyboard_flag_failed

  fun init(activity: Activity, callback: (CommonResult) -> Unit) {
    passNum = 0
    sbPsw = StringBuilder()
    pin = StsCacheUtil.getPIN(activity)
    val content = LayoutInflater.from(activity).inflate(R.layout.sts_dialog_sign, null)
    passwordArray[0] = content.findViewById(R.id.password_one)
    passwordArray[1] = content.findViewById(R.id.password_two)
    passwordArray[2] = content.findViewById(R.id.password_three)
    passwordArray[3] = content.findViewById(R.id.password_four)
    passwordArray[4] = content.findViewById(R.id.password_five)
    passwordArray[5] = content.findViewById(R.id.password_six)

    val keyboard = Keyboard(activity, R.xml.keyboard_numbers)
    val nums = ArrayList<Int>()
    // Keys with codes -33 and -35 are cancel and delete and keep their codes. Every other key gets
    // a distinct random digit from 0 to 9, retried until unused, so the layout must hold no more
    // than ten such keys for the retry loop to end.
    for (key in keyboard.keys) {
      val code = key.codes[0]
      if (code == -33 || code == -35) {
        continue
      }
      var num: Int
      do { num = Random().nextInt(10) } while (nums.contains(num))
      nums.add(num);
      // The label shows the plain digit, but the listener receives the native encoding of it. The
      // buffer therefore holds encoded values, and the stored PIN must be the MD5 of that same
      // encoding. Encoded values must also differ from -33 and -35, or they would act as cancel or
      // delete.
      key.label = "$num"
      // 按键码由本地方法编码
      key.codes[0] = NativeLoader.encodeKeyValue(num)
    }

    val keyboardView: KeyboardView = content.findViewById<StsKeyboardView>(R.id.keyboard_view_sign)
    keyboardView.keyboard = keyboard
    keyboardView.isEnabled = true
    keyboardView.isPreviewEnabled = false
    keyboardView.setOnKeyboardActionListener(keyboardActionListener)

    val dialog = Dialog(activity, R.style.sts_style_dialog_keyboard)
    popWindow = dialog

    dialog.setContentView(content)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val window = dialog.window
    if (window != null) {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
      window.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL)
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      // The callback runs only from this listener, so a result is reported only when the dialog is
      // dismissed. The listener and show are both skipped if the dialog has no window.
      dialog.setOnDismissListener {
        when(keyboardFlag) {
          StsConTable.keyboard_flag_ok -> callback(CommonResult(1, "成功"))
          StsConTable.keyboard_flag_cancel -> callback(CommonResult(10303, "失败，用户点击取消"))
          else -> callback(CommonResult(10302, "失败，PIN错误"))
        }
      }
      dialog.show()
    }
  }

  private val keyboardActionListener = object : KeyboardView.OnKeyboardActionListener {
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
      // Cancel dismisses the dialog and marks the flag as cancelled.
      if (primaryCode == -33) {
        popWindow!!.dismiss();
        keyboardFlag = StsConTable.keyboard_flag_cancel
      } else if (primaryCode == -35) {
        // Delete steps passNum back first so it points at the last entry. After three digits it
        // removes buffer position 2 and clears the third mask field. With nothing entered it does
        // nothing.
        if (passNum > 0) {
          passNum--;
          sbPsw.deleteCharAt(passNum)
          passwordArray[passNum]!!.text = ""
        }
      } else {
        if (passNum < 6) {
          passNum++;
          sbPsw.append(primaryCode.toChar())
          passwordArray[passNum - 1]!!.text = "*"
          // The sixth key sets the flag before dismissing, so the dismiss listener sees ok or
          // failed.
          if (passNum == 6) {
            keyboardFlag = if (StsBaseUtil.getMd5Str(sbPsw.toString()) == pin) {
              StsConTable.keyboard_flag_ok
            } else {
              StsConTable.keyboard_flag_failed
            }
            popWindow!!.dismiss()
          }
        }
      }
    }

    override fun onPress(primaryCode: Int) {}

    override fun onRelease(primaryCode: Int) {}

    override fun onText(text: CharSequence) {

    }

    override fun swipeLeft() {

    }

    override fun swipeRight() {

    }

    override fun swipeUp() {

    }

    override fun swipeDown() {

    }
  }

}
