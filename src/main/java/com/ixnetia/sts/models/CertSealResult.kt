/*
 * Seal result with a code, a message and a token; the token stays empty unless the three-argument
 * constructor sets it.
 */
package com.ixnetia.sts.models

class CertSealResult {
    var resultCode = 0

    var resultMsg:String = ""

    var token:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode:Int,resultMsg:String,token:String):this(resultCode, resultMsg){
        this.token = token
    }
}
