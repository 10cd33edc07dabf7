/*
 * Starts a reset screen for a user, company or VH record. Each method stores the callback in a
 * shared field. It then opens StsResetPinActivity when the cached reset-apply status is 4, or
 * StsResetApplyActivity with a certificate type and the record as extras otherwise. The three
 * methods differ only in the type code and the extra key.
 */
package com.ixnetia.sts.flow

import android.content.Context
import android.content.Intent
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.models.StsCompanyInfo
import com.ixnetia.sts.models.StsUserInfo
import com.ixnetia.sts.models.StsVHInfo
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.view.StsResetApplyActivity
import com.ixnetia.sts.view.StsResetPinActivity

object ResetFlow {

    /** This object itself, for callers that reach it as ResetFlow.instance. */
    val instance: ResetFlow get() = this

    /**
     * Shared by all three start methods, so a later call replaces the earlier callback.
     */
    lateinit var callback: (CommonResult) -> Unit

    fun startResetWithUser(context: Context, stsUserInfo: StsUserInfo, callback: (CommonResult) -> Unit) {
        this.callback = callback
        val intent = Intent()
        // At status 4 the record is not passed on; only the callback carries over.
        if (StsCacheUtil.getResetApplyStatus(context) == 4) {
            intent.setClass(context, StsResetPinActivity::class.java)
        } else {
            intent.setClass(context, StsResetApplyActivity::class.java)
            // User records go with type 10010, company records with 10011 and VH records with
            // 10012.
            intent.putExtra("certType", 10010)
            intent.putExtra("stsUserInfo", stsUserInfo)
        }
        context.startActivity(intent)
    }

    fun startResetWithCompany(context: Context, stsCompanyInfo: StsCompanyInfo, callback: (CommonResult) -> Unit) {
        this.callback = callback
        val intent = Intent()
        if (StsCacheUtil.getResetApplyStatus(context) == 4) {
            intent.setClass(context, StsResetPinActivity::class.java)
        } else {
            intent.setClass(context, StsResetApplyActivity::class.java)
            intent.putExtra("certType", 10011)
            intent.putExtra("stsCompanyInfo", stsCompanyInfo)
        }
        context.startActivity(intent)
    }

    fun startResetWithVH(context: Context, stsVHInfo: StsVHInfo, callback: (CommonResult) -> Unit) {
        this.callback = callback
        val intent = Intent()
        if (StsCacheUtil.getResetApplyStatus(context) == 4) {
            intent.setClass(context, StsResetPinActivity::class.java)
        } else {
            intent.setClass(context, StsResetApplyActivity::class.java)
            intent.putExtra("certType", 10012)
            intent.putExtra("stsVHInfo", stsVHInfo)
        }
        context.startActivity(intent)
    }

}
