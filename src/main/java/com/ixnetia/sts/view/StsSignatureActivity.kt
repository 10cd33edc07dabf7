/*
 * Runs a handwriting-signature screen and returns the drawn image through
 * SignImgLauncher.callback. init runs after setContentView in onCreate and again in onNewIntent.
 * It reads the server flag, target image size, orientation mode and pen style from the intent,
 * then lays out the panel with orientationConfig. onConfigurationChanged re-runs that layout only
 * when orientation is not fixed. The complete button calls onResult, which crops and PNG-encodes
 * the drawing and then either passes the bytes to the callback or sends them with request
 * parameters to CertApi.signImageBytes.
 */
package com.ixnetia.sts.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnetia.sts.R
import com.ixnetia.sts.callback.CertApi
import com.ixnetia.sts.flow.SignImgLauncher
import com.ixnetia.sts.models.SignImgResult
import com.ixnetia.sts.models.StsSignImgSetting
import com.ixnetia.sts.util.StsBaseUtil
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsLogUtil
import com.ixnetia.sts.view.custom.StsSignView
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * 手写签名类
 */
class StsSignatureActivity : StsBaseActivity(), View.OnClickListener {

    /**
     * 是否需要上送到服务器
     */
    private var withServer = false

    /**
     * 屏幕方向参数
     */
    private var userOrientation = 0

    /**
     * 手写图片标准化宽度
     */
    private var standardWidth = 0

    /**
     * 手写图片标准化高度
     */
    private var standardHeight = 0

    /**
     * 初始化参数
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun init(intent: Intent) {
        // When the extra is absent this is false, so onResult hands the bytes straight to the
        // callback and closes the screen.
        withServer = intent.getBooleanExtra("withServer", false)
        // A missing setting falls back to a default StsSignImgSetting, so the reads below never
        // meet null.
        val signImgSetting = intent.getParcelableExtra<StsSignImgSetting>("signImgSetting") ?: StsSignImgSetting()

        userOrientation = signImgSetting.userOrientation
        standardWidth = signImgSetting.standardWidth
        standardHeight = signImgSetting.standardHeight

        // These four listeners all route to onClick; registering them again when onNewIntent calls
        // init just replaces the same listener.
        findViewById<TextView>(R.id.signature_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.signature_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.signature_step_back).setOnClickListener(this)
        findViewById<TextView>(R.id.signature_complete).setOnClickListener(this)

        // 2 locks landscape and 3 locks portrait; any other value follows the sensor, and
        // onConfigurationChanged tests the same two values. isChange is false here because this is
        // the first layout for the intent, not a switch.
        when (userOrientation) {
            2 -> {
                logW("用户设置了固定横屏")
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                orientationConfig(Configuration.ORIENTATION_LANDSCAPE, false)
            }
            3 -> {
                logW("用户设置了固定竖屏")
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                orientationConfig(Configuration.ORIENTATION_PORTRAIT, false)
            }
            else -> {
                logW("用户设置了自动切换横竖屏")
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                // In sensor mode the panel is first sized for whatever orientation the device is
                // in now.
                orientationConfig(resources.configuration.orientation, false)
            }
        }

        // Pen width, pen colour and background colour come from the setting (or its defaults) on
        // every init call.
        findViewById<StsSignView>(R.id.mySignView).apply {
            setPaintStrokeWidth(signImgSetting.paintStrokeWidth)
            setPaintColor(signImgSetting.paintColor)
            setImgBackgroundColor(signImgSetting.imgBackgroundColor)
        }
    }

    /**
     * 操作手写图片的结果
     */
    private fun onResult() {
        try {
            // The drawing is cropped to the standard size; a null result goes to the 10505 branch
            // below.
            val signBitmap = findViewById<StsSignView>(R.id.mySignView).getCropBitmap(standardWidth, standardHeight)
            if (signBitmap != null) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 100 does not change the output.
                signBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                // flush and close do nothing for a ByteArrayOutputStream, and toByteArray still
                // works after close.
                byteArrayOutputStream.flush()
                byteArrayOutputStream.close()

                val imgBytes = byteArrayOutputStream.toByteArray()

                // Success code 1 carries the raw PNG bytes, and the screen closes right away.
                if (!withServer) {
                    val signImgResult = SignImgResult()
                    signImgResult.resultCode = 1
                    signImgResult.resultMsg = "成功"
                    signImgResult.signImg = imgBytes
                    SignImgLauncher.callback.invoke(signImgResult)
                    finish()
                } else {
                    // NO_WRAP keeps the Base64 text on one line, and time is in milliseconds.
                    val params = hashMapOf<String, String>(
                            "app_key" to StsCacheUtil.getAppKey(this),
                            "secret_key" to StsCacheUtil.getSecretKey(this),
                            "type" to "2",
                            "data_id" to StsCacheUtil.getUseId(this),
                            "data_base64" to Base64.encodeToString(imgBytes, Base64.NO_WRAP),
                            "phone_info" to StsBaseUtil.getDeviceIdentification(this),
                            "nonce" to StsBaseUtil.getRandomNumber(),
                            "time" to System.currentTimeMillis().toString()
                    )

                    // This branch does not finish the activity or call the callback itself.
                    CertApi.signImageBytes(this, imgBytes, params)
                }
            } else {
                val signImgResult = SignImgResult()
                signImgResult.resultCode = 10505
                signImgResult.resultMsg = "签名图片生成失败"
                SignImgLauncher.callback.invoke(signImgResult)
                finish()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            logE(this, "手写签名 IOException e：${e.message}")

            val signImgResult = SignImgResult()
            signImgResult.resultCode = 10505
            signImgResult.resultMsg = "签名图片生成失败"
            SignImgLauncher.callback.invoke(signImgResult)
            finish()
        }
    }

