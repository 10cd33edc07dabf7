/*
 * Opens StsSignatureActivity with an optional setting and a withServer flag. It keeps the caller's
 * callback in a shared property so that it can be used later. The two start functions differ only
 * in the value of that flag.
 */
package com.ixnetia.sts.flow

import android.content.Context
import android.content.Intent
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsSignImgSetting
import com.ixnetia.sts.view.StsSignatureActivity

object SignImgLauncher {

    /** This object itself, for callers that reach it as SignImgLauncher.instance. */
    val instance: SignImgLauncher get() = this

    /**
     * This is a single shared slot, so each launch replaces the previous callback. Reading it
     * before any launch throws.
     */
    lateinit var callback: (SignImgResult) -> Unit

    fun startWithServer(
        context: Context,
        setting: StsSignImgSetting?,
        callback: (SignImgResult) -> Unit
    ) {
        this.callback = callback
        val intent = Intent(context, StsSignatureActivity::class.java)
        // The withServer extra is the only thing that separates this launch from
        // startWithoutServer.
        intent.putExtra("withServer", true)
        intent.putExtra("signImgSetting", setting)
        context.startActivity(intent)
    }

    fun startWithoutServer(
        context: Context, setting: StsSignImgSetting?, callback: (SignImgResult) -> Unit
    ) {
        this.callback = callback
        val intent = Intent(context, StsSignatureActivity::class.java)
        intent.putExtra("withServer", false)
        intent.putExtra("signImgSetting", setting)
        context.startActivity(intent)
    }
}
