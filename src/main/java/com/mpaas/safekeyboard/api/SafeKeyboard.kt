/*
 * Ties a SafeKeyboardView to input targets, but only after the licence check passes. Without a
 * valid licence, both constructors return early and leave every other field unset. The view-based
 * constructor also installs a global focus listener on the root view. The context-based
 * constructor does not, so with it targets change only through clicks or explicit
 * changeInputTarget calls. Registered inputs live in a map keyed by the caller's id. clear and
 * triggerGetEncryptOperation route their work through the shared OperationDispatcher.
 */
package com.mpaas.safekeyboard.api

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.ixdario.fido.sdk.LicenceChecker
import com.mpaas.safekeyboard.biz.operation.OperationDispatcher
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.OperationInfo
import com.mpaas.safekeyboard.view.SafeKeyboardEditText
import com.mpaas.safekeyboard.view.SafeKeyboardView

class SafeKeyboard {
    private var keyboardView: SafeKeyboardView? = null
    private var iKeyboards: HashMap<Int, IInputTarget>? = null
    private var rootView: View? = null
    /**
     * Set once in a constructor; both monitorFocus methods do nothing while it is false.
     */
    private var hasValidLicence = false

    constructor(rootView: View, keyboardView: SafeKeyboardView) {
        this.hasValidLicence =
            if (LicenceChecker.check(rootView.context, 0, Constant.VERSION) == 0) true else false
        if (!hasValidLicence) {
            return
        }
        this.rootView = rootView
        this.keyboardView = keyboardView
        // Needs rootView assigned on the line above, since the listener attaches to its view tree.
        this.monitorFocus()
        LogWrapper.init(rootView.context)
    }

    constructor(context: Context, keyboardView: SafeKeyboardView) {
        hasValidLicence =
            if (LicenceChecker.check(context, 0, Constant.VERSION) == 0) true else false
        if (!hasValidLicence) {
            return
        }
        this.keyboardView = keyboardView
        LogWrapper.init(context)
    }


    fun changeInputTarget(target: IInputTarget) {
        keyboardView?.changeInputTarget(target)
    }

    fun clear(target: IInputTarget) {
        // -3: clear key
        val info = OperationInfo(target, -3)
        OperationDispatcher.getInstance().dispatch(info)
    }

    fun monitorFocus(id: Int, input: SafeKeyboardEditText) {
        if (!hasValidLicence) {
            return
        }
        if (iKeyboards == null) {
            iKeyboards = HashMap()
        }
        // A repeated id replaces the earlier input. The id must equal the view's own id, or the
        // focus listener will not recognise the input.
        iKeyboards?.put(id, input)

        if (input is EditText) {
            input.setOnClickListener {
                changeInputTarget(input)
            }
        }
    }

    fun triggerGetEncryptOperation(target: IInputTarget) {
        // -4: finish input and deliver the encrypted result
        val info = OperationInfo(target, -4)
        OperationDispatcher.getInstance().dispatch(info)
        val encryptParams = target.params.encryptParams
        // Throws if the target has no encryptParams, after the operation has already been
        // dispatched.
        SafekeyboardLogger.writeSuccessLog("encryptTriggerFinished", encryptParams!!.encryptType)
    }

    private fun monitorFocus() {
        if (!hasValidLicence) {
            return
        }
        if (rootView == null) {
            return
        }
        val observer = rootView!!.viewTreeObserver
        if (observer != null) {
            observer.addOnGlobalFocusChangeListener(object :
                ViewTreeObserver.OnGlobalFocusChangeListener {
                override fun onGlobalFocusChanged(oldFocusView: View?, newFocusView: View?) {
                    if (newFocusView == null) {
                        return
                    }
                    LogWrapper.debug(
                        "mpaas_keyboard_ui",
                        "monitorEditFocusState focus changed oldFocusView:" + oldFocusView + " newFocusView:" + newFocusView
                    )
                    // When focus moves to a view not registered under its id, the keyboard view is
                    // hidden. A registered view is cast to IInputTarget and becomes the target.
                    if (iKeyboards != null && iKeyboards!!.containsKey(newFocusView.id)) {
                        changeInputTarget(newFocusView as IInputTarget)
                    } else {
                        keyboardView?.visibility = View.GONE
                    }
                }
            })
        }
    }
}
