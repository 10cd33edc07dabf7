/*
 * A full-screen menu dialog that offers share targets, a refresh action and three service entries
 * (settings, complaint and introduction). The constructor inflates its view binding once. Callers
 * configure it through chained setters and then call build() to show it. Every tap goes through
 * the single onClick switch. Share targets build a ShareInfo that holds only a ShareType and pass
 * it to ClickShare. Refresh and complaint go to ClickListener, while settings and introduction
 * start activities using the stored service fields. Every recognised id closes the dialog.
 */
package com.iflytek.oshall.ahzwfw.finclip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceShareBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class FintaiShowMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Public so callers can reach the inflated views. It is assigned in initView, so it is
     * non-null once the constructor returns.
     */
    public DialogServiceShareBinding binding;
    private Context mContext;
    private ClickListener clickListener;
    private ClickShare clickShare;
    /**
     * Shared by both activity launches; each of those taps replaces it with a new Intent.
     */
    private Intent intent;
    /**
     * These three are stored by the setters and read only when the settings or introduction entry
     * is tapped. Until they are set, the extras carry null.
     */
    private String serviceInfo;
    private String serviceId;
    private String serviceName;
    /**
     * Rebuilt on every share tap, so nothing from an earlier share carries over.
     */
    private ShareInfo shareInfo;

    public FintaiShowMoreDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        // Kept because the settings and introduction entries start activities from this context.
        this.mContext = context;
        // Inflating here means setServiceInfo can use binding right after construction.
        initView();
    }

    private void initView() {
        binding = DialogServiceShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The share header, row and divider start hidden. In this class only setServiceInfo can
        // show them again.
        binding.titleTv.setVisibility(View.GONE);
        binding.shareLayout.setVisibility(View.GONE);
        binding.shareLine.setVisibility(View.GONE);
        // Every tappable area, including the outer backdrop, is routed to onClick below.
        binding.wechatLayout.setOnClickListener(this);
        binding.friendLayout.setOnClickListener(this);
        binding.qqLayout.setOnClickListener(this);
        binding.qzoneLayout.setOnClickListener(this);
        binding.weiboLayout.setOnClickListener(this);
        binding.refreshLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    /**
     * Only calls show(); it is meant to end the fluent setter chain.
     */
    public void build() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_layout:
                // Only the share type is set here. Filling in title, url and other fields is left
                // to the ClickShare receiver.
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_FRIEND);
                // With no ClickShare set, the tap just closes the dialog; the same holds for the
                // other share cases.
                if (clickShare != null) {
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.friend_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_CIRCLE);
                if (clickShare != null) {
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.qq_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.QQ_FRIEND);
                if (clickShare != null) {
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.qzone_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.QQ_ZONE);
                if (clickShare != null) {
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.weibo_layout:
                shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.SINA_WEINBO);
                if (clickShare != null) {
                    clickShare.share(shareInfo);
                }
                dismiss();
                break;
            case R.id.refresh_layout:
                if (null != clickListener) {
                    clickListener.refreshClick();
                }
                dismiss();
                break;
            case R.id.setting_layout:
                // Passes the id and name given to setServiceInfo; both are null if that setter was
                // never called.
                intent = new Intent(mContext, ServiceAuthoritySettingActivity.class);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceName", serviceName);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.feedback_layout:
                if (null != clickListener) {
                    clickListener.serviceComplainClick();
                }
                dismiss();
                break;
            case R.id.recommend_layout:
                // serviceInfo here is the string from setServiceItem, not an argument of
                // setServiceInfo.
                intent = new Intent(mContext, ServiceIntroductionNewActivity.class);
                intent.putExtra("serviceInfo", serviceInfo);
                intent.putExtra("serviceId", serviceId);
                mContext.startActivity(intent);
                dismiss();
                break;
            // The cancel text and the outside area fall through to a plain dismiss.
            case R.id.cancel_tv:
            case R.id.out_window:
                dismiss();
                break;
            // Unrecognised ids leave the dialog open.
            default:
                break;
        }
    }

    public FintaiShowMoreDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public FintaiShowMoreDialog setClickShare(ClickShare clickShare) {
        this.clickShare = clickShare;
        return this;
    }

    public FintaiShowMoreDialog setServiceItem(String serviceInfo) {
        this.serviceInfo = serviceInfo;
        return this;
    }

    /**
     * Returns this for chaining. It must run after the constructor, because it changes views in
     * binding.
     */
    public FintaiShowMoreDialog setServiceInfo(String serviceName, String serviceId, String selfShare) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        // When serviceId is non-blank, the three service entries are shown and clickable.
        // Otherwise they are made INVISIBLE, keeping their space, and unclickable.
        if (WstStringUtils.isNotBlank(serviceId)) {
            binding.settingLayout.setClickable(true);
            binding.feedbackLayout.setClickable(true);
            binding.recommendLayout.setClickable(true);
            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.feedbackLayout.setVisibility(View.VISIBLE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
        } else {
            binding.settingLayout.setClickable(false);
            binding.feedbackLayout.setClickable(false);
            binding.recommendLayout.setClickable(false);
            binding.settingLayout.setVisibility(View.INVISIBLE);
            binding.feedbackLayout.setVisibility(View.INVISIBLE);
            binding.recommendLayout.setVisibility(View.INVISIBLE);
        }
        // The share section is hidden only when selfShare is not "1" and serviceId is blank.
        // Examples: selfShare "0" with a blank id hides it; selfShare "1" with a blank id shows it
        // while the service entries stay invisible.
        if (!"1".equals(selfShare) && !WstStringUtils.isNotBlank(serviceId)) {
            binding.titleTv.setVisibility(View.GONE);
            binding.shareLayout.setVisibility(View.GONE);
            binding.shareLine.setVisibility(View.GONE);
        } else {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.shareLayout.setVisibility(View.VISIBLE);
            binding.shareLine.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * Receiver for refresh and complaint taps; neither call passes any data.
     */
    public interface ClickListener {
        void refreshClick();

        void serviceComplainClick();
    }

    /**
     * Receiver for share taps; it gets a ShareInfo with only its type set.
     */
    public interface ClickShare {
        void share(ShareInfo shareInfo);
    }

}
