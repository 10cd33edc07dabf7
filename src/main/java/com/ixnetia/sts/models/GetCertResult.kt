/*
 * Certificate lookup result holding a code, a message, the enCert and signCert strings, and an
 * optional StsCertInfo.
 */
package com.ixnetia.sts.models

class GetCertResult{
    var resultCode = 0

    var resultMsg:String = ""

    var enCert:String = ""

    var signCert:String = ""

    var stsCertInfo: StsCertInfo? = null

    constructor(){}

    /**
     * Both certificate strings stay empty and stsCertInfo stays null with this form.
     */
    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    constructor(resultCode:Int,resultMsg:String,enCert:String,signCert:String,stsCertInfo: StsCertInfo?):this(resultCode, resultMsg){
        this.enCert = enCert
        this.signCert = signCert
        this.stsCertInfo = stsCertInfo
    }
}
