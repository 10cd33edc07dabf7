/*
 * Encryption result with a code, a message and encryptData, which stays empty unless the
 * three-argument constructor sets it.
 */
package com.ixnetia.sts.models

class CertEncryptResult {
    var resultCode = 0

    var resultMsg:String = ""

    var encryptData:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode:Int,resultMsg:String,encryptData:String):this(resultCode, resultMsg){
        this.encryptData = encryptData
    }
}
