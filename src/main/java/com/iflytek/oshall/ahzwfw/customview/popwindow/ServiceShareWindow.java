/*
 * Shows a bottom popup for a service page that combines share targets with service actions:
 * refresh, property settings, complaint, recommendation, evaluation, a question list and
 * collecting. onClick routes each tap either to the ClickShare and ClickListener callbacks
 * supplied by the caller or straight into the settings, introduction and helping activities. Those
 * activities receive the serviceId, serviceName and serviceInfo stored by the setters. The share
 * section starts hidden, and setServiceInfo decides which sections appear, so call it before the
 * window is shown. The setters return this for chaining. Most taps dismiss the window, but
 * question and collect taps leave it open.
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
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceShareBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 分享弹窗
 */
public class ServiceShareWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    public DialogServiceShareBinding binding;
    private ShareInfo shareInfo;
    private ClickShare clickShare;
    private WebView webView;
    private APWebView apWebView;
    private View parentView;
    private Intent intent;
    private String serviceInfo;
    private String serviceId;
    private String serviceName;
    /**
     * Receives refresh, evaluation, complaint and collect taps; when no listener is set, each of
     * these taps skips its callback.
     */
    private ClickListener clickListener;

    public ServiceShareWindow(@NonNull Context context){
        super(context);

        this.context = context;

        // The binding is public, so callers can adjust rows that this class does not manage.
        binding = DialogServiceShareBinding.inflate(LayoutInflater.from(context));
        this.setContentView(binding.getRoot());

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.anim.out_bottomtop);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);

        initView();
    }


    private void initView(){
        // The title, the share row and its divider stay hidden until setServiceInfo sees a guest
        // flag of "1" or a non-blank serviceId.
        binding.titleTv.setVisibility(View.GONE);
        binding.shareLayout.setVisibility(View.GONE);
        binding.shareLine.setVisibility(View.GONE);
        binding.wechatLayout.setOnClickListener(this);
        binding.friendLayout.setOnClickListener(this);
        binding.qqLayout.setOnClickListener(this);
        binding.qzoneLayout.setOnClickListener(this);
        binding.weiboLayout.setOnClickListener(this);
        binding.refreshLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.evaluateLayout.setOnClickListener(this);
        binding.questionLayout.setOnClickListener(this);
        binding.collectLayout.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each share row sends a fresh ShareInfo carrying only its ShareType to clickShare, when
        // one is set, and then dismisses. Cancel and the outer area only dismiss.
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
            // Refresh, complaint and evaluation only notify clickListener and then dismiss; the
            // host supplies what each action does.
            case R.id.refresh_layout://刷新
                if(clickListener != null){
                    clickListener.refreshClick();
                }
                dismiss();
                break;
            case R.id.setting_layout://属性设置
                // serviceId and serviceName come from setServiceInfo; if it was never called, both
                // extras are null because the fields keep their default.
                intent = new Intent(context, ServiceAuthoritySettingActivity.class);
                intent.putExtra("serviceId",serviceId) ;
                intent.putExtra("serviceName",serviceName) ;
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.feedback_layout:
                //投诉
                if(clickListener != null){
                    clickListener.serviceComplainClick();
                }
                dismiss();
                break;
            case R.id.recommend_layout:
                //推荐
                intent = new Intent(context, ServiceIntroductionNewActivity.class);
                intent.putExtra("serviceInfo",serviceInfo) ;
                intent.putExtra("serviceId",serviceId) ;
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.evaluate_layout:
                //评价
                if(clickListener != null){
                    clickListener.evaluateClick();
                }
                dismiss();
                break;
            case R.id.question_layout:
                //服务搭载-问题列表
                if(ClickCountUtil.isFastClick()){
                    // This local Intent shadows the intent field, so the field keeps whatever the
                    // setting or recommend case last stored.
                    Intent intent = new Intent(context, ServiceHelpingActivity.class);
                    intent.putExtra("serviceId",serviceId) ;
                    context.startActivity(intent);
                }
                break;
            case R.id.collect_layout:
                //收藏
                if(clickListener != null){
                    // Collect does not dismiss, so the collect icon stays on screen and
                    // setCollectImg can update it while the window is showing.
                    clickListener.collectClick();
                }
                break;
        }
    }

    public ServiceShareWindow setClickShare(ClickShare clickShare){
        this.clickShare = clickShare;
        return this;
    }

    public ServiceShareWindow setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Stores the web view and parent view and returns this for chaining.
     */
    public ServiceShareWindow setContainer(@NonNull APWebView webView, @NonNull View parentView){
        this.apWebView = webView;
        this.parentView = parentView;
        return this;
    }
    /**
     * Stores the string that becomes the serviceInfo extra for the introduction screen; it is
     * passed on unparsed.
     */
    public ServiceShareWindow setServiceItem(String serviceInfo){
        this.serviceInfo = serviceInfo;
        return this;
    }
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the window height is set from the anchor's visible bottom edge down
        // to the display bottom. With a 2340 px display and an anchor ending at 300 px, h is 2040.
        // Older versions keep WRAP_CONTENT.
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
    /**
     * 刷新、评价、投诉和收藏点击的回调
     */
    public interface ClickListener{
        void refreshClick();
        void evaluateClick();
        //"反馈"
        void serviceComplainClick();
        //"收藏"
        void collectClick();
    }


    /**
     * Shows and enables the setting, complaint, collect, recommend and evaluate rows only for a
     * non-blank serviceId. The share section appears for a non-blank serviceId or when isGuest is
     * "1". For example, a blank serviceId with isGuest "1" hides the five service rows but shows
     * sharing, while a blank serviceId with any other flag hides both. A null isGuest is handled
     * because the literal is the receiver of equals. The refresh and question rows are not touched
     * here.
     */
    public ServiceShareWindow setServiceInfo(String serviceName, String serviceId, String isGuest){
        this.serviceId = serviceId;
        this.serviceName = serviceName;

        if(WstStringUtils.isNotBlank(serviceId)){
            binding.settingLayout.setClickable(true);
            binding.feedbackLayout.setClickable(true);
            binding.collectLayout.setClickable(true);
            binding.recommendLayout.setClickable(true);
            binding.evaluateLayout.setClickable(true);

            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.feedbackLayout.setVisibility(View.VISIBLE);
            binding.collectLayout.setVisibility(View.VISIBLE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            binding.evaluateLayout.setVisibility(View.VISIBLE);
        }else{
            binding.settingLayout.setClickable(false);
            binding.feedbackLayout.setClickable(false);
            binding.collectLayout.setClickable(false);
            binding.recommendLayout.setClickable(false);
            binding.evaluateLayout.setClickable(false);

            binding.settingLayout.setVisibility(View.GONE);
            binding.feedbackLayout.setVisibility(View.GONE);
            binding.collectLayout.setVisibility(View.GONE);
            binding.recommendLayout.setVisibility(View.GONE);
            binding.evaluateLayout.setVisibility(View.GONE);
        }

        // Guests see sharing even without a service id; the service rows above depend on the id
        // alone.
        if("1".equals(isGuest) || WstStringUtils.isNotBlank(serviceId)){
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.shareLayout.setVisibility(View.VISIBLE);
            binding.shareLine.setVisibility(View.VISIBLE);
        }else{
            binding.titleTv.setVisibility(View.GONE);
            binding.shareLayout.setVisibility(View.GONE);
            binding.shareLine.setVisibility(View.GONE);
        }
        return this;
    }
    /**
     * Chainable form for setting the initial state. For the uncollected label it uses
     * color_666666, while setCollectImg uses color_212121 for the same state.
     */
    public ServiceShareWindow setDefaultCollectImg(boolean isCollected) {
        if(isCollected){
            binding.collectImg.setImageResource(R.drawable.collected);
            binding.collectTxt.setTextColor(context.getResources().getColor(R.color.color_ff5000));
        }else{
            binding.collectImg.setImageResource(R.drawable.uncollect);
            binding.collectTxt.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        return this;

    }

    /**
     * Returns nothing, so it cannot sit in a setup chain; it changes the collect icon and label on
     * the live binding, which updates an already showing window.
     */
    public void setCollectImg(boolean isCollected) {
        if(isCollected){
            binding.collectImg.setImageResource(R.drawable.collected);
            binding.collectTxt.setTextColor(context.getResources().getColor(R.color.color_ff5000));
        }else{
            binding.collectImg.setImageResource(R.drawable.uncollect);
            binding.collectTxt.setTextColor(context.getResources().getColor(R.color.color_212121));
        }
    }


    /**
     * The question row's visibility is decided only here, independently of setServiceInfo, so it
     * keeps its layout default until this is called.
     */
    public ServiceShareWindow setQuestionLayoutShow(boolean isShow) {
        if(isShow){
            binding.questionLayout.setVisibility(View.VISIBLE);
        }else {
            binding.questionLayout.setVisibility(View.GONE);
        }
        return this;
    }
}
