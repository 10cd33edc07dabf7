/*
 * An EditText that serves as an IInputTarget for a custom keyboard while keeping the system soft
 * keyboard from opening. The constructor reads android:maxLength and the SafeKeyboardEditText
 * styleable attributes. From these it builds EncryptParams and, through getUiParams and its
 * per-type helpers, a UiParams; both are packed into the InputTargetParams exposed by params. The
 * keyboard then drives the text through onKeyboardAdd, onKeyboardDelete and onKeyboardClear, each
 * posted to the view's message queue. It delivers its result through onFinishedInput, which
 * forwards it to the callback registered by initEncryptParam.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.api.IEncryptResultCallback
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.InputTargetParams

open class SafeKeyboardEditText: EditText, IInputTarget {

    /**
     * Assigned once in the constructor and returned by params. initEncryptParam later mutates the
     * encryptParams it carries.
     */
    private var targetParams: InputTargetParams
    var encryptCallback: IEncryptResultCallback? = null
    /**
     * Must be overwritten from the input_type attribute before getUiParams runs, because
     * getUiParams branches on it. The constructor keeps that order.
     */
    private var keyboardInputType:String = "number_only"

    /**
     * 密文输入控件
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // A one-element attribute array, so index 0 is maxLength. The value stays -1 when the
        // attribute is absent.
        val extras = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
        //获取系统 maxLength属性
        var maxLength = -1
        if (null != extras) {
            maxLength = extras.getInt(0, -1)
        }
        if (null != extras) {
            extras.recycle()
        }
        //方便快捷的TypedArray对象
        val keyboardAttrs = context.obtainStyledAttributes(attrs, R.styleable.SafeKeyboardEditText)
        var encryptType : String? = null
        if (null != keyboardAttrs) {
            //获取加密类型
            encryptType = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_encrypt_type)
        }
        if (null != keyboardAttrs) {
            //获取键盘类型
            keyboardInputType = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_input_type) ?: "number_only"
        }
        //加密参数
        var encryptParams = EncryptParams(encryptType ?: "none", null)
        //属性maxLength
        encryptParams.maxLength = maxLength

        //组装输入框参数
        targetParams = InputTargetParams.Builder(id, context).uiParams(getUiParams(keyboardAttrs))
            .encryptParams(encryptParams).build()
        //设置不弹出系统键盘
        setNotShowSoftInput()
    }

    override val params: InputTargetParams
        get() = targetParams

    /**
     * Theme defaults to "black" when missing or empty, and the press effect defaults to false.
     * number_only and full delegate to helpers that re-read the same key attributes, letter_number
     * applies them inline, and any other type keeps UiParams defaults for key styling.
     */
    private fun getUiParams(keyboardAttrs: TypedArray):UiParams {
        var theme = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_ui_theme)
        if (null == theme || theme.isEmpty()) {
            theme = "black"
        }
        val pressEffect = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_enable_press_effect, false)
        val uiParams = UiParams(context, theme, pressEffect, keyboardInputType)

        // 公共属性
        //按键背景
        val keyBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        //特殊按键背景
        val keySpecialBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        //字体大小
        val controlSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize, -1)
        //特殊按键字体大小
        val controlSpecialSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_special_textsize, -1)
        //字体颜色
        val controlColor = keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor, -1)
        //预览区域高度
        val preSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_preview_height, -1)

        val category = keyboardInputType
        when (category) {
            "number_only" -> {
                initNumUiParams(uiParams, keyboardAttrs)
            }
            "full" -> {
                initFullUiParams(uiParams, keyboardAttrs)
            }
            "letter_number" -> {
                //是否需要随机键盘
                uiParams.letterNumberKeyboardUiParams.random = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_random, uiParams.letterNumberKeyboardUiParams.random)
                //公共属性
                //普通按键背景
                if (keyBg != null) {
                    uiParams.letterNumberKeyboardUiParams.commonKey.bg = keyBg
                }
                //字体大小
                if (controlSize != -1) {
                    uiParams.letterNumberKeyboardUiParams.commonKey.textSize = controlSize
                }
                //特殊按键背景
                if (keySpecialBg != null) {
                    // One special background is shared by the switch and delete keys.
                    uiParams.letterNumberKeyboardUiParams.switchKey.bg = keySpecialBg
                    uiParams.letterNumberKeyboardUiParams.deleteKey.bg = keySpecialBg
                }
                if (controlSpecialSize != -1) {
                    uiParams.letterNumberKeyboardUiParams.switchKey.textSize = controlSpecialSize
                    uiParams.letterNumberKeyboardUiParams.deleteKey.textSize = controlSpecialSize
                }
                //字体颜色 普通按键和特殊按键统一
                if (-1 != controlColor) {
                    uiParams.letterNumberKeyboardUiParams.commonKey.textColor = controlColor
                    uiParams.letterNumberKeyboardUiParams.switchKey.textColor = controlColor
                    uiParams.letterNumberKeyboardUiParams.deleteKey.textColor = controlColor
                }
                //预览区域高度
                if (-1 != preSize) {
                    uiParams.letterNumberKeyboardUiParams.previewParams.height = preSize
                }
            }
            else -> {
            }
        }
        //是否启用预览动效
        uiParams.enablePreview = keyboardAttrs.getBoolean(
            R.styleable.SafeKeyboardEditText_enable_preview,
            uiParams.enablePreview
        )
        return uiParams
    }

    /**
     * For the full keyboard, the "special" keys are the page switches, the switch back to letters,
     * delete, space and line feed. Each receives the special background, size and color when set.
     */
    private fun initFullUiParams(uiParams: UiParams, keyboardAttrs: TypedArray) {

        //普通按键背景
        val keyBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        //字体大小
        val controlSize =
            keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize, -1)
        //特殊按键背景
        val keySpecialBg =
            keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        //特殊按键字体大小
        val controlSpecialSize =
            keyboardAttrs.getDimensionPixelSize(
                R.styleable.SafeKeyboardEditText_key_special_textsize,
                -1
            )
        //字体颜色 普通按键和特殊按键统一
        val controlColor =
            keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor, -1)
        //预览区域高度
        val preSize =
            keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_preview_height, -1)
        //是否需要随机键盘
        uiParams.fullKeyboardUiParams.random = keyboardAttrs.getBoolean(
            R.styleable.SafeKeyboardEditText_random,
            uiParams.fullKeyboardUiParams.random
        )
        //公共属性
        //普通按键背景
        if (keyBg != null) {
            uiParams.fullKeyboardUiParams.commonKey.bg = keyBg
        }
        //字体大小
        if (controlSize != -1) {
            uiParams.fullKeyboardUiParams.commonKey.textSize = controlSize
        }
        //特殊按键背景
        if (keySpecialBg != null) {
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.bg =
                keySpecialBg
            uiParams.fullKeyboardUiParams.switchToSpecialPageTwo.bg = keySpecialBg
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.bg =
                keySpecialBg
            uiParams.fullKeyboardUiParams.switchToLetter.bg = keySpecialBg
            uiParams.fullKeyboardUiParams.deleteKey.bg = keySpecialBg
            uiParams.fullKeyboardUiParams.spaceKey.bg = keySpecialBg
            uiParams.fullKeyboardUiParams.lineFeedKey.bg = keySpecialBg
        }
        if (controlSpecialSize != -1) {
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.textSize =
                controlSpecialSize
            uiParams.fullKeyboardUiParams.switchToSpecialPageTwo.textSize =
                controlSpecialSize
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.textSize =
                controlSpecialSize
            uiParams.fullKeyboardUiParams.switchToLetter.textSize =
                controlSpecialSize
            uiParams.fullKeyboardUiParams.deleteKey.textSize = controlSpecialSize
            uiParams.fullKeyboardUiParams.spaceKey.textSize = controlSpecialSize
            uiParams.fullKeyboardUiParams.lineFeedKey.textSize = controlSpecialSize
        }
        //字体颜色 普通按键和特殊按键统一
        if (controlColor != -1) {
            uiParams.fullKeyboardUiParams.commonKey.textColor = controlColor
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.textColor =
                controlColor
            uiParams.fullKeyboardUiParams.switchToSpecialPageTwo.textColor =
                controlColor
            uiParams.fullKeyboardUiParams.switchBackToSpecialPageOne.textColor =
                controlColor
            uiParams.fullKeyboardUiParams.switchToLetter.textColor = controlColor
            uiParams.fullKeyboardUiParams.deleteKey.textColor = controlColor
            uiParams.fullKeyboardUiParams.spaceKey.textColor = controlColor
            uiParams.fullKeyboardUiParams.lineFeedKey.textColor = controlColor
        }
        if (-1 != preSize) {
            uiParams.fullKeyboardUiParams.previewParams.height = preSize
        }
    }

    /**
     * For the number keyboard, only lowerLeftKey and deleteKey count as special. Besides styling,
     * this reads random, containDot and IDCard_mode. preview_height is not read on this path.
     */
    private fun initNumUiParams(uiParams: UiParams, keyboardAttrs: TypedArray) {
        //普通按键背景
        val keyBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        //字体大小
        val controlSize =
            keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize, -1)
        //特殊按键背景
        val keySpecialBg =
            keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        //特殊按键字体大小
        val controlSpecialSize =
            keyboardAttrs.getDimensionPixelSize(
                R.styleable.SafeKeyboardEditText_key_special_textsize,
                -1
            )
        //字体颜色 普通按键和特殊按键统一
        val controlColor =
            keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor, -1)
        //是否需要随机键盘
        uiParams.numberKeyboardUiParams.random = keyboardAttrs.getBoolean(
            R.styleable.SafeKeyboardEditText_random,
            uiParams.numberKeyboardUiParams.random
        )
        //是否需要点
        uiParams.numberKeyboardUiParams.containDot = keyboardAttrs.getBoolean(
            R.styleable.SafeKeyboardEditText_contain_dot,
            uiParams.numberKeyboardUiParams.containDot
        )
        //是否IDCard模式：包含X判断，点的位置输入X， 点灰色，不能点击
        uiParams.numberKeyboardUiParams.IDCard_mode = keyboardAttrs.getBoolean(
            R.styleable.SafeKeyboardEditText_idcard_mode,
            uiParams.numberKeyboardUiParams.IDCard_mode
        )
        //公共属性
        //普通按键背景
        if (keyBg != null) {
            uiParams.numberKeyboardUiParams.commonKey.bg = keyBg
        }
        //字体大小
        if (controlSize != -1) {
            uiParams.numberKeyboardUiParams.commonKey.textSize = controlSize
        }
        //特殊按键背景
        if (keySpecialBg != null) {
            uiParams.numberKeyboardUiParams.lowerLeftKey.bg = keySpecialBg
            uiParams.numberKeyboardUiParams.deleteKey.bg = keySpecialBg
        }
        if (controlSpecialSize != -1) {
            uiParams.numberKeyboardUiParams.lowerLeftKey.textSize = controlSpecialSize
            uiParams.numberKeyboardUiParams.deleteKey.textSize = controlSpecialSize
        }
        //字体颜色 普通按键和特殊按键统一
        if (-1 != controlColor) {
            uiParams.numberKeyboardUiParams.commonKey.textColor = controlColor
            uiParams.numberKeyboardUiParams.lowerLeftKey.textColor = controlColor
            uiParams.numberKeyboardUiParams.deleteKey.textColor = controlColor
        }
    }

    /**
     * Chooses how to suppress the system keyboard by API level. On 21 and above it calls the
     * public method directly. On 16 to 20 it reflectively calls setShowSoftInputOnFocus, and on 14
     * to 15 it calls setSoftInputShownOnFocus. Below 14 it sets the input type to TYPE_NULL.
     * Example: API 19 takes the reflective setShowSoftInputOnFocus path.
     */
    private fun setNotShowSoftInput() {
        var methodName: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false)
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus"
        }

        if (methodName == null) {
            setInputType(InputType.TYPE_NULL)
        } else {
            try {
                // getMethod finds public methods, including inherited ones, so a missing name
                // raises NoSuchMethodException.
                val setShowSoftInputOnFocus = EditText::class.java.getMethod(methodName, java.lang.Boolean.TYPE)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(this, java.lang.Boolean.FALSE)
            } catch (e: NoSuchMethodException) {
                setInputType(InputType.TYPE_NULL)
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }



    //**************************************************************************
    // 回调
    //**************************************************************************
    override fun onFinishedInput(encryptedData: String?) {
        // The encrypted result, or null, is handed on to the registered callback. Nothing happens
        // if no callback has been registered.
        if (null != encryptedData) {
            encryptCallback?.onFinishedInput(encryptedData)
        } else {
            encryptCallback?.onFinishedInput(null)
        }
    }

    //**************************************************************************
    // 其它
    //**************************************************************************

    /**
     * 设置加密参数
     * @param publicKey 服务端提供的加密key
     * @param callback 加密完成的回调（必须）
     */
    fun initEncryptParam(publicKey: String?, callback: IEncryptResultCallback) {
        // The !! throws if the target params carry no EncryptParams. The callback registered here
        // is the one onFinishedInput forwards to.
        targetParams.encryptParams!!.publicKey = publicKey;
        encryptCallback = callback
    }

    /**
     * Edits are posted to the view's message queue. Only code 0 appends, and type and position are
     * not used. Example: text "12" with addText "3" becomes "123", with the cursor moved to index
     * 3.
     */
    override fun onKeyboardAdd(code: Int, type: Int, addText: String, position: Int) {
        post {
            if (code == 0) {
                val content = this.text.toString() + addText
                setText(content)
                setSelection(this.text.length)
            }
        }
    }

    override fun onKeyboardDelete(deleteType: Int) {
        post {
            // Removes only the last character, for example "123" becomes "12". On empty text it
            // does nothing.
            if (this.getText().length > 0) {
                val leftText = getText().toString().substring(0, this.getText().length - 1)
                setText(leftText)
                setSelection(this.text.length)
            }
        }
    }

    /**
     * Clears the whole field in a single posted step.
     */
    override fun onKeyboardClear() {
        post {
            setText("")
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false for paste skips the superclass handling, so nothing can be pasted into
        // the field.
        if (id == android.R.id.paste) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }

}
