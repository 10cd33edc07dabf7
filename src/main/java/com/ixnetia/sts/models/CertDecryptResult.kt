/*
 * Decryption result with a code, a message and decryptData, which stays empty unless the
 * three-argument constructor sets it.
 */
package com.ixnetia.sts.models

class CertDecryptResult {
    var resultCode = 0

    var resultMsg:String = ""

    var decryptData:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode:Int,resultMsg:String,decryptData:String):this(resultCode, resultMsg){
        this.decryptData = decryptData
    }
}
