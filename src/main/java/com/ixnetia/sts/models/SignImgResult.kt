/*
 * Carries a result code, a message and optional image bytes. The constructors set more or fewer of
 * these, and toString joins all three into one line.
 */
package com.ixnetia.sts.models

import java.util.Arrays

class SignImgResult {

    var resultMsg = ""

    var resultCode = 0

    var signImg: ByteArray? = null

    constructor()

    constructor(resultCode: Int, resultMsg: String) {
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode: Int, resultMsg: String, signImg: ByteArray?) {
        this.resultCode = resultCode
        this.resultMsg = resultMsg
        this.signImg = signImg
    }

    /**
     * Writes the image as its full byte list through Arrays.toString, so a large image gives a
     * very long string. A missing image prints as null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("resultCode = ").append(resultCode).append(
                ";  resultMsg = ").append(resultMsg).append("; signImg = ").append(
                if (signImg == null) "null" else Arrays.toString(signImg))
        return sb.toString()
    }

}
