/*
 * Shows an advert image popup and sends a tap on the image to a web page or a service, depending
 * on the advert's jump type. The caller sets the advert with setAdvertPageImg and then calls
 * showDialog. showDialog loads the icon and shows the dialog only when the advert has a non-blank
 * icon. The close control and the image both send a tracking event and may ask the server to stop
 * showing the popup when the switch is checked. Both then dismiss the dialog.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceRequestHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.AdvertisingPageInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogAdvertisingPageBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.data.SoapResult;

/**
 * 广告页弹框
 */
public class AdvertisingPageDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Advert set by setAdvertPageImg. It is null until then, and clickImage and showDialog both
     * return early when it is null.
     */
    private AdvertisingPageInfo item;
    public DialogAdvertisingPageBinding binding;

    public AdvertisingPageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    /**
     * 点击图片
     */
    private void clickImage() {
        if (item == null) {
            dismiss();
            return;
        }
        // Logs the tap with event code 1035 and the advert's YywId and IsGxh values before any
        // navigation happens.
        new WstBuriedHelper().wstStatistical(mContext, "1035", item.getYywId(), "", item.getIsGxh());
        // Jump type "0" opens jumpUrl in CrossActivity, "1" hands the attached service object to
        // ClickServiceHandler, and "2" opens jumpUrl2. Any other type, or type "1" with no service
        // object, does nothing beyond the logging.
        if("0".equals(item.getJumpType())){
            Intent intent = new Intent(mContext, CrossActivity.class);
            intent.putExtra("extra_url",item.getJumpUrl());
            if("1".equals(item.getIsNeedHead())){//是否需要头部，1，需要头部
                intent.putExtra("isAddHeader","1");
                // When a header is requested, the title falls back to a fixed label if popName is
                // blank, so CrossActivity always receives a serviceName in that case.
                if(WstStringUtils.isNotBlank(item.getPopName())){
                    intent.putExtra("serviceName",item.getPopName());
                }else {
                    intent.putExtra("serviceName","详情");
                }
            }
            mContext.startActivity(intent);
        }else if("1".equals(item.getJumpType())&&item.getBsdtBmfwVo()!=null){
            ClickServiceHandler.getInstance().clickService(mContext,item.getBsdtBmfwVo(), "wst_ggtk");
        }else if("2".equals(item.getJumpType())){
            Intent intent = new Intent(mContext, CrossActivity.class);
            intent.putExtra("extra_url", item.getJumpUrl2());
            if("1".equals(item.getIsNeedHead())){//是否需要头部，1，需要头部
                intent.putExtra("isAddHeader","1");
                if(WstStringUtils.isNotBlank(item.getPopName())){
                    intent.putExtra("serviceName",item.getPopName());
                }else {
                    intent.putExtra("serviceName","详情");
                }
            }
            mContext.startActivity(intent);
        }
    }

    private void initView() {
        binding = DialogAdvertisingPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeDialog.setOnClickListener(this);
        binding.advertImage.setOnClickListener(this);
        // The do-not-show-again row is visible only for a logged-in user. Visibility is decided
        // once at construction, so a later login does not change it.
        if(WstSpHandler.isLogin()){
            binding.notShow.setVisibility(View.VISIBLE);
        }else {
            binding.notShow.setVisibility(View.GONE);
        }
    }

    /**
     * 发送不再显示
     */
    private void sendNoShow(){
        // The 1041 event is sent on every call, before the switch state is checked.
        new WstBuriedHelper().wstStatistical(mContext,"1041", "");
        //如果未选中
        if(!binding.switchBtn.isChecked()){
            return;
        }
        //发送不再显示
        ServiceRequestHandler mRequest = new ServiceRequestHandler(mContext);
        // Both callbacks are empty, so the request's outcome has no effect on the dialog, which is
        // dismissed right after.
        mRequest.setSuccess(new ServiceRequestHandler.Success() {
            @Override
            public void onSuccess(SoapResult result) {
            }
        });
        mRequest.setFiled(new ServiceRequestHandler.Failed() {
            @Override
            public void onFiled(SoapResult result) {
            }
        });
        mRequest.sendNoShowPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_dialog:
                sendNoShow();
                dismiss();
                break;
            case R.id.advert_image:
                // The no-show request and the navigation run only when
                // ClickCountUtil.isFastClick() returns true; the dialog is dismissed either way.
                if(ClickCountUtil.isFastClick()){
                    sendNoShow();
                    clickImage();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public AdvertisingPageDialog setAdvertPageImg(AdvertisingPageInfo item) {
        this.item = item;
        return this;
    }

    @Override
    public void show() {
        // super.show() is skipped when SystemUtils.isContextExisted reports false for the stored
        // context.
        if(SystemUtils.isContextExisted(mContext)){
            super.show();
        }
    }

    /**
     * 展示
     */
    public void showDialog() {
        // Returns without showing when no advert is set or its icon is blank. The icon string
        // decides the loader, so a URL containing ".gif" anywhere, such as "a.gif?x=1", goes to
        // the GIF loader.
        if(item==null||!WstStringUtils.isNotBlank(item.getIcon())){
            return;
        }
        if(item.getIcon().contains(".gif")){
            WstImageUtil.loadGifImage(mContext, item.getIcon(), binding.advertImage);
        }else {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(), -1, -1, binding.advertImage);
        }
        show();
    }
}
