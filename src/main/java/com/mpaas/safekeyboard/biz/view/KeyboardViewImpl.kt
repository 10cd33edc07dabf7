/*
 * Paints a keyboard itself instead of using KeyboardView's key drawing. On each frame, onDraw
 * fills the background and recomputes key positions, then draws each key's background, label and
 * icon. Every style lookup branches on the KeyboardMode's inputType ("number_only", "full" or
 * "letter_number"), and most lookups fall back to the number keyboard's params for any other type.
 * attachKeyboard must run first: onDraw draws nothing without uiParams, and onMeasure dereferences
 * ikeyboard whenever a keyboard is set. The preview popup is restyled for each keyboard class and,
 * when previews are enabled, wrapped in a PopNoRecordProxy.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.KeyboardView
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.PopNoRecordProxy
import com.mpaas.safekeyboard.common.UiParams

class KeyboardViewImpl : KeyboardView {

    interface HideCallback {
        fun onHideKeyboard()
    }

    private var popProxy: PopNoRecordProxy? = null
    var uiParams: UiParams? = null
    /**
     * An icon is drawn at its own size only if the key is at least twice as large in both
     * dimensions; a scaled icon is halved after fitting.
     */
    private val iconScale = 2
    var ikeyboard: KeyboardMode? = null

    var hideCallback: HideCallback? = null

    constructor(context: Context, attris: AttributeSet) : super(context, attris)


    /**
     * Once popProxy exists, later calls do nothing, so the popup is wrapped at most once for each
     * view.
     */
    private fun protectPreview() {
        if (uiParams != null && uiParams!!.enablePreview && popProxy == null && mPreviewPopup != null) {
            popProxy = PopNoRecordProxy()
            popProxy?.noScreenRecord(mPreviewPopup)
        }
    }

    /**
     * Keyboard classes not listed below keep their previous background, padding and colour, and
     * set mPreviewHeight to 0.
     */
    private fun updatePreviewStyle() {
        var height = 0

        when (ikeyboard) {
            is LetterNumberKeyboard -> {
                mPreviewText.background = uiParams!!.letterNumberKeyboardUiParams.previewParams.bg
                val horizontalPadding = uiParams!!.letterNumberKeyboardUiParams.previewParams.paddingHorizontal
                height = uiParams!!.letterNumberKeyboardUiParams.previewParams.height
                mPreviewText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                mPreviewText.setTextColor(uiParams!!.letterNumberKeyboardUiParams.commonKey.textColor)
            }

            is NumberLetterKeyboard, is NumberSymbolKeyboard, is SpecialFullKeyboard, is LetterKeyboard -> {
                mPreviewText.background = uiParams!!.fullKeyboardUiParams.previewParams.bg
                val horizontalPadding = uiParams!!.fullKeyboardUiParams.previewParams.paddingHorizontal
                height = uiParams!!.fullKeyboardUiParams.previewParams.height
                mPreviewText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                mPreviewText.setTextColor(uiParams!!.fullKeyboardUiParams.commonKey.textColor)
            }
        }

        mPreviewText.invalidate()
        mPreviewHeight = height
    }


    /**
     * Only "full" keyboards are relabelled, and a null or empty label from the params keeps the
     * current one; onDraw calls this on every frame and changes key.label in place.
     */
    private fun applyKeyLabel(inputType: String, key: Keyboard.Key) {
        if (inputType == "full") {
            val updatedLabel = uiParams!!.fullKeyboardUiParams.getKeyLabel(key)
            if (!updatedLabel.isNullOrEmpty()) {
                key.label = updatedLabel
            }
        }
    }


    /**
     * The order matters: updatePreviewStyle reads ikeyboard and uiParams, and protectPreview reads
     * uiParams.enablePreview, so both fields must be assigned before those calls.
     */
    fun attachKeyboard(keyboard: KeyboardMode, uiParams: UiParams) {
        super.setKeyboard(keyboard.keyboard)
        ikeyboard = keyboard
        this.uiParams = uiParams
        keyboard.applyUiParams(this.uiParams!!)
        updatePreviewStyle()
        protectPreview()
    }


    override fun onDraw(canvas: Canvas?) {
        // super.onDraw is never called, so until attachKeyboard supplies uiParams the view paints
        // nothing at all.
        if (uiParams == null) return
        canvas?.drawColor(uiParams!!.keyboardBg)

        LogWrapper.debug("mpaas_keyboard_ui", "KeyboardViewImpl onDraw")
        if (ikeyboard != null) {
            // If the inputType is not one of the three known ones, getLayoutParams returns null
            // and the !! throws; the catch below then leaves only the background for this frame.
            try {
                (ikeyboard as BaseKeyboard).calculatePosition(getLayoutParams(ikeyboard!!.inputType)!!)
                for (key in keyboard.keys) {
                    val inputType = ikeyboard!!.inputType
                    applyKeyLabel(inputType, key)

                    LogWrapper.debug("mpaas_keyboard_ui", "KeyboardViewImpl keyWidth:" + key.width + " keyHeight:" + key.height)
                    // The background is drawn first so that the label and icon land on top of it.
                    drawKey(canvas!!, key)
                    drawKeyWithIcon(canvas, key, resolveKeyIcon(key))
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }

    /**
     * The width is taken from the spec size whatever its mode, and needRecalculate is forced so
     * key positions match the new width before the base class measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        LogWrapper.debug("mpaas_keyboard_ui", "KeyboardViewImpl measureWidth:$measureWidth")

        if (keyboard != null) {
            (keyboard as BaseKeyboard).totalWidth = measureWidth
            val layoutParams = getLayoutParams(ikeyboard!!.inputType)!!
            layoutParams.needRecalculate = true
            (keyboard as BaseKeyboard).calculatePosition(layoutParams)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    private fun getKeyTextColor(type: String, key: Keyboard.Key): Int {
        return when (type) {
            "full" -> uiParams!!.fullKeyboardUiParams.getKeyTextColor(key)
            "number_only" -> uiParams!!.numberKeyboardUiParams.getKeyTextColor(key)
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams.getKeyTextColor(key)
            else -> uiParams!!.numberKeyboardUiParams.getKeyTextColor(key)
        }
    }

    /**
     * Only the shift key depends on state; every other key, and a shift key on a keyboard that is
     * not a BaseKeyboard, uses getKeyIcon.
     */
    private fun resolveKeyIcon(key: Keyboard.Key): Drawable? {
        return if (key.codes[0] != Keyboard.KEYCODE_SHIFT) {
            getKeyIcon(ikeyboard!!.inputType, key)
        } else {
            // The shift key shows the upper-state icon unless the keyboard is in lower case
            if (keyboard is BaseKeyboard) {
                if ((keyboard as BaseKeyboard).isLowerCase) {
                    getKeyIcon(ikeyboard!!.inputType, key)
                } else {
                    getUpperStateIcon(ikeyboard!!.inputType)
                }
            } else {
                getKeyIcon(ikeyboard!!.inputType, key)
            }
        }
    }

    /**
     * Only "full" and "letter_number" have an upper-state icon; a null one from either makes the
     * !! throw inside the onDraw loop, which stops drawing the remaining keys.
     */
    private fun getUpperStateIcon(type: String): Drawable? {
        return when (type) {
            "full" -> uiParams!!.fullKeyboardUiParams.getUpperStateIcon()!!
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams.getUpperStateIcon()!!
            else -> null
        }
    }

    private fun getKeyIcon(type: String, key: Keyboard.Key): Drawable? {
        return when (type) {
            "number_only" -> uiParams!!.numberKeyboardUiParams.getKeyIcon(key)
            "full" -> uiParams!!.fullKeyboardUiParams.getKeyIcon(key)
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams.getKeyIcon(key)
            else -> null
        }
    }

    private fun drawKey(canvas: Canvas, key: Keyboard.Key) {
        val keyBackground = getKeyBackground(ikeyboard!!.inputType, key)
        // The key's drawable state lets a state-list background show its pressed or checked
        // variant.
        keyBackground.state = key.currentDrawableState

        val x = key.x
        val y = key.y

        keyBackground.setBounds(
            x,
            y, x + key.width, y + key.height
        )
        keyBackground.draw(canvas)
    }

    private fun getKeyBackground(type: String, key: Keyboard.Key): Drawable {
        return when (type) {
            "number_only" -> uiParams!!.numberKeyboardUiParams.getBg(key)!!
            "full" -> uiParams!!.fullKeyboardUiParams.getBg(key)!!
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams.getBg(key)!!
            else -> uiParams!!.numberKeyboardUiParams.getBg(key)!!
        }
    }

    private fun drawKeyWithIcon(canvas: Canvas, key: Keyboard.Key, icon: Drawable?) {
        try {
            val rect = Rect()
            val paint = Paint()
            paint.textAlign = Paint.Align.CENTER
            paint.isAntiAlias = true

            paint.color = getKeyTextColor(ikeyboard!!.inputType, key)
            paint.textSize = getKeyTextSize(ikeyboard!!.inputType, key).toFloat()

            if (key.label != null) {
                // Keys with positive codes place the baseline from the text size; for example,
                // with y=0, height=100, textSize=40 and descent=10 the baseline is 50+15=65. Keys
                // with codes of zero or less use the measured text height instead.
                if (key.codes[0] > 0) {
                    canvas.drawText(
                        key.label.toString(),
                        key.x.toFloat() + key.width / 2,
                        key.y.toFloat() + key.height / 2 + (paint.textSize - paint.descent()) / 2,
                        paint
                    )
                } else {
                    paint.getTextBounds(key.label.toString(), 0, key.label.toString().length, rect)
                    canvas.drawText(
                        key.label.toString(),
                        key.x + key.width * 1.0f / 2,
                        key.y + key.height * 1.0f / 2 + rect.height() * 1.0f / 2,
                        paint
                    )
                }
            }

            if (icon == null) return
            // key.icon holds the resolved drawable only while it is drawn; drawIconCentered clears
            // it afterwards, and the next frame resolves it again.
            key.icon = icon

            val iconHeight = key.icon.intrinsicHeight
            val iconWidth = key.icon.intrinsicWidth
            val keyWidth = key.width
            val keyHeight = key.height

            // For example, a 120×100 key with a 48×40 icon passes, because 120≥96 and 100≥80, so
            // the icon is drawn at 48×40.
            if (keyWidth >= iconWidth * iconScale && keyHeight >= iconHeight * iconScale) {
                drawIconCentered(canvas, key, iconWidth, iconHeight)
                return
            }

            // The icon does not fit: scale it to the key, keeping its aspect ratio
            val widthScaledHeight = (iconHeight.toDouble() / (iconWidth * 1.0 / keyWidth)).toInt()
            // For a 100×60 key and an 80×40 icon, widthScaledHeight is 40/(80/100)=50, which is at
            // most 60, so the result is 50×25. For a 100×30 key it is 50>30, giving 15 in height
            // and (80/(40/30))/2=30 in width; both keep the 2:1 ratio.
            val scaledHeight = if (widthScaledHeight <= keyHeight) {
                widthScaledHeight / iconScale
            } else {
                keyHeight / iconScale
            }

            val heightScaledWidth = (iconWidth.toDouble() / (iconHeight * 1.0 / keyHeight)).toInt()
            // This uses the same test as the height so that both dimensions come from the same
            // fit, either width-limited or height-limited.
            val scaledWidth = if (widthScaledHeight <= keyHeight) {
                keyWidth / iconScale
            } else {
                heightScaledWidth / iconScale
            }

            drawIconCentered(canvas, key, scaledWidth, scaledHeight)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    private fun drawIconCentered(canvas: Canvas, key: Keyboard.Key, width: Int, height: Int) {

        // The bounds are centred on the key; for example, x=0, key width 100 and icon width 50
        // give left 25 and right 75.
        val left = key.x + (key.width - width) / 2
        val top = key.y + (key.height - height) / 2
        val right = key.x + (key.width + width) / 2
        val bottom = key.y + (key.height + height) / 2

        val state = key.currentDrawableState

        // Keys with code 0 keep the icon's own state instead of the key's drawable state.
        if (key.codes[0] != 0) {
            key.icon.state = state
        }
        key.icon.setBounds(left, top, right, bottom)
        key.icon.draw(canvas)

        key.icon = null
    }

    private fun getKeyTextSize(type: String, key: Keyboard.Key): Int {
        return when (type) {
            "number_only" -> uiParams!!.numberKeyboardUiParams.getKeyTextSize(key)
            "full" -> uiParams!!.fullKeyboardUiParams.getKeyTextSize(key)
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams.getKeyTextSize(key)
            else -> uiParams!!.numberKeyboardUiParams.getKeyTextSize(key)
        }
    }

    /**
     * Any other type returns null, and every caller applies !! to the result.
     */
    private fun getLayoutParams(type: String): KeyboardLayoutParams? {
        return when (type) {
            "number_only" -> uiParams!!.numberKeyboardUiParams
            "full" -> uiParams!!.fullKeyboardUiParams
            "letter_number" -> uiParams!!.letterNumberKeyboardUiParams
            else -> null
        }
    }

    fun dismissPreview() {
        // This does nothing if the base class has not created the preview popup.
        mPreviewPopup?.dismiss()
    }

}