    /**
     * 改变屏幕参数
     */
    private fun orientationConfig(orientation: Int, isChange: Boolean) {
        logW(" ")
        logW("改变手写面板界面参数")
        logW("是否切换了方向 = $isChange")

        // If the service is null, no size or button change is made.
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            // API 17 及以上通过 getRealMetrics 获取包含虚拟导航栏、状态栏的真实尺寸，否则使用 getMetrics
            val metrics = DisplayMetrics()
            // API 17 is the first level with getRealMetrics.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.defaultDisplay.getRealMetrics(metrics)
            } else {
                wm.defaultDisplay.getMetrics(metrics)
            }

            // The reported width and height follow the current rotation, so which side is longer
            // depends on orientation.
            val screenWidth = metrics.widthPixels // 获取手机屏幕 宽度像素（竖着看 小一些的尺寸）
            val screenHeight = metrics.heightPixels // 获取手机屏幕 高度像素（竖着看 大一些的尺寸）
            logW("屏幕尺寸 = $screenWidth * $screenHeight")

            // 改变字体大小和边距
            var textSize = findViewById<TextView>(R.id.signature_cancel).textSize
            // All base values are read from the cancel button's current state, then applied to all
            // four buttons.
            var textPadding = findViewById<TextView>(R.id.signature_cancel).paddingTop
            // This single LayoutParams object is changed in place and assigned to every button, so
            // they share it.
            var textCommonLayoutParams = findViewById<TextView>(R.id.signature_cancel).layoutParams as LinearLayout.LayoutParams

            var paramMargin = 0

            val rlLayoutParams = if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏，横向满屏，纵向自适应
                logW("竖屏")
                // Example: a 1080x2160 screen gives ratio 2.0 and a 1080x540 panel. Margin, text
                // size and padding are all halved.
                val ratio = screenHeight / screenWidth.toDouble() // 长短边比例
                logW("长短边比例 = $ratio")

                val height = (screenWidth / ratio).toInt() // 调整后的高度
                logW("面板尺寸 = $screenWidth * $height")

                paramMargin = (textCommonLayoutParams.topMargin / ratio).toInt()
                textSize = (textSize / ratio).toFloat()
                textPadding = (textPadding / ratio).toInt()

