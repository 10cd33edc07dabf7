/*
 * Result carrying a code, a message and a qrCode string that stays empty unless the three-argument
 * constructor sets it.
 */
package com.ixnetia.sts.models

class GetQRCodeResult {
    var resultCode = 0

    var resultMsg:String = ""

    var qrCode:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode:Int,resultMsg:String,qrCode:String):this(resultCode, resultMsg){
        this.qrCode = qrCode
    }
}
