/*
 * Offers a popup wrapping a three-level WheelOptions picker built from DictBean lists, set up
 * through chained setters. Colors, text size and the restore flag are only read when setPicker
 * creates the wheel, so they must be set before calling it. A change listener copies the selected
 * indices into fields, and the confirm button passes those indices to CompleteClick and then
 * dismisses the popup.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixdario.fido.sdk.WheelOptions;
import com.ixdario.fido.sdk.OnOptionsSelectChangeListener;
import com.iflytek.oshall.ahzwfw.data.model.DictBean;
import com.iflytek.oshall.ahzwfw.databinding.DialogChooseOtherBinding;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ChooseOtherWindow extends PopupWindow {
    /**
     * Passed to the WheelOptions constructor, so it only takes effect if setRestoreItem runs
     * before setPicker.
     */
    private boolean isRestoreItem = false;

    private int textSizeDp = 15;

    private List<DictBean> optionsOneItems;
    private List<List<DictBean>> optionsTwoItems;
    private List<List<List<DictBean>>> optionsThreeItems;
    /**
     * The selected indices start at 0 and change only through the wheel's change listener, so they
     * are reported as 0 until that listener fires.
     */
    private int optionsOne = 0;
    private int optionsTwo = 0;
    private int optionsThree = 0;
    private int dividerColor;
    private int textColorOut;
    private int textColorCenter;
    private WheelOptions<DictBean> wheelOptions;
    private CompleteClick completeClick;
    private Context context;
    public DialogChooseOtherBinding binding;

    public ChooseOtherWindow(Context context) {
        super(context);
        this.context = context;
        binding = DialogChooseOtherBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * The backdrop and the close image both dismiss the popup; the confirm button reports the
     * indices first and then dismisses it.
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
                    completeClick.onClick(optionsOne, optionsTwo, optionsThree);
                }
                dismiss();
            }
        });
    }

    private void initWheel(LinearLayout otherLinear) {
        // A new wheel is built on every setPicker call, using the fields' values at that moment.
        wheelOptions = new WheelOptions<>(otherLinear, isRestoreItem);

        wheelOptions.setCyclic(false);
        wheelOptions.setDividerColor(dividerColor);
        wheelOptions.setTextColorOut(textColorOut);
        wheelOptions.setTextColorCenter(textColorCenter);
        wheelOptions.setTextContentSize(textSizeDp);
        wheelOptions.setLineSpacingMultiplier(3.0f);
        wheelOptions.setDividerWidth(3);

        // The second- and third-level lists are nested per parent index, so an entry in
        // optionsTwoItems holds the children of the first-level item at the same index.
        wheelOptions.setPicker(optionsOneItems, optionsTwoItems, optionsThreeItems);
        wheelOptions.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                optionsOne = options1;
                optionsTwo = options2;
                optionsThree = options3;
            }
        });
    }

    public ChooseOtherWindow setButtonText(String buttonText) {
        if (WstStringUtils.isNotBlank(buttonText)) {
            binding.button.setText(buttonText);
        }
        return this;
    }

    /**
     * Turns the backdrop's tap-to-dismiss on or off; the close image and the button still dismiss
     * the popup either way.
     */
    public ChooseOtherWindow setCancelable(boolean isCancel) {
        if (isCancel) {
            binding.outDialog.setClickable(true);
        } else {
            binding.outDialog.setClickable(false);
        }
        return this;
    }

    public ChooseOtherWindow setCompleteClick(CompleteClick click) {
        completeClick = click;
        return this;
    }

    public ChooseOtherWindow setDividerColor(int dividerColor, int textColorCenter, int textColorOut) {
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.textColorOut = textColorOut;
        return this;
    }

    /**
     * Stores the three lists and builds the wheel right away, so it has to run after the styling
     * setters and before the popup is shown.
     */
    public ChooseOtherWindow setPicker(List<DictBean> options1Items,
                                       List<List<DictBean>> options2Items,
                                       List<List<List<DictBean>>> options3Items) {
        this.optionsOneItems = options1Items;
        this.optionsTwoItems = options2Items;
        this.optionsThreeItems = options3Items;
        initWheel(binding.otherLayout);
        return this;
    }

    public ChooseOtherWindow setRestoreItem(boolean restore) {
        this.isRestoreItem = restore;
        return this;
    }

    public ChooseOtherWindow setTextSizeDp(int textSizeDp) {
        this.textSizeDp = textSizeDp;
        return this;
    }

    public ChooseOtherWindow setTitleString(String titleString) {
        if (WstStringUtils.isNotBlank(titleString)) {
            binding.titleTv.setText(titleString);
        }
        return this;
    }

    /**
     * On Android 7.0 and later, the height is cut to the space below the anchor's visible bottom
     * edge. For example, a 2000 px screen and rect.bottom 300 give a height of 1700. Otherwise the
     * MATCH_PARENT height stays.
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
     * Receives the three indices kept by the change listener, not the DictBean values.
     */
    public interface CompleteClick {
        void onClick(int optionsOne, int option2, int options3);
    }
}
