/*
 * Opens StsModifyPinActivity after storing the callback in a shared field that each later call
 * replaces.
 */
package com.ixnetia.sts.flow

import android.content.Context
import android.content.Intent
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.view.StsModifyPinActivity

object ModifyPinFlow {

    lateinit var callback: (CommonResult) -> Unit

    fun startModifyPin(context: Context, callback: (CommonResult) -> Unit) {
        this.callback = callback
        context.startActivity(Intent(context, StsModifyPinActivity::class.java))
    }

}
