/*
 * Serializable result of a certificate application: a numeric code and message, the enCert and
 * signCert strings, StsCertInfo, and one of StsUserInfo, StsCompanyInfo or StsVHInfo. Each full
 * constructor delegates code and message to the two-argument form, then sets exactly one of those
 * three detail fields and leaves the other two null.
 */
package com.ixnetia.sts.models

import java.io.Serializable

class ApplyCertResult:Serializable{
    var resultCode = 0

    var resultMsg:String = ""

    var enCert:String = ""

    var signCert:String = ""

    var stsCertInfo: StsCertInfo? = null

    var stsUserInfo: StsUserInfo? = null

    var stsCompanyInfo: StsCompanyInfo? = null

    var stsVHInfo: StsVHInfo? = null

    /**
     * Leaves every field at its default: code 0, empty strings and null info objects.
     */
    constructor(){}

    /**
     * Certificate strings stay empty and every info field stays null.
     */
    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }

    /**
     * The three full constructors differ only in their last parameter type, so a bare null as that
     * argument will not compile; pass a typed value to pick one.
     */
    constructor(
        resultCode:Int,
        resultMsg:String,
        enCert:String,
        signCert:String,
        stsCertInfo: StsCertInfo?,
        stsUserInfo: StsUserInfo?
    ):this(resultCode,resultMsg){
        this.enCert = enCert
        this.signCert = signCert
        this.stsCertInfo = stsCertInfo
        this.stsUserInfo = stsUserInfo
    }

    /**
     * Sets stsCompanyInfo; stsUserInfo and stsVHInfo stay null.
     */
    constructor(
        resultCode:Int,
        resultMsg:String,
        enCert:String,
        signCert:String,
        stsCertInfo: StsCertInfo?,
        stsCompanyInfo: StsCompanyInfo?
    ):this(resultCode,resultMsg){
        this.enCert = enCert
        this.signCert = signCert
        this.stsCertInfo = stsCertInfo
        this.stsCompanyInfo = stsCompanyInfo
    }

    /**
     * Sets stsVHInfo; stsUserInfo and stsCompanyInfo stay null.
     */
    constructor(
        resultCode:Int,
        resultMsg:String,
        enCert:String,
        signCert:String,
        stsCertInfo: StsCertInfo?,
        stsVHInfo: StsVHInfo?
    ):this(resultCode,resultMsg){
        this.enCert = enCert
        this.signCert = signCert
        this.stsCertInfo = stsCertInfo
        this.stsVHInfo = stsVHInfo
    }
}
