/*
 * Manages one shared loading dialog that shows an optional message and a progress bar. showDialog
 * dismisses any earlier dialog, then builds and shows a new one tied to the given activity.
 * setProgress, setProgressMax and dismissDialog act only while that dialog is showing and its
 * owner activity is not finishing; otherwise they do nothing. dismissDialog clears the reference
 * every time, so later progress calls are ignored until the next showDialog.
 */
package com.ixnetia.sts.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import com.ixnetia.sts.R

object StsLoadingDialogUtil {

  private var dialog: Dialog? = null

  fun dismissDialog() {
    val activity: Activity? = if (dialog != null) { dialog!!.ownerActivity } else { null }
    if (activity != null && !activity.isFinishing && dialog != null && dialog!!.isShowing) { dialog!!.dismiss() }
    dialog = null
  }

  /**
   * The bar is looked up on each call, and the safe call skips a missing bar.
   */
  fun setProgress(progress: Int) {
    val activity: Activity? = if (dialog != null) { dialog!!.ownerActivity } else { null }
    if (activity != null && !activity.isFinishing && dialog != null && dialog!!.isShowing) {
      val progressBar = dialog!!.findViewById<ProgressBar>(R.id.loading_dialog_bar)
      progressBar?.progress = progress
    }
  }

  fun setProgressMax(max: Int) {
    val activity: Activity? = if (dialog != null) { dialog!!.ownerActivity } else { null }
    if (activity != null && !activity.isFinishing && dialog != null && dialog!!.isShowing) {
      val progressBar = dialog!!.findViewById<ProgressBar>(R.id.loading_dialog_bar)
      progressBar?.max = max
    }
  }

  fun showDialog(activity: Activity, message: CharSequence, cancelable: Boolean, listener: DialogInterface.OnCancelListener?) {
    // The previous dialog is dismissed only when its owner activity exists and is not finishing.
    // The reference is dropped either way, so each call builds a new dialog.
    if (dialog != null && dialog!!.ownerActivity != null && !dialog!!.ownerActivity.isFinishing) { dialog!!.dismiss() }
    dialog = null
    if (dialog == null) {
      dialog = Dialog(activity, R.style.sts_style_loading_dialog)
      dialog!!.setContentView(R.layout.sts_layout_loadingdialog)
      // Setting the owner activity is what lets the other methods check whether that activity is
      // finishing.
      dialog!!.ownerActivity = activity
      dialog!!.setCanceledOnTouchOutside(false)
      // Outside touches never cancel the dialog. Back press cancels it, and invokes the listener,
      // only when cancelable is true.
      dialog!!.setCancelable(cancelable)
      dialog!!.setOnCancelListener(listener)
      val window = dialog!!.window
      val lp: WindowManager.LayoutParams? = window?.attributes
      lp?.dimAmount = 0.2f
      lp?.gravity = Gravity.CENTER
    }
    // An empty message hides the text view instead of showing blank text.
    if (TextUtils.isEmpty(message)) {
      dialog?.findViewById<TextView>(R.id.loading_dialog_msg)?.visibility = View.GONE
    } else {
      dialog?.findViewById<TextView>(R.id.loading_dialog_msg)?.text = message
    }
    dialog?.show()
  }
}
