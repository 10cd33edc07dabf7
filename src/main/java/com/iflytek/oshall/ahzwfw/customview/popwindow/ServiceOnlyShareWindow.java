/*
 * Shows a full-width bottom popup with five share targets and turns a tap on one of them into a
 * ShareInfo passed to the caller's ClickShare callback. The constructor inflates the layout and
 * wires each clickable row to onClick, so callers only chain setClickShare, and optionally
 * setContainer, before showing it. A tap on a target, on cancel or on the outer area always ends
 * in dismiss(), so the window closes after any choice. showAsDropDown stretches the window down to
 * the screen bottom on API 24 and above.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alipay.mobile.nebula.webview.APWebView;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceOnlyShareBinding;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareType;

public class ServiceOnlyShareWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    public DialogServiceOnlyShareBinding binding;
    private ShareInfo shareInfo;
    private ClickShare clickShare;
    private WebView webView;
    private APWebView apWebView;
    private View parentView;
    private Intent intent;
    private String serviceInfo;
    private String serviceId;
    private String serviceName;

    public ServiceOnlyShareWindow(Context context){
        super(context);

        this.context = context;

        // The binding is inflated here so that initView can reach the rows by name; the field is
        // public, so callers can also reach the views directly.
        binding = DialogServiceOnlyShareBinding.inflate(LayoutInflater.from(context));
        this.setContentView(binding.getRoot());

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus, so the Back key dismisses it instead of reaching
        // the screen beneath.
        this.setFocusable(true);
        this.setAnimationStyle(R.anim.out_bottomtop);
        // A translucent black fill drawn behind the inflated content.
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
        // outWindow shares the cancel path in onClick, so a tap on it only dismisses the window.
        binding.outWindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each share row builds a fresh ShareInfo that carries only its ShareType and hands it to
        // clickShare when one is set. The window dismisses either way, so with no callback a tap
        // simply closes it.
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
            case R.id.weibo_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.SINA_WEINBO);
                if(clickShare != null){
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
            case R.id.out_window:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so setup can be chained, e.g. new
     * ServiceOnlyShareWindow(ctx).setClickShare(cb).showAsDropDown(anchor).
     */
    public ServiceOnlyShareWindow setClickShare(ClickShare clickShare){
        this.clickShare = clickShare;
        return this;
    }

    public ServiceOnlyShareWindow setContainer(@NonNull WebView webView, @NonNull View parentView){
        this.webView = webView;
        this.parentView = parentView;
        return this;
    }

    /**
     * The two overloads write to different web view fields but to the same parentView, so after
     * calling both, the later call's parentView is the one kept.
     */
    public ServiceOnlyShareWindow setContainer(@NonNull APWebView webView, @NonNull View parentView){
        this.apWebView = webView;
        this.parentView = parentView;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the distance from the anchor's visible bottom
        // edge to the bottom of the display. With a 1920 px display and an anchor ending at 200
        // px, h is 1720. Below 24 the WRAP_CONTENT height from the constructor is kept. A height
        // set here stays for later shows.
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
