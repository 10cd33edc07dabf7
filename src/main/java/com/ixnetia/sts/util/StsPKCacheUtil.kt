/*
 * Shows a modal dialog where the user picks a whole-number duration with minimum, maximum, plus
 * and minus controls, then reports the choice through a callback. The singleton keeps the views,
 * the current count and the callback in shared fields, so init must run before any click reaches
 * onClick. Each adjustment updates both text views and greys whichever end control has hit its
 * bound. OK reports the count multiplied by 3600 plus the auto-extension box, while cancel saves
 * the hint box and reports "-1".
 */
package com.ixnetia.sts.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixnetia.sts.R

/**
 * Being an object, there is one set of fields, so a second init rebinds them to the newest dialog
 * and callback.
 */
object StsPKCacheUtil : View.OnClickListener {

    private lateinit var context: Context
    private lateinit var tvTime:TextView
    private lateinit var tvTimeTip:TextView
    private lateinit var tvMin:TextView
    private lateinit var tvMax:TextView
    private lateinit var ivAdd:ImageView
    private lateinit var ivSubtract:ImageView
    /**
     * Current count, seeded from the init string and changed only by onClick.
     */
    private var timeNum = 0
    private var themeColor = 0
    private lateinit var alertDialog: AlertDialog
    private lateinit var cbNotMoreHints: CheckBox
    private lateinit var cbAutoExtension: CheckBox
    /**
     * Receives the result string and the auto-extension choice, or "-1" and false on cancel.
     */
    private lateinit var callback:(String,Boolean)->Unit

