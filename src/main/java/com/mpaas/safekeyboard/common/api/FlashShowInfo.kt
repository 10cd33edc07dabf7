/*
 * Immutable record pairing an EditText with a span, placeholder, length and id.
 */
package com.mpaas.safekeyboard.common.api

import android.widget.EditText

data class FlashShowInfo(
    val editText: EditText,
    val start: Int,
    val end: Int,
    val placeHolder: String,
    val length: Int,
    val id: Int
)
