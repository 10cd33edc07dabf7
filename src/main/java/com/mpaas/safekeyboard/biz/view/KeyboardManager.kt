/*
 * Holds the keyboard layouts and tracks the active one; it is also the KeyboardTypeCallback the
 * layouts call to switch or vibrate. The compact constructor builds only the number-letter and
 * number-symbol layouts. The full-layout one builds the special, number and letter layouts and
 * starts on the one named by mode. switchTo maps an index to one of these fields and reports the
 * result to the listener. release reshuffles or resets whichever layouts exist, so the next use
 * starts from a fresh arrangement.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class KeyboardManager : KeyboardTypeCallback {

    private var initialMode: Int? = 0
    private var context: Context? = null
    private var changeCallback: KeyboardChangeListener? = null
    private var fullLayout: Boolean = false
    private var specialFullKeyboard: SpecialFullKeyboard? = null
    private var numberKeyboard: NumberKeyboard? = null
    private var letterKeyboard: LetterKeyboard? = null
    private var numberLetterKeyboard: NumberLetterKeyboard? = null
    private var numberSymbolKeyboard: NumberSymbolKeyboard? = null
    /**
     * Changed only by the constructors and switchTo.
     */
    var currentKeyboard: KeyboardMode? = null
        private set
    var keyboardIndex = 0
    var vibrateEnabled = false

    constructor(context: Context, changeCallback: KeyboardChangeListener) {
        this.context = context
        this.changeCallback = changeCallback

        numberLetterKeyboard = NumberLetterKeyboard(context, this)
        numberSymbolKeyboard = NumberSymbolKeyboard(context, this)

        currentKeyboard = numberLetterKeyboard
    }


    constructor(context: Context, changeCallback: KeyboardChangeListener, fullLayout: Boolean, mode: Int) {
        this.context = context
        this.changeCallback = changeCallback
        this.fullLayout = fullLayout

        initialMode = 0
        if (fullLayout) {
            specialFullKeyboard = SpecialFullKeyboard(context, this)
            numberKeyboard = NumberKeyboard(context, this)
            letterKeyboard = LetterKeyboard(context, this)
            initialMode = mode
            // Modes use the same numbers as switchTo: 4 letter, 2 special, 3 number. Any other
            // mode leaves currentKeyboard null until switchTo is called.
            when (mode) {
                4 -> {
                    currentKeyboard = letterKeyboard
                }
                2 -> {
                    currentKeyboard = specialFullKeyboard
                }
                3 -> {
                    currentKeyboard = numberKeyboard
                }
            }
            // Read by release to choose what to reset in full layout.
            keyboardIndex = 0
        } else {
            numberLetterKeyboard = NumberLetterKeyboard(context, this)
            numberSymbolKeyboard = NumberSymbolKeyboard(context, this)
            currentKeyboard = numberLetterKeyboard
        }
    }

    override fun switchTo(index: Int) {
        // Indices 0 to 4 match the five layout fields. An unknown index keeps the current keyboard
        // but still notifies the listener.
        currentKeyboard = when (index) {
            0 -> {
                numberLetterKeyboard
            }
            1 -> {
                numberSymbolKeyboard
            }
            2 -> {
                specialFullKeyboard
            }
            3 -> {
                numberKeyboard
            }
            4 -> {
                letterKeyboard
            }
            else -> {
                currentKeyboard
            }
        }
        // The listener is told on every call, even when the keyboard did not change.
        changeCallback?.onChange(currentKeyboard!!)
    }

    override fun vibrate() {
        if (vibrateEnabled) {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 26 and up use a VibrationEffect; older versions use the duration overload. Both
            // vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }
        }
    }

    /**
     * Safe calls skip layouts that were never built. In full layout, keyboardIndex 0 only resets
     * the number keyboard's mode, 2 also reshuffles the special keyboard and resets the letter
     * layout, and any other value does nothing there.
     */
    fun release() {
        numberLetterKeyboard?.reset()
        numberSymbolKeyboard?.shuffleKeys()
        if (fullLayout) {
            when (keyboardIndex) {
                0 -> {
                    numberKeyboard?.selectNumberMode()
                }
                2 -> {
                    specialFullKeyboard?.shuffleKeys()
                    numberKeyboard?.selectNumberMode()
                    letterKeyboard?.selectLayoutMode()
                }
            }
        }
    }

    companion object

    /**
     * Receives the newly active mode after each switchTo.
     */
    interface KeyboardChangeListener {
        fun onChange(view: KeyboardMode)
    }
}
