/*
 * Runs the face liveness check on top of the SDK's FaceLivenessActivity and reports one best image
 * back to the screen that started it. onCreate configures the SDK, sets the window to full screen
 * and checks the camera permission before the base class starts. The permission request, its
 * result callback and the denial dialog work as a loop. A first denial asks again, and a permanent
 * denial shows a dialog that ends the screen. Each outcome finishes through success, error or
 * back. Success returns RESULT_OK with bestImage, and the others return RESULT_CANCELED with
 * resultMsg.
 */
package com.ixnetia.sts.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.unitid.liveness.FaceConfig
import cn.unitid.liveness.FaceLivenessActivity
import cn.unitid.liveness.FaceSDKManager
import cn.unitid.liveness.FaceStatusEnum
import cn.unitid.liveness.LivenessTypeEnum
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsLogUtil
import java.util.ArrayList
import java.util.Random

class PersonalFaceResultActivity : FaceLivenessActivity() {

    /**
     * The caller toasts resultMsg when the result is not RESULT_OK.
     */
    private fun error(resultMsg: String) {
        val intent = Intent()
        intent.putExtra("resultMsg", resultMsg)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * isOpen is false on the first check and true after a denial. On the second pass, a permission
     * whose rationale is no longer offered cannot be requested again. It is named in the dialog
     * instead of being requested. Below Android M, this method does nothing.
     */
    private fun requestPermissions(isOpen: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionsMsg = StringBuilder()
            val permissions = ArrayList<String>()
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (isOpen && shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA).not()) {
                    permissionsMsg.append("相机").append("、")
                } else {
                    permissions.add(android.Manifest.permission.CAMERA)
                }
            }
            if (permissions.size != 0) {
                val strings = permissions.toTypedArray()
                // Request code 0; onRequestPermissionsResult does not check it.
                requestPermissions(strings, 0)
            } else if (TextUtils.isEmpty(permissionsMsg.toString()).not()) {
                //提示被禁止权限
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage("您已禁止" + permissionsMsg.substring(0, permissionsMsg.length - 1) + "权限，请在权限设置里开启权限")
                    .setCancelable(false)
                    .setNegativeButton("确定") { _, _ ->
                        error("开启摄像头失败，权限被禁止")
                    }
                    .create()
                // The dialog cannot be cancelled, so its only button, which finishes through
                // error, is the sole way out.
                alertDialog.show()
            }
        }
    }

    private fun setFaceConfig() {
        val faceLicenseID: String = StsCacheUtil.getFaceLicenseID(this)
        val faceLicenseFileName: String = StsCacheUtil.getFaceLicenseFileName(this)

        // The SDK is initialized with the license ID and file name from the cache before its
        // config is read and changed.
        FaceSDKManager.getInstance().initialize(this, faceLicenseID, faceLicenseFileName)

        val list = ArrayList<LivenessTypeEnum>()
        run {
            val livenessList: ArrayList<LivenessTypeEnum> = ArrayList()
            livenessList.add(LivenessTypeEnum.Eye)
            livenessList.add(LivenessTypeEnum.Mouth)
            livenessList.add(LivenessTypeEnum.HeadUp)
            livenessList.add(LivenessTypeEnum.HeadDown)
            livenessList.add(LivenessTypeEnum.HeadLeft)
            livenessList.add(LivenessTypeEnum.HeadRight)
            livenessList.add(LivenessTypeEnum.HeadLeftOrRight)
            // 随机选出三个不同的活体动作
            val liveIndexArray = ArrayList<Int>()
            var index: Int
            // Draws until three distinct indices out of the seven actions are held, so list keeps
            // the order they were drawn in. For example, draws of 4, 4, 1 and 6 yield HeadLeft,
            // Mouth and HeadLeftOrRight, and the repeated 4 is skipped.
            while (liveIndexArray.size != 3) {
                index = Random().nextInt(7)
                if (!liveIndexArray.contains(index)) {
                    liveIndexArray.add(index)
                    list.add(livenessList[index])
                }
            }
        }

        val instance: FaceSDKManager = FaceSDKManager.getInstance()
        val faceConfig: FaceConfig = instance.faceConfig


        faceConfig.livenessTypeList = list // 设置活体动作，通过设置list，LivenessTypeEunm.Eye, LivenessTypeEunm.Mouth,
        // LivenessTypeEunm.HeadUp, LivenessTypeEunm.HeadDown,
        // LivenessTypeEunm.HeadLeft, LivenessTypeEunm.HeadRight
        faceConfig.livenessRandom = true // 设置活体动作是否随机
        // These thresholds are passed to the SDK as written. The code here does not interpret
        // them.
        faceConfig.blurnessValue = 0.5f
        faceConfig.brightnessValue = 40.0f
        faceConfig.cropFaceValue = 400 // 人脸截图的尺寸设置
        faceConfig.headPitchValue = 10
        faceConfig.headRollValue = 10
        faceConfig.headYawValue = 10
        faceConfig.minFaceSize = 200
        faceConfig.notFaceValue = 0.6f
        faceConfig.occlusionValue = 0.5f // 人脸遮挡范围
        faceConfig.isCheckFaceQuality = true // 设置是否进行人脸画质检测
        faceConfig.faceDecodeNumberOfThreads = 2
        FaceSDKManager.getInstance().setFaceConfig(faceConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The SDK config and the window feature and flags are set before super.onCreate, because
        // Android requires requestWindowFeature before any content view is set.
        setFaceConfig()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //全屏
        requestPermissions(false)
        super.onCreate(savedInstanceState)
        // mImageLayout comes from the base class and is hidden after the base onCreate has set up
        // its views.
        mImageLayout.setVisibility(View.GONE)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        requestPermissions(false)
        mImageLayout.setVisibility(View.GONE)
    }

    /**
     * If the permission request is interrupted, both arrays are empty, so isOpen stays true and
     * nothing follows. Any denied entry leads to the second permission pass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var isOpen = true
        for (index in permissions.indices) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                isOpen = false
            }
        }
        if (!isOpen) {
            //提示被禁止权限
            requestPermissions(true)
        }
    }

    override fun onLivenessCompletion(status: FaceStatusEnum, message: String, base64ImageCropMap: HashMap<String, String>?) {
        super.onLivenessCompletion(status, message, base64ImageCropMap)
        // Every condition must hold to finish with an image. Statuses other than OK and the three
        // timeouts do not finish the activity here.
        if (status == FaceStatusEnum.OK && mIsCompletion && base64ImageCropMap != null) {
            this.stopPreview()
            try {
                // Only the bestImage0 entry of the crop map is used. A missing entry ends with an
                // error result.
                val bestImage0 = base64ImageCropMap["bestImage0"]

                if (bestImage0 != null) {
                    success(bestImage0)
                } else {
                    error("活体检测失败，图片解析错误")
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                StsLogUtil.logE(this, "活体检测 Exception e：" + exception.message)
                error("活体检测失败")
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
            status == FaceStatusEnum.Error_LivenessTimeout ||
            status == FaceStatusEnum.Error_Timeout
        ) {
            error("活体检测超时")
        }
    }

    /**
     * PersonalFaceActivity reads the bestImage extra on RESULT_OK.
     */
    private fun success(bestImage: String) {
        val intent = Intent()
        intent.putExtra("bestImage", bestImage)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Finishes with the same cancel shape as error, with a message, and does not call the
     * superclass.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("resultMsg", "用户取消")
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }
}
