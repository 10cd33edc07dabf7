/*
 * Works like CommonDialog for the title, content and buttons. It can also replace the body with
 * three joined strings whose middle part is an underlined, coloured link that reports taps to a
 * SpanListener. Text and listener setters only store fields. build() applies them in this order
 * (title, plain content, linked content, buttons) and then shows the dialog. Because the linked
 * text is written after the plain content, it replaces anything set with setContentText. show()
 * proceeds only while the context is reported as existing.
 */
package com.iflytek.oshall.wst.base.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.databinding.DialogCommonBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class CommonSpanDialog extends Dialog {

    private Context mContext;

    public DialogCommonBinding binding;
    //内容
    private String titleText;
    private String contentText;
    //按钮
    private String buttonOneText;
    private String buttonTwoOk;
    private String buttonTwoCancel;
    /**
     * These are the three parts of the linked body. Only textTwo becomes clickable, and textOne
     * decides whether the linked body is used at all.
     */
    private String textOne;
    private String textTwo;
    private String textThree;
    //按钮点击回调
    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;
    //文字点击回调
    private SpanListener spanListener;

    public CommonSpanDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    /*****************展示布局**********************/
    private void initView() {
        binding = DialogCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void build() {
        //提示框标题
        if (WstStringUtils.isNotBlank(titleText)) {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.titleTv.setText(titleText);
        } else {
            binding.titleTv.setVisibility(View.GONE);
        }
        //提示框内容
        if (WstStringUtils.isNotBlank(contentText)) {
            binding.contentTv.setVisibility(View.VISIBLE);
            binding.contentTv.setText(contentText);
        } else {
            binding.contentTv.setVisibility(View.GONE);
        }
        //关闭按钮
        binding.closeImg.setOnClickListener(v -> dismiss());
        //可点击文字：textOne + 高亮 textTwo + textThree
        if (WstStringUtils.isNotBlank(textOne)) {
            // Forced visible because the linked body may be set even when contentText is blank and
            // the view was just hidden above.
            binding.contentTv.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(textTwo);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (spanListener != null) {
                        spanListener.onTextClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the color_ff5000 resource with an underline, on top of the
                    // default link styling from super.
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff5000));
                    ds.setUnderlineText(true);
                }
            };
            // The span covers all of textTwo, from index 0 to its length. For example, the parts
            // "Read ", "the terms" and " first" show "Read the terms first", and only "the terms"
            // is tappable.
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText followed by two appends replaces any plain content shown above, so
            // contentText is not visible when textOne is set.
            binding.contentTv.setText(textOne);
            binding.contentTv.append(spannableString);
            binding.contentTv.append(textThree);
            // LinkMovementMethod routes touches on the text view to the ClickableSpan; without it
            // the link would draw but not respond.
            binding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Repeats the earlier content visibility rule, so the view stays hidden when there is
            // neither linked nor plain content.
            binding.contentTv.setVisibility(WstStringUtils.isNotBlank(contentText) ? View.VISIBLE : View.GONE);
        }
        // A non-blank single-button text wins over the two-button texts.
        if (WstStringUtils.isNotBlank(buttonOneText)) {
            //单按钮
            binding.buttonOne.setVisibility(View.VISIBLE);
            binding.buttonTwo.setVisibility(View.GONE);
            binding.buttonOne.setText(buttonOneText);
            binding.buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap neither notifies nor dismisses; otherwise the
                    // callback runs first and then the dialog closes.
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });
        } else if (WstStringUtils.isNotBlank( buttonTwoOk) && WstStringUtils.isNotBlank( buttonTwoCancel)) {
            //双按钮
            binding.buttonOne.setVisibility(View.GONE);
            // Needs both the ok and cancel texts; if either fails isNotBlank, both button areas
            // are hidden below.
            binding.buttonTwo.setVisibility(View.VISIBLE);
            binding.tvOk.setText(buttonTwoOk);
            binding.tvCancel.setText(buttonTwoCancel);
            binding.tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onOkClick(v);
                        dismiss();
                    }
                }
            });
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onCancelClick(v);
                        dismiss();

                    }
                }
            });
        } else {
            binding.buttonOne.setVisibility(View.GONE);
            binding.buttonTwo.setVisibility(View.GONE);
        }
        show();
    }


    /*********************** 设置 提示框内容  ***********************/
    /**
     * 设置 提示框内容
     */
    public CommonSpanDialog setContentGravity(int gravity) {
        if (binding != null) {
            binding.contentTv.setGravity(gravity);
        }
        return this;
    }

    public CommonSpanDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CommonSpanDialog setTextLeft() {
        binding.contentTv.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * 设置点击外部弹窗是否取消弹窗
     */
    public CommonSpanDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public CommonSpanDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * true shows the close icon and false hides it, applied at once.
     */
    public CommonSpanDialog setCloseShow(boolean noShow) {
        binding.closeImg.setVisibility(noShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /*
     * 设置字体大小
     */
    public CommonSpanDialog setButtonTextViewSize(int size) {
        // Size is in scaled pixels and goes to every button text view, so whichever layout build()
        // picks matches.
        binding.buttonOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        binding.tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonSpanDialog setSureButtonTextColor(int colorId) {
        // colorId is a colour resource id resolved through the context; it colours the ok text and
        // the single button and leaves cancel unchanged.
        binding.tvOk.setTextColor(mContext.getResources().getColor(colorId));
        binding.buttonOne.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }
    /*********************** 设置 按钮 回调监听  ***********************/
    /**
     * 设置 按钮字符串
     */
    public CommonSpanDialog setButtonOneListener(ButtonOneListener buttonListener, String buttonText) {
        this.buttonOneListener = buttonListener;
        this.buttonOneText = buttonText;
        return this;
    }

    /**
     * 设置 按钮字符串
     */
    public CommonSpanDialog setButtonTwoListener(ButtonTwoListener buttonListener, String cancelText, String okText) {
        // The parameter order is cancel text, then ok text; both must pass isNotBlank for build()
        // to show the two-button row.
        this.buttonTwoListener = buttonListener;
        this.buttonTwoOk = okText;
        this.buttonTwoCancel = cancelText;
        return this;
    }

    /**
     * 设置 可点击文字的点击回调
     */
    public CommonSpanDialog setSpanListener(SpanListener SpanListener) {
        // The listener is read when the link is tapped, so it can be set or replaced even after
        // build().
        this.spanListener = SpanListener;
        return this;
    }

    @Override
    public void show() {
        // When SystemUtils.isContextExisted reports false, the call does nothing.
        if (SystemUtils.isContextExisted(mContext)) {
            super.show();
        }
    }

    public CommonSpanDialog setSpanString(String textOne, String textTwo, String textThree) {
        // Stored only; build() uses them when textOne passes isNotBlank and appends the three
        // parts in order.
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        return this;
    }
    /*********************** inner class  ***********************/
    public interface ButtonOneListener {
        public void onButtonClick(View view);
    }

    public interface ButtonTwoListener {
        public void onCancelClick(View view);

        public void onOkClick(View view);
    }

    public interface SpanListener {
        public void onTextClick();
    }
}
