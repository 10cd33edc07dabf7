/*
 * Sign result with a code, a message, signData, signCert and a token; the two-argument constructor
 * leaves the last three empty.
 */
package com.ixnetia.sts.models

class CertSignResult {
    var resultCode = 0

    var resultMsg:String = ""

    var signData:String = ""

    var signCert:String = ""

    var token:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    /**
     * Delegates code and message to the two-argument constructor first.
     */
    constructor(resultCode:Int,resultMsg:String,signData:String,signCert:String,token:String):this(resultCode, resultMsg){
        this.signData = signData
        this.signCert = signCert
        this.token = token
    }
}
