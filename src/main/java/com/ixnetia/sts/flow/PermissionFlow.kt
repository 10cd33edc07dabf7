/*
 * Opens StsPermissionActivity after storing the callback in a shared field that each later call
 * replaces.
 */
package com.ixnetia.sts.flow

import android.content.Context
import android.content.Intent
import com.ixnetia.sts.models.CommonResult
import com.ixnetia.sts.view.StsPermissionActivity

object PermissionFlow {

    lateinit var callback: (CommonResult) -> Unit

    fun startPermission(context: Context, callback: (CommonResult) -> Unit) {
        this.callback = callback
        context.startActivity(Intent(context, StsPermissionActivity::class.java))
    }

}
