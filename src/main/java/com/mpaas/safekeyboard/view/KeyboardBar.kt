/*
 * A title bar shown above the keyboard, holding an icon, a title, a done button and two optional
 * toggle buttons (input switch and preview). Inflating the layout wires each clickable TextView to
 * its own nullable callback, and a click does nothing while that callback is unset. refreshUi
 * copies a TitleBarUiParams onto the views. In switchMode it also picks which toggle icons to show
 * from currentInputType and previewSwitchOn. Callers must set those fields before calling
 * refreshUi, because it reads them only at that moment.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.view.TitleBarUiParams

class KeyboardBar(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    /**
     * All three callbacks share IDoneCallback. A null callback means that button's clicks are
     * ignored.
     */
    var doneCallback: IDoneCallback? = null
    var inputCallback: IDoneCallback? = null
    var previewCallback: IDoneCallback? = null
    /**
     * When false, refreshUi leaves the inputS and previewS views exactly as the layout inflated
     * them.
     */
    var switchMode : Boolean = false
    var previewSwitchOn = false
    /**
     * Compared against "letter_number", "full" and "number_only". Any other value, including this
     * empty default or null, keeps inputIconF and leaves the preview toggle eligible to be shown.
     */
    var currentInputType : String? = ""

    init {
        // attachToRoot is true, so the layout's children become children of this view, which is
        // what lets the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_mpaas_safekeyboard_keyboardbar, this, true)

        val done: TextView = findViewById(R.id.done)
        done.setOnClickListener{
            doneCallback?.onDoneClick()
        }
        val inputS: TextView = findViewById(R.id.inputS)
        inputS.setOnClickListener{
            inputCallback?.onDoneClick()
        }
        val previewS: TextView = findViewById(R.id.previewS)
        previewS.setOnClickListener{
            previewCallback?.onDoneClick()
        }

    }

    fun refreshUi(uiParams: TitleBarUiParams) {
        val icon: TextView = findViewById(R.id.icon)
        // The icon view is shown only when a drawable is supplied.
        icon.visibility = if (null == uiParams.titleBarIcon) GONE else VISIBLE
        // setCompoundDrawables draws a drawable at its existing bounds, so they are set here. If
        // either size is zero or negative, the drawable keeps whatever bounds it already had.
        if (uiParams.iconWidth > 0 && uiParams.iconHeight > 0) {
            uiParams.titleBarIcon?.setBounds(0, 0, uiParams.iconWidth, uiParams.iconHeight)
            findViewById<TextView>(R.id.icon).setWidth(uiParams.iconWidth)
            findViewById<TextView>(R.id.icon).setHeight(uiParams.iconHeight)
            LogWrapper.debug("mpaas_keyboard_ui", "outside keyborad :" + uiParams.iconWidth)
        } else {
            LogWrapper.debug("mpaas_keyboard_ui", "outside keyborad else :" + uiParams.iconWidth)
        }
        icon.setCompoundDrawables(uiParams.titleBarIcon, null, null, null)

        val title: TextView = findViewById(R.id.title)
        title.text = uiParams.title
        // The size is applied in raw pixels, so titleTextSize and doneTextSize must already be
        // pixel values.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiParams.titleTextSize.toFloat())
        title.setTextColor(uiParams.titleTextColor)

        val upper: TextView = findViewById(R.id.done)
        upper.text = uiParams.done
        upper.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiParams.doneTextSize.toFloat())
        upper.setTextColor(uiParams.doneTextColor)


        if (switchMode){

            // The letter_number type hides both toggles and returns early, skipping all icon setup
            // below.
            if ("letter_number" == currentInputType){
                findViewById<TextView>(R.id.inputS).visibility = GONE
                findViewById<TextView>(R.id.previewS).visibility = GONE
                return
            }

            // Icon choice: "full" gets inputIconN, while "number_only" and every other type get
            // inputIconF.
            var inputIcon : Drawable? = uiParams.inputIconF

            if ("full" == currentInputType){
                inputIcon = uiParams.inputIconN
            }else if ("number_only" == currentInputType){
                inputIcon = uiParams.inputIconF
            }

            // inputS is made visible only with a non-null icon and both sizes positive. Otherwise
            // its visibility is left untouched.
            if (inputIcon != null){
                if (uiParams.inputWidth > 0 && uiParams.inputHeight > 0) {
                    inputIcon?.setBounds(0, 0, uiParams.inputWidth, uiParams.inputHeight)
                    findViewById<TextView>(R.id.inputS).setWidth(uiParams.inputWidth)
                    findViewById<TextView>(R.id.inputS).setHeight(uiParams.inputHeight)
                    findViewById<TextView>(R.id.inputS).visibility = VISIBLE
                    findViewById<TextView>(R.id.inputS).setCompoundDrawables(inputIcon, null, null, null)
                }

            }

            var previewIcon : Drawable? = uiParams.previewIconOn
            previewIcon = if (previewSwitchOn){
                uiParams.previewIconOn
            }else{
                uiParams.previewIconOff
            }

            // number_only hides only the preview toggle. The input switch has already been
            // configured above.
            if ("number_only" == currentInputType){
                findViewById<TextView>(R.id.previewS).visibility = GONE
                return
            }
            if (previewIcon != null){
                if (uiParams.previewWidth > 0 && uiParams.previewHeight > 0) {
                    previewIcon?.setBounds(0, 0, uiParams.previewWidth, uiParams.previewHeight)
                    findViewById<TextView>(R.id.previewS).setWidth(uiParams.previewWidth)
                    findViewById<TextView>(R.id.previewS).setHeight(uiParams.previewHeight)
                    findViewById<TextView>(R.id.previewS).visibility = VISIBLE
                    findViewById<TextView>(R.id.previewS).setCompoundDrawables(previewIcon, null, null, null)
                }
            }
        }

    }

    /**
     * A single no-argument callback type used for all three bar buttons.
     */
    interface IDoneCallback {
        fun onDoneClick()
    }

}