    fun init(context: Context, time: String, callback: (String, Boolean)-> Unit) {
        StsPKCacheUtil.context = context
        this.callback = callback
        this.themeColor = StsCacheUtil.getThemeColor(context)

        // Not cancelable, so the dialog closes only through the OK and cancel buttons handled in
        // onClick.
        this.alertDialog = AlertDialog.Builder(context).setCancelable(false).create()
        // Showing first lets the dialog build its own content, which the setContentView below then
        // replaces.
        alertDialog.show()

        alertDialog.window?.let {
            val dm = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            //设置dialog占屏幕的比例
            if (null != wm) {
                // From API 17 real metrics include system bars, so the width is taken from the
                // full display.
                if (Build.VERSION.SDK_INT >= 17) {
                    wm.defaultDisplay.getRealMetrics(dm)
                } else {
                    wm.defaultDisplay.getMetrics(dm)
                }
                // For example, a 1080 px wide display gives an 864 px dialog.
                val width = (dm.widthPixels * 0.8).toInt() // Dialog布局的宽 80%
                it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            val view = LayoutInflater.from(context).inflate(R.layout.sts_dialog_private_key, null)
            it.setContentView(view)
            //设置PK缓存的时间
            tvTime = view.findViewById(R.id.tv_time)
            tvTime.text = time
            tvTime.setTextColor(themeColor)
            // The time string must be a decimal integer, otherwise parseInt throws after the text
            // has already been set.
            timeNum = Integer.parseInt(time)
            //设置PK缓存的时间
            tvTimeTip = view.findViewById(R.id.tv_time_tip)
            tvTimeTip.text = String.format(context.getString(R.string.sts_pk_cache_dialog_content), timeNum)

            tvMin = view.findViewById(R.id.tv_min)
            tvMax = view.findViewById(R.id.tv_max)
            ivAdd = view.findViewById(R.id.iv_add)
            ivAdd = view.findViewById(R.id.iv_add)
            ivSubtract = view.findViewById(R.id.iv_subtract)

            tvMin.setOnClickListener(this)
            tvMax.setOnClickListener(this)
            ivAdd.setOnClickListener(this)
            ivSubtract.setOnClickListener(this)

            // Greys the minimum label and minus button when the starting count is below 1.
            if (timeNum < 1) {
                tvMin.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                ivSubtract.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
            } else {
                tvMin.setTextColor(themeColor)
                ivSubtract.setBackgroundColor(themeColor)
            }
            // Greys the maximum label and plus button when the starting count is 24 or more.
            if (timeNum > 23) {
                tvMax.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                ivAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
            } else {
                tvMax.setTextColor(themeColor)
                ivAdd.setBackgroundColor(themeColor)
            }
            //确定按钮
            val tvOk = view.findViewById<TextView>(R.id.tv_dialog_ok)
            val gdOk = GradientDrawable()
            val radius = context.resources.getDimension(R.dimen.sts_dp_4) // 设置圆角半径
            gdOk.cornerRadius = radius
            //设置背景颜色
            gdOk.setColor(themeColor)
            tvOk.background = gdOk
            tvOk.setOnClickListener(this)

            //取消按钮
            val tvCancel = view.findViewById<TextView>(R.id.tv_dialog_cancel)
            val gdCancel = GradientDrawable()
            val radiusCancel = context.resources.getDimension(R.dimen.sts_dp_4) // 设置圆角半径
            gdCancel.cornerRadius = radiusCancel
            val strokeWidth = context.resources.getDimension(R.dimen.sts_dp_0_5) // 设置边框宽度
            gdCancel.setStroke(strokeWidth.toInt(), themeColor)
            //设置背景颜色
            gdCancel.setColor(ContextCompat.getColor(context, R.color.stsColorWhite))
            tvCancel.background = gdCancel
            tvCancel.setTextColor(themeColor)
            tvCancel.setOnClickListener(this)

            //不再提示
            cbNotMoreHints = view.findViewById(R.id.cb_not_more_hints)
            //总是自动延长
            cbAutoExtension = view.findViewById(R.id.cb_auto_extension)

            // Only the hint box is restored from storage; it is saved again only on cancel.
            val notMoreHintsFlag:Boolean = StsCacheUtil.getPKCacheDialogHintFlag(context)
            cbNotMoreHints.isChecked = notMoreHintsFlag
        }
    }

    /**
     * Every branch redraws the opposite bound's controls in the theme color, since moving away
     * from one end re-enables the other.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // Jumps straight to 1 and greys the minimum controls.
            R.id.tv_min -> {
                tvMax.setTextColor(themeColor)
                ivAdd.setBackgroundColor(themeColor)
                timeNum = 1
                tvTime.text = timeNum.toString()
                tvTimeTip.text = String.format(context.getString(R.string.sts_pk_cache_dialog_content), timeNum)
                tvMin.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                ivSubtract.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
            }
            // Jumps straight to 24 and greys the maximum controls.
            R.id.tv_max -> {
                tvMin.setTextColor(themeColor)
                ivSubtract.setBackgroundColor(themeColor)
                timeNum = 24
                tvTime.text = timeNum.toString()
                tvTimeTip.text = String.format(context.getString(R.string.sts_pk_cache_dialog_content), timeNum)
                tvMax.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                ivAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))

            }
            R.id.iv_subtract -> {
                tvMax.setTextColor(themeColor)
                ivAdd.setBackgroundColor(themeColor)
                // Decrements only above 1, so the count never drops below 1; for example 2 becomes
                // 1, and the minus controls turn grey.
                if (timeNum > 1) {
                    timeNum--
                    tvTime.text = timeNum.toString()
                    tvTimeTip.text = String.format(context.getString(R.string.sts_pk_cache_dialog_content), timeNum)
                    if (timeNum < 2) {
                        tvMin.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                        ivSubtract.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                    }
                }
            }
            R.id.iv_add -> {
                tvMin.setTextColor(themeColor)
                ivSubtract.setBackgroundColor(themeColor)
                // Increments only below 24, so the count caps at 24; 23 becomes 24 and greys the
                // plus controls.
                if (timeNum < 24) {
                    timeNum++
                    tvTime.text = timeNum.toString()
                    tvTimeTip.text = String.format(context.getString(R.string.sts_pk_cache_dialog_content), timeNum)
                    if (timeNum > 23) {
                        tvMax.setTextColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                        ivAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.stsColorGrayDark))
                    }
                }
            }
            // Dismisses before invoking the callback; a count of 2 is reported as "7200".
            R.id.tv_dialog_ok -> {
                alertDialog.dismiss()
                callback.invoke((timeNum * 3600).toString(),cbAutoExtension.isChecked)
            }
            // Persists the hint checkbox, then reports "-1" with false regardless of the
            // auto-extension box.
            R.id.tv_dialog_cancel -> {
                alertDialog.dismiss()
                StsCacheUtil.setPKCacheDialogHintFlag(context,cbNotMoreHints.isChecked)
                callback.invoke("-1", false)
            }
        }
    }

}
