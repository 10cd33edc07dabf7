/*
 * Shows a plain bottom share popup and reports the chosen target to the caller as a ShareInfo
 * through ClickShare. The constructor inflates the layout, applies the window settings and wires
 * the rows. setClickShare stores the callback, and showAsDropDown sizes the window before showing
 * it. Each tap handled in onClick dismisses the window, whether or not a callback is set.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogShareWindowBinding;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareType;

public class ShareWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    public DialogShareWindowBinding binding;
    private ShareInfo shareInfo;
    private ClickShare clickShare;

    public ShareWindow(@NonNull Context context){
        super(context);

        this.context = context;

        // The binding is inflated before setContentView so the popup shows its root; the field is
        // public, so callers can reach the rows.
        binding = DialogShareWindowBinding.inflate(LayoutInflater.from(context));
        this.setContentView(binding.getRoot());

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, so the Back key dismisses it.
        this.setFocusable(true);
        this.setAnimationStyle(R.anim.out_bottomtop);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);

        initView();
    }

    private void initView(){
        binding.wechatLayout.setOnClickListener(this);
        binding.friendLayout.setOnClickListener(this);
        binding.qqLayout.setOnClickListener(this);
        binding.qzoneLayout.setOnClickListener(this);
        binding.weiboLayout.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    /**
     * Suppresses the lint warning about switching on resource ids, which are not compile-time
     * constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each share case sends a fresh ShareInfo with only its ShareType set and then dismisses.
        // Cancel and the outer area only dismiss. Any other id falls to default, does nothing and
        // leaves the window open.
        switch (v.getId()){
            case R.id.wechat_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_FRIEND);
                if(clickShare != null){
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.friend_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_CIRCLE);
                if(clickShare != null){
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.qq_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.QQ_FRIEND);
                if(clickShare != null){
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.qzone_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.QQ_ZONE);
                if(clickShare != null){
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
            case R.id.out_window:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the callback can be set in the same chain that shows the window.
     */
    public ShareWindow setClickShare(ClickShare clickShare){
        this.clickShare = clickShare;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the display height minus the anchor's visible
        // bottom edge, e.g. 1920 − 200 = 1720 px. Older versions keep the WRAP_CONTENT height from
        // the constructor.
        if(Build.VERSION.SDK_INT >= 24){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 分享的回调
     */
    public interface ClickShare{
        void share(ShareInfo shareInfo);
    }
}
