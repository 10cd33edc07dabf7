package com.mpaas.safekeyboard.api

interface ISafeKeyboardVisibilityCallback {
    /**
     * Called when the keyboard view's visibility actually changes; visibility is View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    fun onKeyboardVisibilityChanged(visibility: Int)
}
