package com.ixnetia.sts.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.Toast

import androidx.annotation.StringRes

/**
 * A single toast is reused, so a new message replaces the one on screen instead of queuing behind
 * it.
 */
object StsToastUtil {
    private var mToast: Toast? = null

    /**
     * 显示的时间长度
     */
    const val LENGTH_SHORT = 0
    /**
     * These match Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1), and are passed straight to the
     * toast.
     */
    const val LENGTH_LONG = 1

    /**
     * Suppressed because the toast from makeText is stored and shown later rather than shown at
     * once.
     */
    @SuppressLint("ShowToast")
    private fun show(context: Context?, text: CharSequence?, duration: Int, gravity: Int?) {
        // A null context or null text shows nothing.
        if (context != null && text != null) {
            // The toast is only created and shown on the main thread. From other threads, only an
            // Activity context can repost the call; any other context shows nothing.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Toast处理
                if (mToast == null) {
                    // Built from the application context, so the cached toast holds no Activity.
                    mToast = Toast.makeText(context.applicationContext, text, duration)
                } else {
                    mToast!!.setText(text)
                    mToast!!.duration = duration
                }
                if (gravity != null) {
                    // The gravity stays on the shared toast, so later calls without a gravity keep
                    // the last one set.
                    mToast!!.setGravity(gravity, 0, 0)
                }
                mToast!!.show()
            } else {
                if (context is Activity) {
                    context.runOnUiThread {
                        show(
                            context.applicationContext, text, duration,
                            gravity
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the current toast but keeps the object for reuse by later calls.
     */
    fun cancelToast() {
        if (mToast != null) {
            mToast!!.cancel()
        }
    }

    /**
     * Show the view or text notification with the supplied duration.
     *
     *
     * @param context  The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either [.LENGTH_SHORT] or [.LENGTH_LONG]
     */
    fun showToast(context: Context, @StringRes resId: Int, duration: Int) {
        show(context, context.getText(resId), duration, null)
    }

    /**
     * Show the view or text notification for a long period of time.
     * @param context The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param text The text to show.  Can be formatted text.
     */
    fun showToastLongTime(context: Context?, text: CharSequence?) {
        show(context, text, LENGTH_LONG, null)
    }

    /**
     * Show the view or text notification for a short period of time.
     *
     * @param context The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param text The text to show.  Can be formatted text.
     */
    fun showToastShortTime(context: Context?, text: CharSequence?) {
        show(context, text, LENGTH_SHORT, null)
    }

    /**
     * Show a view or a text notification.
     *
     * @param context  The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param text  The text to show.  Can be formatted text.
     * @param duration  How long to display the message.  Either [.LENGTH_SHORT] or [.LENGTH_LONG]
     */
    fun showToast(context: Context?, text: CharSequence?, duration: Int) {
        show(context, text, duration, null)
    }

    /**
     * Show the view or text notification, with the supplied duration.  The
     * gravity will be used to adjust the location of the Toast.
     *
     * @param context  The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either [.LENGTH_SHORT] or [.LENGTH_LONG]
     * @param gravity  The gravity which controls the placement of the toast on the screen.
     */
    fun showToast(context: Context, @StringRes resId: Int, duration: Int, gravity: Int) {
        show(context, context.getText(resId), duration, gravity)
    }

    fun showToast(context: Context?, text: CharSequence?, duration: Int, gravity: Int) {
        show(context, text, duration, gravity)
    }
}
