/*
 * Hosts a secure on-screen keyboard as a vertical LinearLayout made of a KeyboardBar title bar and
 * an inner KeyboardViewImpl, built only when the licence check at construction passes. Styled XML
 * attributes are read once into fields. Each changeInputTarget call pushes those values into the
 * new target's UI params and attaches one of three keyboards (full, number-only, letter-number),
 * each created on first use and then cached. Key events from the inner view go to the keyboard
 * currently attached for currentTarget, and title-bar buttons toggle preview, swap between full
 * and number keyboards, or hide the view. currentTarget and currentInputType are the state that
 * the listeners, refreshUI and switchKeyboard all read, and a placeholder target is installed at
 * construction so they have a target before any real one arrives.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.ixdario.fido.sdk.LicenceChecker
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.security.ObscuredTouchHelper
import com.mpaas.safekeyboard.api.ISafeKeyboardVisibilityCallback
import com.mpaas.safekeyboard.biz.view.KeyboardManager
import com.mpaas.safekeyboard.biz.view.KeyboardMode
import com.mpaas.safekeyboard.biz.view.KeyboardViewImpl
import com.mpaas.safekeyboard.biz.view.LetterNumberKeyboard
import com.mpaas.safekeyboard.biz.view.NumberKeyboard
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.KeyboardView
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.InputTargetParams

class SafeKeyboardView(context: Context, attris : AttributeSet): LinearLayout(context, attris){

    /**
     * ORed with the target's own titleBarUiParams.switchMode in refreshUI, so the bar switch shows
     * if either side asks for it.
     */
    private  var switchMode = false
    /**
     * Set true only when the full_switch attribute is 0 or more; it selects the four-argument
     * KeyboardManager constructor wherever the full keyboard is created.
     */
    private  var fullSwitch = false
    private var fullSwitchVibrate = false
    /**
     * Receives key codes and drives refreshUI; changeInputTarget replaces it, and until then it
     * holds defaultFakeTarget.
     */
    private var currentTarget : IInputTarget? = null
    private var defaultFakeTarget : IInputTarget? = null

    /**
     * The three keyboards are created lazily on first need and then reused for every later target.
     */
    private var fullKeyboard: KeyboardManager? = null
    private var numberAlphaKeyboard : LetterNumberKeyboard? = null
    private var numberKeyboard : NumberKeyboard? = null

    private var deleteIcon : Drawable? = null

    private var titleBarIcon : Drawable? = null
    private var titleBarInputF : Drawable? = null
    private var titleBarInputN : Drawable? = null
    private var titleBarPreviewOn  : Drawable? = null
    private var titleBarPreviewOff : Drawable? = null

    private var title: String? = null
    /**
     * -1 here and in the other text size, text color and icon size fields means "not given in
     * XML"; refreshUI skips -1 sizes and colors so the target's own values stay.
     */
    private var titleTextSize: Int ? = -1
    private var titleTextColor: Int ? = -1
    private var done: String? = null
    private var doneTextSize: Int ? = -1
    private var doneTextColor: Int ?= -1
    private var titleBarIconWith : Int ? = -1
    private var titleBarIconHeight : Int?= -1
    /**
     * -1 means the full_switch attribute was absent; any value of 0 or more is passed as the start
     * argument to KeyboardManager.
     */
    private var fullSwitchStart : Int = -1
    /**
     * The -1 initial value is always overwritten by initParams, whose default is 0, so with
     * fullSwitch on, changeInputTarget releases the full keyboard on each call unless the XML sets
     * a negative value.
     */
    private var fullSwitchRandom : Int = -1
    private var titleBarInputIconWith: Int? = -1
    private var titleBarInputIconHeight : Int ? = -1
    private var titleBarPreviewIconWith : Int ? = -1
    private var titleBarPreviewIconHeight:Int ? = -1
    /**
     * Used both as the bar's layout height in initView and as the fallback title-bar height for
     * targets that leave theirs null.
     */
    private var titleBarHeight : Int? = 0

    /**
     * lateinit fields set by initCallback; reading them before it runs throws.
     */
    private lateinit var changeFullKeyboardCallback : KeyboardManager.KeyboardChangeListener
    private lateinit var hideCallback : KeyboardViewImpl.HideCallback
    // add  enter call back
    private lateinit var doneCallback : KeyboardBar.IDoneCallback
    private lateinit var titlePreviewCallback : KeyboardBar.IDoneCallback
    private lateinit var titleInputCallback : KeyboardBar.IDoneCallback

    /**
     * Holds "full", "number_only" or "letter_number" once a target is shown; empty before that.
     */
    private var currentInputType : String ?= ""

    /**
     * Single optional listener, replaced by setVisibilityCallback and notified from the
     * setVisibility override.
     */
    private var visibilityCallback : ISafeKeyboardVisibilityCallback ? = null

    init {
        // check version
        val result = LicenceChecker.check(context, 0, Constant.VERSION)
        // Only a zero result from LicenceChecker.check builds the keyboard. initCallback must run before
        // initView, because initView reads the lateinit callbacks and would throw if they were
        // unset. Any other result leaves the view GONE and runs none of these steps.
        if (result == 0) {
            orientation = VERTICAL
            LayoutInflater.from(context).inflate(com.mpaas.safekeyboard.R.layout.layout_mpaas_safekeyboard, this, true)
            // initParams runs first because initView sizes the bar from titleBarHeight and the
            // keyboard constructors later read the full_switch fields.
            initParams(attris)
            initListener()
            initCallback()
            initView()
            initDefaultInputTarget()
        } else {
            // version not pass, hide keyboard.
            visibility = GONE
        }
        // Runs on both branches, so logging is set up even when the keyboard stays hidden.
        LogWrapper.init(context)
    }

    /**
     * Each listener reads currentTarget when it fires rather than when it is created, so it always
     * acts on the target set by the latest changeInputTarget.
     */
    private fun initCallback() {
        changeFullKeyboardCallback = object : KeyboardManager.KeyboardChangeListener {
            override fun onChange(currentKeyboard: KeyboardMode) {
                val keyboard = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)
                // Reattaches whichever sub-keyboard KeyboardManager reports after a change, styled
                // with the current target's UI params.
                keyboard.attachKeyboard(currentKeyboard, currentTarget!!.params.uiParams!!)
            }
        }
        hideCallback = object : KeyboardViewImpl.HideCallback {
            override fun onHideKeyboard() {
                // Goes through the overridden setVisibility, so the visibility callback fires on
                // hide.
                setVisibility(View.GONE)
            }
        }
        doneCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                // The target's own done handler, if any, runs before the view hides itself.
                val titleBarUiParams = currentTarget!!.params.uiParams!!.titleBarUiParams
                if (titleBarUiParams.doneCallback != null) {
                    titleBarUiParams.doneCallback?.onClick()
                }
                setVisibility(View.GONE) // default do hide.
            }
        }
        titlePreviewCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                switchPreview()
            }
        }
        titleInputCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                switchKeyboard()
            }
        }
    }

    /**
     * Builds a placeholder target whose onFinishedInput does nothing; its params come from a
     * builder given -1.
     */
    private fun initDefaultInputTarget() {
        // inputType -1 是为了设置一个默认无意义的type
        var inputTargetParams = InputTargetParams.Builder(-1, context).build()
        defaultFakeTarget = object : IInputTarget {
            override fun onFinishedInput(encryptText: String?) {
            }

            override val params: InputTargetParams
                get() = inputTargetParams
        }
        // Until changeInputTarget is called, key and title-bar events act on this placeholder.
        currentTarget = defaultFakeTarget
    }
    private fun initListener() {
        // keyboard listener
        val keyboard = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)
        // Preview starts off; onPress recomputes it for every press.
        keyboard.previewEnabled = false
        findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)
            .setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
                // Forwards the code, together with the target, to the keyboard object currently
                // attached to the inner view.
                override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                    LogWrapper.debug("mpaas_keyboard_ui",
                        "onKey current edit id:" + currentTarget?.params?.id)
                    if (currentTarget == null) {
                        return
                    }
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).ikeyboard?.onKey(currentTarget!!, primaryCode)
                }

                // Preview is first forced off and turned back on only if the target allows preview
                // and the pressed code is a character, e.g. a target with enablePreview false
                // never shows a preview.
                override fun onPress(primaryCode: Int) {
                    LogWrapper.debug("mpaas_keyboard_ui", "onPress primaryCode:$primaryCode")
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).previewEnabled = false
                    if (currentTarget != null && !currentTarget!!.params.uiParams!!.enablePreview) {
                        return
                    }
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).previewEnabled =
                        (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).ikeyboard!!.isCharacterCode(
                            primaryCode
                        )
                }

                // Releasing any key closes a preview popup shown by onPress.
                override fun onRelease(primaryCode: Int) {
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).dismissPreview()
                }

                // Text input and the four swipe gestures are ignored.
                override fun onText(text: CharSequence?) {
                }

                override fun swipeLeft() {
                }

                override fun swipeRight() {
                }

                override fun swipeDown() {
                }

                override fun swipeUp() {
                }
            })
    }

    /**
     * Reads the SafeKeyboardView styleable. Text sizes and colors default to -1; all six icon
     * sizes share one dimension-resource default for width and height; bar height falls back to
     * its own dimension resource.
     */
    private fun initParams(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SafeKeyboardView)
        deleteIcon = a.getDrawable(R.styleable.SafeKeyboardView_ic_delete)
        title = a.getString(R.styleable.SafeKeyboardView_title)
        titleTextSize = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_title_textsize, -1)
        titleTextColor = a.getColor(R.styleable.SafeKeyboardView_title_textcolor, -1)
        titleBarIcon = a.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon)
        titleBarInputF = a.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_input_full)
        titleBarInputN = a.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_input_num)
        titleBarPreviewOn = a.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_preview_on)
        titleBarPreviewOff = a.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_preview_off)
        val defaultIconWidth =  context.resources.getDimensionPixelSize(R.dimen.mpaas_keyborad_titlebar_icon_default_height)
        titleBarIconWith = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_icon_width, defaultIconWidth)
        titleBarIconHeight = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_icon_height,defaultIconWidth)
        titleBarInputIconWith = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_input_icon_width,defaultIconWidth)
        titleBarInputIconHeight = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_input_icon_height,defaultIconWidth)
        titleBarPreviewIconWith = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_preview_icon_width,defaultIconWidth)
        titleBarPreviewIconHeight = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_preview_icon_height,defaultIconWidth)
        done = a.getString(R.styleable.SafeKeyboardView_done)
        doneTextSize = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_done_textsize, -1)
        doneTextColor = a.getColor(R.styleable.SafeKeyboardView_done_textcolor, -1)
        titleBarHeight = a.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_height, resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_height))
        switchMode = a.getBoolean(R.styleable.SafeKeyboardView_switch_mode,false)
        // For example full_switch="2" gives fullSwitchStart 2 and fullSwitch true; with the
        // attribute absent it stays -1 and fullSwitch stays false.
        fullSwitchStart= a.getInt(R.styleable.SafeKeyboardView_full_switch,-1)
        if (fullSwitchStart >= 0) {
            fullSwitch = true;
        }
        fullSwitchRandom = a.getInt(R.styleable.SafeKeyboardView_full_switch_random,0)
        fullSwitchVibrate = a.getBoolean(R.styleable.SafeKeyboardView_full_switch_vibrate, false)
    }

    /**
     * Touch filtering for obscured windows stays on only when neither Utils.ignoreObscured nor
     * ObscuredTouchHelper.isTouchFilterDisabled returns true; the second check is skipped if the
     * first already turned it off.
     */
    private fun initView() {
        // obscured
        filterTouchesWhenObscured = !Utils.ignoreObscured(context)
        if (filterTouchesWhenObscured) {
            filterTouchesWhenObscured = !ObscuredTouchHelper.isTouchFilterDisabled()
        }
        val keyboardBarHeight = titleBarHeight
        val keyboard = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)
        keyboard.hideCallback = hideCallback
        val barLayout = findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar)
        var param = barLayout.layoutParams
        // The bar's existing layout params object is changed in place; titleBarHeight is non-null
        // here because initParams assigned it from getDimensionPixelSize.
        param.height = keyboardBarHeight!!
        val keyboardBar = findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar)
        // 添加设置titlebar事件响应属性
        keyboardBar.doneCallback = doneCallback
        keyboardBar.previewCallback = titlePreviewCallback
        keyboardBar.inputCallback = titleInputCallback
    }

    /**
     * Merges XML values into the current target's title-bar params, then redraws the bar and sets
     * both backgrounds. Title, text sizes, colors, icons and done label from XML overwrite the
     * target's values whenever they were given.
     */
    private fun refreshUI() {
        if (currentTarget == null) {
            return
        }
        var uiParams = currentTarget!!.params.uiParams!!
        val titleBarUiParams = uiParams.titleBarUiParams
        if (!title.isNullOrEmpty()) {
            titleBarUiParams.title = title as String
        }
        // Empty branch: a -1 sentinel keeps the target's own value.
        if (titleTextSize == -1) {

        } else {
            titleBarUiParams.titleTextSize = titleTextSize as Int
        }
        if (titleTextColor == -1) {

        } else {
            titleBarUiParams.titleTextColor = titleTextColor as Int
        }
        if (titleBarIcon != null) {
            titleBarUiParams.titleBarIcon = titleBarIcon!!
        }

        if(titleBarInputF != null) {
            titleBarUiParams.inputIconF = titleBarInputF!!
        }
        if(titleBarInputN != null) {
            titleBarUiParams.inputIconN = titleBarInputN!!
        }
        if(titleBarPreviewOn != null) {
            titleBarUiParams.previewIconOn = titleBarPreviewOn!!
        }
        if(titleBarPreviewOff != null) {
            titleBarUiParams.previewIconOff = titleBarPreviewOff!!
        }
        if (!done.isNullOrEmpty()) {
            titleBarUiParams.done = done as String
        }
        if (doneTextSize == -1) {

        } else {
            titleBarUiParams.doneTextSize = doneTextSize as Int
        }
        if (doneTextColor == -1) {

        } else {
            titleBarUiParams.doneTextColor = doneTextColor as Int
        }
        // Icon sizes work the other way: the target keeps its size when both of its dimensions are
        // positive. For example, a target with width 0 and height 40 and XML sizes of 48 ends up
        // 48 by 48, while a target already at 30 by 30 stays 30 by 30.
        if ((titleBarUiParams.iconHeight <= 0 || titleBarUiParams.iconWidth <= 0)
            && titleBarIconWith!! > 0 && titleBarIconHeight!! > 0) {
                titleBarUiParams.iconWidth = titleBarIconWith as Int
                LogWrapper.debug("mpaas_keyboard_ui", "inside keyborad :" + titleBarIconWith)
                titleBarUiParams.iconHeight = titleBarIconHeight as Int

        }else {
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "inside keyborad else :" + titleBarUiParams.iconWidth
            )
        }
        // Same rule for the input-switch icon; the else branch logs iconWidth, as do the other
        // two.
        if ((titleBarUiParams.inputWidth <= 0 || titleBarUiParams.inputHeight <= 0)
            && titleBarInputIconWith!! > 0 && titleBarInputIconHeight!! > 0) {

            titleBarUiParams.inputWidth = titleBarInputIconWith as Int
            titleBarUiParams.inputHeight = titleBarInputIconHeight as Int
        }else {
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "inside keyborad else :" + titleBarUiParams.iconWidth
            )
        }
        if ((titleBarUiParams.previewWidth <= 0 || titleBarUiParams.previewHeight <= 0)
            && titleBarPreviewIconWith!! > 0 && titleBarPreviewIconHeight!! > 0) {

            titleBarUiParams.previewWidth = titleBarPreviewIconWith as Int
            titleBarUiParams.previewHeight = titleBarPreviewIconHeight as Int
        }else {
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "inside keyborad else :" + titleBarUiParams.iconWidth
            )
        }

        LogWrapper.debug("mpaas_keyboard_ui", "inside keyborad title height :" + titleBarUiParams.height)

        // switchMode and currentInputType are set before refreshUi so the bar draws with them.
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).switchMode = switchMode || titleBarUiParams.switchMode
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).currentInputType = currentInputType
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).refreshUi(titleBarUiParams)
        // 设置两个view的背景色
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).setBackgroundColor(currentTarget!!.params.uiParams!!.keyboardBg)
        (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).setBackgroundColor(currentTarget!!.params.uiParams!!.keyboardBg)
    }

    /**
     * Toggles between the full and number-only keyboards from the title-bar input button. When the
     * current type is "letter_number" or empty, neither branch below matches, so only the bar and
     * refreshUI are updated.
     */
    private fun switchKeyboard() {
        if (currentTarget == null) {
            return
        }
        val targetParams = currentTarget!!.params
        val encryptType = targetParams.encryptParams!!.encryptType
        var inputType = currentInputType
        if (currentInputType == "full") { // full 2 num
            inputType = "number_only"
        } else if (currentInputType == "number_only") {
            inputType = "full"
        }
        // 设置当前类型
        if (inputType == "number_only") {
            // The number keyboard may be created here if the first target was not number-only.
            if (numberKeyboard == null) {
                numberKeyboard = NumberKeyboard(context)
            }
            if (numberKeyboard != null) {
                // A random number keyboard is reshuffled through selectNumberMode before each
                // attach.
                if (targetParams.uiParams!!.numberKeyboardUiParams.random) {
                    // change random.
                    numberKeyboard!!.selectNumberMode()
                }
                (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).attachKeyboard(
                    numberKeyboard as NumberKeyboard,
                    targetParams.uiParams!!
                )
            }
            currentInputType = "number_only"
        } else if (inputType == "full") {
            if (fullKeyboard == null) {
                // Built with the same fullSwitch arguments as in changeInputTarget, so the style's
                // full_switch settings apply whichever path creates the keyboard first.
                if (fullSwitch) {
                    fullKeyboard = KeyboardManager(context, changeFullKeyboardCallback,true,fullSwitchStart).also{it.keyboardIndex = fullSwitchRandom}
                    fullKeyboard?.vibrateEnabled = fullSwitchVibrate
                } else {
                    fullKeyboard = KeyboardManager(context, changeFullKeyboardCallback)
                }
                SafekeyboardLogger.writeInitKeyboard("full", encryptType)
            }
            if (fullKeyboard != null) {
                (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).attachKeyboard(
                    fullKeyboard!!.currentKeyboard!!, targetParams.uiParams!!
                )
                // Here only the target's random flag leads to release, while changeInputTarget
                // also releases when fullSwitch is on and fullSwitchRandom is 0 or more; release
                // is called after the keyboard is attached.
                if (targetParams.uiParams!!.fullKeyboardUiParams.random) {  // random 强制每刷新一次都改变
                    // change random.
                    fullKeyboard!!.release()
                }
            }
            currentInputType = "full"
        }
        // The bar's type is updated so its input icon matches the keyboard now attached.
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).currentInputType = currentInputType
        refreshUI()
    }

    /**
     * Flips the target's enablePreview, which onPress reads on the next press, and sets the bar's
     * preview icon to the new state.
     */
    private fun switchPreview() {
        if (currentTarget == null) {
            return
        }
        var enablePreview = currentTarget!!.params.uiParams.enablePreview
        currentTarget!!.params.uiParams.enablePreview = !enablePreview
        findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).previewSwitchOn = !enablePreview
        refreshUI()
    }

    /**
     * Entry point for showing the keyboard for a target. currentTarget is set first so refreshUI
     * and later key events use the new target.
     */
    internal fun changeInputTarget(target : IInputTarget) {
        LogWrapper.debug("mpaas_keyboard_ui", "SafeKeyboardView changeEditText id:" + target.params.id)
        val inputType = target.params.uiParams.inputType
        currentTarget = target
        val encryptType = target.params.encryptParams!!.encryptType
        // set title height if not set yet
	target.params.uiParams.titleBarUiParams.apply {
            // Only a null height is filled in. For example, titlebar_height of 50px gives the
            // target height 50; a negative titleBarHeight falls back to the dimension resource.
            if (height == null) {
                if (titleBarHeight != null && titleBarHeight!! >= 0) {
                    height = titleBarHeight
                } else {
                    height = resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_height)
                }
            }
        }
        LogWrapper.debug(
            "mpaas_keyboard_ui",
            "inside de width" + target.params.uiParams.titleBarUiParams.iconWidth
        )
        // The XML delete icon goes into all three keyboards' params, so switchKeyboard keeps the
        // same icon.
        if (deleteIcon != null) {
            target.params.uiParams.fullKeyboardUiParams.deleteKey.icon = deleteIcon!!
            target.params.uiParams.letterNumberKeyboardUiParams.deleteKey.icon = deleteIcon!!
            target.params.uiParams.numberKeyboardUiParams.deleteKey.icon = deleteIcon!!
        }
        // Any other inputType matches no branch: the previously attached keyboard and
        // currentInputType stay, but the UI is still refreshed and shown.
        when (inputType) {
            "full" -> {
                if (fullKeyboard == null) {
                    if (fullSwitch) {
                        fullKeyboard = KeyboardManager(context, changeFullKeyboardCallback,true,fullSwitchStart).also{it.keyboardIndex = fullSwitchRandom}
                        fullKeyboard?.vibrateEnabled = fullSwitchVibrate

                    } else {
                        fullKeyboard = KeyboardManager(context, changeFullKeyboardCallback)
                    }
                    SafekeyboardLogger.writeInitKeyboard("full", encryptType)
                }
                if (fullKeyboard != null) {
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).attachKeyboard(
                        fullKeyboard!!.currentKeyboard!!, target.params.uiParams!!
                    )
                    // For example, fullSwitch on with the default fullSwitchRandom of 0 releases
                    // the full keyboard on every call, even if the target's random flag is false.
                    if (target.params.uiParams!!.fullKeyboardUiParams.random || (fullSwitch && fullSwitchRandom >= 0)) {  // random 强制每刷新一次都改变
                        // change random.
                        fullKeyboard!!.release()
                    }
                }
                currentInputType = "full"
            }
            "number_only" -> {

                if (numberKeyboard == null) {

                    // Logs sizes only; it has no effect on layout.
                    LogWrapper.debug("mpaas_keyboard_ui",  "SafeKeyboardView height:" + this.getHeight() + " barheight:" + findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).getHeight())
                    numberKeyboard = NumberKeyboard(context)
                    SafekeyboardLogger.writeInitKeyboard("number_only", encryptType)
                }
                if (numberKeyboard != null) {
                    if (target.params.uiParams!!.numberKeyboardUiParams.random) {
                        // change random.
                        numberKeyboard!!.selectNumberMode()
                    }
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).attachKeyboard(
                        numberKeyboard as NumberKeyboard,
                        target.params.uiParams!!
                    )
                }
                currentInputType = "number_only"
            }
            "letter_number"-> {
                if (numberAlphaKeyboard == null) {
                    numberAlphaKeyboard = LetterNumberKeyboard(context)
                    SafekeyboardLogger.writeInitKeyboard("letter_number", encryptType)
                }
                if (numberAlphaKeyboard != null) {
                    // A random letter-number keyboard is reshuffled through selectLayoutMode
                    // before each attach.
                    if (target.params.uiParams!!.letterNumberKeyboardUiParams.random) {
                        // change random.
                        numberAlphaKeyboard!!.selectLayoutMode()
                    }
                    (findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)).attachKeyboard(
                        numberAlphaKeyboard as LetterNumberKeyboard,
                        target.params.uiParams!!
                    )
                }

                currentInputType = "letter_number"

            }
        }
        refreshUI()
        // Goes through the overridden setVisibility, so the callback fires only if the view was
        // not already visible.
        setVisibility(View.VISIBLE)
    }

    /**
     * The parent returns false when touch filtering is on and the window is obscured. In that
     * case, if the target sets callbackOnlyWhenObscured, onKeyboardAdd is called with fixed
     * arguments on ACTION_DOWN only and true is returned, so the event is still dispatched.
     * Otherwise onKeyboardAdd is called for every filtered event and false is returned, so the
     * event is dropped.
     */
    override fun onFilterTouchEventForSecurity(event: MotionEvent?): Boolean {
        var xx = super.onFilterTouchEventForSecurity(event)
        if (!xx) {
            val toCallback = currentTarget != null && currentTarget!!.params.uiParams.callbackOnlyWhenObscured
            if (toCallback) {
                if (event != null) {
                    if (event!!.action == MotionEvent.ACTION_DOWN) {
                        if (currentTarget != null) {
                            currentTarget!!.onKeyboardAdd(
                                2,
                                -1,
                                "",
                                -1
                            )
                        }
                    }
                }
                xx = true
            } else if (currentTarget != null) {
                currentTarget!!.onKeyboardAdd(
                    2,
                    -1,
                    "",
                    -1
                )
            }
        }
        return xx
    }


    /**
     * Measures as a normal LinearLayout and only logs the result.
     */
    override fun onMeasure( widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogWrapper.debug("mpaas_keyboard_ui","SafeKeyboardView measureWidth:" + measuredWidth + "  measureHeight:" + measuredHeight)
    }

    /**
     * Compares visibility before and after the parent call, so repeated calls with the same value,
     * e.g. GONE twice, do not notify the callback.
     */
    override fun setVisibility(visibility: Int) {
        LogWrapper.debug("mpaas_keyboard_ui","SafeKeyboardView setVisibility"+visibility);
        // notify the callback when visibility actually changes
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)
        if (oldVisibility != getVisibility()) {
            LogWrapper.debug("mpaas_keyboard_ui", "SafeKeyboardView visibility changed do callback");
            if (visibilityCallback != null) {
                visibilityCallback!!.onKeyboardVisibilityChanged(visibility)
            }
        }
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    fun setVisibilityCallback(callback: ISafeKeyboardVisibilityCallback) {
        this.visibilityCallback = callback
    }

}
