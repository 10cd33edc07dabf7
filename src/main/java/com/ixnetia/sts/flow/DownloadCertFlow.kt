/*
 * Opens StsDownloadCertActivity with the phone number, department number and certificate type as
 * extras, keeping the callback in a shared field.
 */
package com.ixnetia.sts.flow

import android.app.Activity
import android.content.Intent
import com.ixnetia.sts.models.GetCertResult
import com.ixnetia.sts.view.StsDownloadCertActivity

object DownloadCertFlow {

    /** This object itself, for callers that reach it as DownloadCertFlow.instance. */
    val instance: DownloadCertFlow get() = this

    /**
     * Overwritten by each startDownload, so only the latest caller's callback is kept; reading it
     * before any start throws.
     */
    lateinit var callback: (GetCertResult) -> Unit

    fun startDownload(activity: Activity, phoneNum: String, departmentNo: String, certType: Int, callback: (GetCertResult) -> Unit) {
        this.callback = callback
        activity.startActivity(Intent(activity, StsDownloadCertActivity::class.java).apply {
            putExtra("certType", certType)
            putExtra("phoneNum", phoneNum)
            putExtra("departmentNo", departmentNo)
        })
    }

}