                FrameLayout.LayoutParams(screenWidth, height)
            } else { // 横屏，横纵都满屏
                logW("横屏")
                // Example after a switch: a 2160x1080 screen gives ratio 2.0, which doubles the
                // values that were halved in portrait.
                if (isChange) {
                    logW("由竖屏切换到横屏，需要计算变化倍数")
                    val ratio = screenWidth / screenHeight.toDouble() // 长短边比例
                    logW("长短边比例 = $ratio")

                    paramMargin = (textCommonLayoutParams.topMargin * ratio).toInt()
                    textSize = (textSize * ratio).toFloat()
                    textPadding = (textPadding * ratio).toInt()
                } else {
                    logW("原本就是横屏，无需变换")
                    // With no switch, text size and padding keep their current values and only the
                    // margin is carried over.
                    paramMargin = textCommonLayoutParams.topMargin
                }

                logW("面板尺寸 = $screenWidth * $screenHeight")
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }.apply {
                // A FrameLayout parent reads this gravity, which centres the shorter portrait
                // panel.
                gravity = Gravity.CENTER // 居中
            }

            findViewById<RelativeLayout>(R.id.rl).layoutParams = rlLayoutParams

            textCommonLayoutParams.run {
                // All four sides get the same scaled margin.
                topMargin = paramMargin
                leftMargin = paramMargin
                rightMargin = paramMargin
                bottomMargin = paramMargin

                findViewById<TextView>(R.id.signature_cancel).run {
                    layoutParams = textCommonLayoutParams
                    // textSize is read in pixels, so it is written back in PX; a scaled unit would
                    // resize it a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setPadding(textPadding, textPadding, textPadding, textPadding)
                }

                findViewById<TextView>(R.id.signature_clear).run {
                    layoutParams = textCommonLayoutParams
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setPadding(textPadding, textPadding, textPadding, textPadding)
                }

                findViewById<TextView>(R.id.signature_step_back).run {
                    layoutParams = textCommonLayoutParams
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setPadding(textPadding, textPadding, textPadding, textPadding)
                }

                findViewById<TextView>(R.id.signature_complete).run {
                    layoutParams = textCommonLayoutParams
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setPadding(textPadding, textPadding, textPadding, textPadding)
                }
            }
        }
    }

    override fun onBackPressed() {
        val signImgResult = SignImgResult()
        // 10306 marks a user cancel; the cancel button reaches this same path.
        signImgResult.resultCode = 10306
        signImgResult.resultMsg = "用户取消"
        SignImgLauncher.callback.invoke(signImgResult)
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.signature_cancel -> { // 取消
                // Cancel reuses the back path, so it sends the same result and finish.
                onBackPressed()
            }
            R.id.signature_clear -> { // 清空
                findViewById<StsSignView>(R.id.mySignView).clear()
            }
            R.id.signature_step_back -> { // 步骤撤销
                findViewById<StsSignView>(R.id.mySignView).stepBack()
            }
            R.id.signature_complete -> { // 完成
                // With nothing drawn, a toast is shown and the screen stays open.
                if (findViewById<StsSignView>(R.id.mySignView).isTouch()) {
                    onResult()
                } else {
                    showToast("请签名")
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logW(" ")
        logW("系统检测到切换了屏幕方向")
        // With orientation locked, the layout from init is kept as is.
        if (userOrientation != 2 && userOrientation != 3) { // 适配横竖屏
            logW("调用了改变参数的方法")
            // isChange is true so the landscape branch scales values back up.
            orientationConfig(newConfig.orientation, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 19 and above the sticky immersive flag is added, so bars hidden by a swipe hide
        // again.
        window.decorView.systemUiVisibility =  if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        setContentView(R.layout.sts_activity_signature)
        // init must come after setContentView, because it looks up the views.
        init(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent applies its settings and layout again on the existing activity.
        init(intent)
    }

    override fun onStart() {
        super.onStart()

        // The theme colour is applied on every start, so a changed cached colour shows when the
        // screen returns.
        val normalColor = StsCacheUtil.getThemeColor(this)

        // One GradientDrawable with 4dp rounded corners is shared as the background of all four
        // buttons.
        val gd = GradientDrawable()
        gd.cornerRadius = resources.getDimension(R.dimen.sts_dp_4)

        // 颜色
        gd.setColor(normalColor)
        findViewById<TextView>(R.id.signature_cancel).background = gd
        findViewById<TextView>(R.id.signature_clear).background = gd
        findViewById<TextView>(R.id.signature_step_back).background = gd
        findViewById<TextView>(R.id.signature_complete).background = gd
    }

    companion object {
        /**
         * Both helpers pass straight to StsLogUtil; only the error log needs a Context.
         */
        private fun logE(context: Context, s: String) {
            StsLogUtil.logE(context, s)
        }

        private fun logW(s: String) {
            StsLogUtil.logW(s)
        }
    }

}
