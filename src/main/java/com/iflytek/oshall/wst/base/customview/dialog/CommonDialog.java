/*
 * Builds a general prompt dialog whose title, body, buttons and optional video area are set
 * through chained setters and applied by build(), which also shows it. Text and listener setters
 * only store fields, so they must come before build(). Setters that touch the binding directly
 * take effect at once. build() picks a single button if its text is set, otherwise the two-button
 * row if both of its texts are set, otherwise no buttons. show() proceeds only while the context
 * is reported as existing.
 */
package com.iflytek.oshall.wst.base.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.databinding.DialogCommonBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class CommonDialog extends Dialog {
    private Context mContext;

    public DialogCommonBinding binding;
    //内容
    private String titleText;
    private String contentText;
    //按钮
    private String buttonOneText;
    private String buttonTwoOk;
    private String buttonTwoCancel;

    //视频
    private boolean isShowVideo;
    //按钮点击回调
    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;
    //视频点击回调
    private VideoListener videoListener;

    public CommonDialog(@NonNull Context context) {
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
        //关闭按钮
        binding.closeImg.setOnClickListener(v -> dismiss());

        //提示框标题
        if (WstStringUtils.isNotBlank(titleText)) {
            // A title that fails isNotBlank hides the view rather than leaving an empty line; the
            // content follows the same rule below.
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

        // The single button takes priority. For example, setButtonOneListener(l, "OK") plus
        // setButtonTwoListener(l2, "No", "Yes") shows only "OK".
        if (WstStringUtils.isNotBlank(buttonOneText)) {
            //单按钮
            binding.buttonOne.setVisibility(View.VISIBLE);
            binding.buttonTwo.setVisibility(View.GONE);
            binding.buttonOne.setText(buttonOneText);
            binding.buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing and the dialog stays open; with one,
                    // the callback runs before the dismiss.
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });
        } else if (WstStringUtils.isNotBlank( buttonTwoOk) && WstStringUtils.isNotBlank( buttonTwoCancel)) {
            //双按钮
            binding.buttonOne.setVisibility(View.GONE);
            // Reached only when both the ok and cancel texts pass isNotBlank; if only one is set,
            // the last branch hides both button areas.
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
            // Neither button setup is complete, so the dialog has no buttons and closes only
            // through the close icon or, while cancelable, through back or outside taps.
            binding.buttonOne.setVisibility(View.GONE);
            binding.buttonTwo.setVisibility(View.GONE);
        }

        // Only the click handler is attached here; visibility was already set by setVideoListener,
        // and the listener field is read at tap time.
        if (isShowVideo) {
            binding.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoListener != null) {
                        videoListener.onVideoClick(v);
                    }
                }
            });
        }
        show();
    }

    /*********************** 设置 提示框内容  ***********************/
    /**
     * 设置 提示框内容
     */
    public CommonDialog setContentGravity(int gravity) {
        // Applies at once, unlike setContentText, so it can be called before or after build().
        if (binding != null) {
            binding.contentTv.setGravity(gravity);
        }
        return this;
    }

    public CommonDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CommonDialog setTextLeft() {
        binding.contentTv.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * 设置点击外部弹窗是否取消弹窗
     */
    public CommonDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * true shows the close icon and false hides it; the change is immediate.
     */
    public CommonDialog setCloseShow(boolean noShow) {
        if (noShow) {
            binding.closeImg.setVisibility(View.VISIBLE);
        } else {
            binding.closeImg.setVisibility(View.GONE);
        }
        return this;
    }

    /*
     * 设置字体大小
     */
    public CommonDialog setButtonTextViewSize(int size) {
        // Sizes are in scaled pixels and go to all three button text views, so the layout build()
        // picks always matches.
        binding.buttonOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        binding.tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonDialog setSureButtonTextColor(int colorId) {
        // colorId is a colour resource id resolved through the context, not a colour value; it
        // styles the ok text and the single button alike.
        binding.tvOk.setTextColor(mContext.getResources().getColor(colorId));
        binding.buttonOne.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    public CommonDialog setCancelButtonTextColor(int colorId) {
        binding.tvCancel.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    /*********************** 设置 按钮 回调监听  ***********************/
    /**
     * 设置 按钮字符串
     */
    public CommonDialog setButtonOneListener(ButtonOneListener buttonListener, String buttonText) {
        this.buttonOneListener = buttonListener;
        this.buttonOneText = buttonText;
        return this;
    }

    /**
     * 设置 按钮字符串
     */
    public CommonDialog setButtonTwoListener(ButtonTwoListener buttonListener, String cancelText, String okText) {
        // Stored only. build() shows the two-button row when both texts are non-blank and no
        // single-button text is set. Note the parameter order: cancel text comes before ok text.
        this.buttonTwoListener = buttonListener;
        this.buttonTwoOk = okText;
        this.buttonTwoCancel = cancelText;
        return this;
    }

    /*********************** 设置 视频 回调监听  ***********************/
    /**
     * 设置 视频布局是否显示 以及点击回调
     */
    public CommonDialog setVideoListener(boolean isShow, VideoListener videoListener) {
        // isShowVideo is read later by build() to attach the click handler, while the visibility
        // changes right away.
        this.isShowVideo = isShow;
        if (binding != null) {
            binding.videoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE	);
        }
        this.videoListener = videoListener;
        return this;
    }
    @Override
    public void show() {
        // If SystemUtils.isContextExisted reports false, the call does nothing, and this covers
        // the show at the end of build() too.
        if (SystemUtils.isContextExisted(mContext)) {
            super.show();
        }
    }
    /*********************** inner class  ***********************/
    public interface ButtonOneListener {
        public void onButtonClick(View view);
    }
    public interface ButtonTwoListener {
        public void onCancelClick(View view);

        public void onOkClick(View view);
    }
    public interface VideoListener {
        public void onVideoClick(View view);
    }
}
