/*
 * Holds a result code, a message and a token. Each constructor sets a leading subset of these, and
 * the rest stay at 0 or an empty string.
 */
package com.ixnetia.sts.models

class PKCacheResult {

    var resultCode: Int = 0

    var resultMsg = ""

    var token = ""

    constructor()

    constructor(resultCode: Int, resultMsg: String) {
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode: Int, resultMsg: String, token: String) {
        this.resultCode = resultCode
        this.resultMsg = resultMsg
        this.token = token
    }
}
