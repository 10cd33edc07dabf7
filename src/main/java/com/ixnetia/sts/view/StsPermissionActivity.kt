/*
 * Gets write access to external storage on API 23 and above and reports the outcome through
 * PermissionFlow.callback, finishing the activity either way. init explains the permission in a
 * dialog before asking. Each refusal leads to requestPermissions(true), which asks again while a
 * rationale is allowed and otherwise ends in failure.
 */
package com.ixnetia.sts.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.ixnetia.sts.R
import com.ixnetia.sts.flow.PermissionFlow
import com.ixnetia.sts.models.CommonResult

class StsPermissionActivity : StsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sts_activity_permission)
        init(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init(intent)
    }

    /**
     * Called from onCreate and onNewIntent, so a new intent repeats the check.
     */
    private fun init(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val permissionText = StringBuilder()
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionText.append("* 读写手机存储（读取和写入本应用的缓存数据）；\n")
            }

            // The dialog cannot be dismissed; its only button starts the request.
            if (permissionText.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(
                        ("此操作需要您开启以下权限：\n" +
                                permissionText +
                                "\n拒绝以上权限可能导致部分功能无法使用。本应用承诺不会私自收集您的个人隐私信息，侵害您的权益。").trimIndent()
                    )
                    .setNegativeButton("确认") { _, _ -> requestPermissions(false) }
                    .setCancelable(false)
                    .create()
                    .show()


            } else {
                success()
            }


        } else {
            success()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestPermissions(denied: Boolean) {
        // 申请权限
        val permissionText = StringBuilder()
        val permissionArray = ArrayList<String>()

        // After a refusal the request repeats only while shouldShowRequestPermissionRationale is
        // true; otherwise the permission name is kept for the final message.
        if (!denied || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        } else {
            permissionText.append("读写手机存储")
            permissionText.append("、")
        }



        // The substring drops the trailing "、", so "读写手机存储、" becomes "读写手机存储".
        if (permissionArray.size == 0) {
            AlertDialog.Builder(this)
                .setMessage("您已禁止" + permissionText.substring(0, permissionText.length - 1) + "权限，请在权限设置里开启权限")
                .setCancelable(false)
                .setNegativeButton("确定") { _, _ ->
                    failure()
                }.create().show()
        } else {
            requestPermissions(permissionArray.toTypedArray(), 0)
        }

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // One refusal is enough to ask again; an empty result array leaves granted true and leads
        // to success.
        var granted = true
        for (index in permissions.indices) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                granted = false
                break
            }
        }
        if (!granted) {
            requestPermissions(true)
        } else {
            success()
        }

    }

    /**
     * Code 1 reports success and code 10102 reports failure; both paths finish after the callback.
     */
    private fun success() {
        PermissionFlow.callback
            .invoke(CommonResult(1, "成功"))
        finish()
    }

    private fun failure() {
        PermissionFlow.callback
            .invoke(CommonResult(10102, "失败"))
        finish()
    }

}
