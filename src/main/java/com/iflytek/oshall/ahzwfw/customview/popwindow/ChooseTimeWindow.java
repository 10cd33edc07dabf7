/*
 * Offers a popup wrapping a WheelTime date-time picker, set up through chained setters.
 * setShowTimeType, setRangDate, setTextSizeDp and setDividerColor only store values. Either
 * setWheelTime overload then builds the wheel from them, applies the range and sets the starting
 * time, so it must run after those setters and before the confirm button is pressed. The confirm
 * button passes the wheel's time string to CompleteClick and dismisses the popup.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixdario.fido.sdk.WheelTime;
import com.iflytek.oshall.ahzwfw.databinding.DialogChooseTimeBinding;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.Calendar;

public class ChooseTimeWindow extends PopupWindow {
    /**
     * Six visibility flags in the order year, month, day, hour, minute, second; it is handed to
     * WheelTime as it is.
     */
    private boolean[] type;
    private int textSizeDp = 15;

    private Calendar startDate;
    private Calendar endDate;
    private int dividerColor;
    private int textColorOut;
    private int textColorCenter;
    private CompleteClick completeClick;
    private WheelTime wheelTime;
    private Context context;
    public DialogChooseTimeBinding binding;

    public ChooseTimeWindow(Context context) {
        super(context);
        this.context = context;
        binding = DialogChooseTimeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * The backdrop and close image dismiss the popup. The confirm button reads wheelTime, which
     * exists only after setWheelTime has run.
     */
    private void initView() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        binding.outDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeClick != null) {
                    completeClick.onClick(wheelTime.getTime());
                }
                dismiss();
            }
        });
    }

    private void initWheelTime(LinearLayout timeLinear) {
        // The range is applied before the starting time, so the start is set against the range
        // already in place.
        wheelTime = new WheelTime(timeLinear, type, Gravity.CENTER, textSizeDp);
        wheelTime.setRangeDate(startDate, endDate);
        setTime();
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.setLineSpacingMultiplier(3.0f);
        wheelTime.setDividerWidth(3);
    }

    /**
     * Starts the wheel at the current device time. Calendar.MONTH is zero-based and is passed on
     * without adjustment.
     */
    private void setTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        wheelTime.setPicker(year, month, day, hour, minute, second);
    }

    /**
     * Turns the backdrop's tap-to-dismiss on or off; the close image and the button still dismiss
     * the popup.
     */
    public ChooseTimeWindow setCancelable(boolean isCancel) {
        if (isCancel) {
            binding.outDialog.setClickable(true);
        } else {
            binding.outDialog.setClickable(false);
        }
        return this;
    }

    public ChooseTimeWindow setCompleteClick(CompleteClick click) {
        completeClick = click;
        return this;
    }

    public ChooseTimeWindow setDividerColor(int dividerColor, int textColorCenter, int textColorOut) {
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.textColorOut = textColorOut;
        return this;
    }

    /**
     * Only stores the bounds, which take effect when setWheelTime builds the wheel.
     */
    public ChooseTimeWindow setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * 设置选择器布局的样式，对应年月日时分秒的显示与隐藏
     *
     * @param yearShow   年 显示true 隐藏false
     * @param monthShow  月 显示true 隐藏false
     * @param dayShow    日 显示true 隐藏false
     * @param hourShow   时 显示true 隐藏false
     * @param minuteShow 分 显示true 隐藏false
     * @param secondShow 秒 显示true 隐藏false
     */
    public ChooseTimeWindow setShowTimeType(boolean yearShow, boolean monthShow, boolean dayShow, boolean hourShow, boolean minuteShow, boolean secondShow) {
        type = new boolean[]{yearShow, monthShow, dayShow, hourShow, minuteShow, secondShow};
        return this;
    }

    public ChooseTimeWindow setTextSizeDp(int textSizeDp) {
        this.textSizeDp = textSizeDp;
        return this;
    }

    public ChooseTimeWindow setTitleString(String titleString) {
        if (WstStringUtils.isNotBlank(titleString)) {
            binding.titleTv.setText(titleString);
        }
        return this;
    }

    /**
     * Builds the wheel starting at the current time.
     */
    public ChooseTimeWindow setWheelTime() {
        initWheelTime(binding.timeLayout);
        return this;
    }

    /**
     * On Android 7.0 and later, the height becomes the screen height minus the anchor's visible
     * bottom. For example, 2000 px minus 300 gives 1700. Earlier versions keep MATCH_PARENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容7.0
            Rect rect=new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h=anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Same setup as the single-argument version, except that the starting time comes from the
     * given string and zone.
     */
    private void initWheelTime(LinearLayout otherLinear, String dateTime, String timeZoon) {
        wheelTime = new WheelTime(otherLinear, type, Gravity.CENTER, textSizeDp);
        wheelTime.setRangeDate(startDate, endDate);
        setTime(dateTime, timeZoon);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.setLineSpacingMultiplier(3.0f);
        wheelTime.setDividerWidth(3);
    }

    /**
     * A blank dateTime or a blank timeZoon makes the wheel start at the current time instead.
     */
    public ChooseTimeWindow setWheelTime(String dateTime,String timeZoon) {
        initWheelTime(binding.timeLayout, dateTime, timeZoon);
        return this;
    }

    private void setTime(String dateTime, String timeZoon ) {
        Calendar calendar = Calendar.getInstance();
        if (WstStringUtils.isBlank(dateTime) || WstStringUtils.isBlank(timeZoon)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            // TimeUtil.stringTimeToLong turns the string and zone into epoch milliseconds; the
            // fields are then read back in this Calendar's default zone.
            calendar.setTimeInMillis(TimeUtil.stringTimeToLong(dateTime, timeZoon));
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        wheelTime.setPicker(year, month, day, hour, minute, second);
    }

    /**
     * Receives the string returned by WheelTime.getTime() when the confirm button is pressed.
     */
    public interface CompleteClick {
        void onClick(String dateTime);
    }
}
