package com.mpaas.safekeyboard.biz.view

/**
 * Lets a keyboard layout ask its owner to change layouts. Implemented by KeyboardManager.
 */
interface KeyboardTypeCallback {
    /**
     * Switches to the keyboard with this index: 0 and 1 the number-letter pages, 2 the special
     * characters, 3 numbers, 4 letters.
     */
    fun switchTo(index: Int)

    /**
     * Called after a key was handled, so the owner can give haptic feedback.
     */
    fun vibrate()
}
