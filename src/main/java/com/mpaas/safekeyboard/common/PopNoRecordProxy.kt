package com.mpaas.safekeyboard.common

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Keeps the key preview popup out of screenshots and screen recordings: once the popup's window is
 * shown, FLAG_SECURE is added to it, so the pressed character it shows cannot be captured.
 */
class PopNoRecordProxy {

    fun noScreenRecord(popup: PopupWindow?) {
        val content = popup?.contentView ?: return
        content.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                secure(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        if (content.isAttachedToWindow) {
            secure(content)
        }
    }

    private fun secure(view: View) {
        val root = view.rootView
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        if (params.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) {
            return
        }
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_SECURE
        try {
            val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.updateViewLayout(root, params)
        } catch (e: Exception) {
            LogWrapper.error(Constant.TAG_UI, "PopNoRecordProxy secure preview failed:$e")
        }
    }
}
