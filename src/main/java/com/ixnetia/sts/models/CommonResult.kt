/*
 * Serializable code-and-message pair; the no-argument constructor gives code 0 and an empty
 * message.
 */
package com.ixnetia.sts.models

import java.io.Serializable

class CommonResult : Serializable {

    var resultCode:Int = 0
    var resultMsg:String = ""

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }
}
