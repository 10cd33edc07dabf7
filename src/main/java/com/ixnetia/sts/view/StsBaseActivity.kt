/*
 * Base for the screens: on each start it tints the status bar with the cached theme color on
 * Lollipop and above. It also shows long toasts, and its window is marked secure, which blocks
 * screenshots and screen recording of its content.
 */
package com.ixnetia.sts.view

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ixnetia.sts.util.StsCacheUtil
import com.ixnetia.sts.util.StsToastUtil

open class StsBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = StsCacheUtil.getThemeColor(this)
        }
    }

    fun showToast(message: String?) {
        StsToastUtil.showToastLongTime(this, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //添加不被截屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
