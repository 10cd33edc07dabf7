/*
 * Turns share requests from an H5 page into native sharing and sends the outcome back to the page.
 * handleEvent keeps the bridge context in a field and then passes each action name to a handler.
 * Most handlers turn the event parameters into a ShareInfo, fix its ShareType and give it to the
 * shared ShareHandler, whose callback maps the ShareResult to a JSON reply with state and msg.
 * shareMore opens the Android chooser instead. shareToActivity starts ShareActivity for a result,
 * which reaches onGetResult only because onPrepare registers the plugin with
 * H5ActivityResultManager; onRelease removes it again.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.ui.activity.share.ShareActivity;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享插件
 */
public class AppSharePlugin extends MpaasPlugin implements OnH5ActivityResult {

    /**
     * Bridge context of the most recent handleEvent call. onGetResult needs it because an activity
     * result carries no context. Each new event replaces it, so a late activity result is answered
     * to whichever call came last.
     */
    private H5BridgeContext mContext;

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext mContext) {
        if (event == null || mContext == null) {
            return false;
        }
        // Stored before the action is checked, so even events this plugin rejects replace the
        // saved context.
        this.mContext = mContext;
        String action = event.getAction();
        if (WstStringUtils.isBlank(action)) {
            return false;
        }
        switch (action) {
            case "AppSharePlugin.weChatFriends":
                weChatFriends(event, mContext);
                break;

            case "AppSharePlugin.weChatCircle":
                weChatCircle(event, mContext);
                break;

            case "AppSharePlugin.shareQFriends":
                shareQFriends(event, mContext);
                break;

            case "AppSharePlugin.shareQZone":
                shareQZone(event, mContext);
                break;

            case "AppSharePlugin.shareSms":
                shareSms(event, mContext);
                break;

            case "AppSharePlugin.shareMore":
                shareMore(event, mContext);
                break;

            case "AppSharePlugin.singlePictureShare":
                singlePictureShare(event, mContext);
                break;
            case "AppSharePlugin.shareToActivity":
                shareToActivity(event, mContext);
                break;
            // Returning false tells the container this action was not handled here.
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction("AppSharePlugin.weChatFriends");
        filter.addAction("AppSharePlugin.weChatCircle");
        filter.addAction("AppSharePlugin.shareQFriends");
        filter.addAction("AppSharePlugin.shareQZone");
        filter.addAction("AppSharePlugin.shareSms");
        filter.addAction("AppSharePlugin.shareMore");
        filter.addAction("AppSharePlugin.singlePictureShare");
        filter.addAction("AppSharePlugin.shareToActivity");
        // Without this registration onGetResult is never called. The matching remove in onRelease
        // stops results after the plugin is released.
        H5ActivityResultManager.getInstance().put(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        H5ActivityResultManager.getInstance().remove(this);
    }

    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {

        // 10061 is the request code used by shareToActivity. resultCode is not checked, so any
        // result that carries an Intent is answered. A null Intent gets no reply.
        if ( requestCode == 10061 && data != null) {
            String isShare = data.getStringExtra("isShare");

            Map<String, Object> map = new HashMap<>();

            // The reply always has the isShare key. For example, a missing or blank extra gives
            // {"isShare":""}, and "1" gives {"isShare":"1"}.
            if (WstStringUtils.isNotBlank(isShare)) {
                map.put("isShare", isShare);
                sendSuccessResult(mContext, new Gson().toJson(map));
            }else {
                map.put("isShare", "");
                sendSuccessResult(mContext, new Gson().toJson(map));
            }
        }

    }

    /**
     * 跳转公共分享页面
     */
    public void shareToActivity(H5Event event, H5BridgeContext mContext){
        // The "tag" extra is the only data passed to ShareActivity. Its answer comes back through
        // onGetResult under request code 10061.
        Intent intent = new Intent(mContext.getActivity(), ShareActivity.class);
        intent.putExtra("tag", "plugin");
        mContext.getActivity().startActivityForResult(intent, 10061);
    }

    /**
     * 单一图片分享
     */
    public void singlePictureShare(H5Event event, H5BridgeContext mContext) {
        /*
        param = {
            platformType: 1 微信好友, 2 微信朋友圈, 3 QQ好友, 4 QQ空间, 5 新浪微博
            imageUrl: 图片地址
        }
         */
        if (event.getParam() == null) {
            return;
        }
        // The parameters are written to JSON with Gson and then read into ShareInfo with fastjson.
        // A null result ends the call with no reply to the page.
        ShareInfo shareInfo = JSON.parseObject(new Gson().toJson(event.getParam()), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        // A blank imageUrl is the one case that sends a parameter error. A null event parameter or
        // a null ShareInfo returns silently.
        if (WstStringUtils.isBlank(shareInfo.getImageUrl())) {
            sendParamErrorResult(mContext, "参数不合法");
            return;
        }
        // A null platformType becomes "" because a switch on a null String throws
        // NullPointerException. Values other than "1" to "5", such as "6", match no case and leave
        // the ShareType as parsed.
        switch (shareInfo.getPlatformType() == null ? "" : shareInfo.getPlatformType()) {
            case "1":
                shareInfo.setShareType(ShareType.CHAT_FRIEND);
                break;
            case "2":
                shareInfo.setShareType(ShareType.CHAT_CIRCLE);
                break;
            case "3":
                shareInfo.setShareType(ShareType.QQ_FRIEND);
                break;
            case "4":
                shareInfo.setShareType(ShareType.QQ_ZONE);
                break;
            case "5":
                shareInfo.setShareType(ShareType.SINA_WEINBO);
                break;
        }
        showShareOnlyImage(mContext, shareInfo);
    }

    /**
     * A null parameter object ends the call without any reply to the page.
     */
    public void weChatFriends(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            // Setting the type after parsing overrides any shareType the page may have sent.
            shareInfo.setShareType(ShareType.CHAT_FRIEND);
            showShare(mContext, shareInfo);
        }
    }

    public void weChatCircle(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            // Only the fixed ShareType differs from weChatFriends. The parsing and the reply path
            // are the same.
            shareInfo.setShareType(ShareType.CHAT_CIRCLE);
            showShare(mContext, shareInfo);
        }
    }

    public void shareQFriends(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            shareInfo.setShareType(ShareType.QQ_FRIEND);
            showShare(mContext, shareInfo);
        }
    }

    public void shareQZone(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            // Fixed to QQ_ZONE. The share outcome comes back through changeShareResult.
            shareInfo.setShareType(ShareType.QQ_ZONE);
            showShare(mContext, shareInfo);
        }
    }

    public void shareSms(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            // Fixed to SHORT_MESSAGE and then shared like the other targets.
            shareInfo.setShareType(ShareType.SHORT_MESSAGE);
            showShare(mContext, shareInfo);
        }
    }

    /**
     * No ShareType is set, and the system chooser sends no result, so this action never replies to
     * the page.
     */
    public void shareMore(H5Event event, H5BridgeContext mContext) {
        if (event.getParam() != null) {
            Gson gson = new Gson();
            String param = gson.toJson(event.getParam());
            ShareInfo shareInfo = JSON.parseObject(param, ShareInfo.class);
            if (shareInfo == null) {
                return;
            }
            showSysShare(mContext, shareInfo);
        }
    }

    /**
     * 显示分享,文本类型
     */
    private void showShare(H5BridgeContext mContext, ShareInfo shareInfo) {
        // With no activity the call returns and the page gets no reply.
        if (mContext.getActivity() == null) {
            return;
        }
        // Builder-style calls on the ShareHandler singleton. The callback, then the share info,
        // then the target share. The callback replies to the context passed to this method, not to
        // the field.
        ShareHandler.getInstance().setShareCallBack(new ShareHandler.ShareCallBack() {
            @Override
            public void callBack(ShareResult result) {
                changeShareResult(mContext, result);
            }
        }).setShareInfo(shareInfo).shareToTarget(mContext.getActivity());
    }

    /**
     * 显示分享，只有图片
     */
    private void showShareOnlyImage(H5BridgeContext mContext, ShareInfo shareInfo) {
        if (mContext.getActivity() == null) {
            return;
        }
        // Same chain as showShare, except the last call is showShareOnlyImage.
        ShareHandler.getInstance().setShareCallBack(new ShareHandler.ShareCallBack() {
            @Override
            public void callBack(ShareResult result) {
                changeShareResult(mContext, result);
            }
        }).setShareInfo(shareInfo).showShareOnlyImage(mContext.getActivity());
    }

    /**
     * 更改分享返回结果
     */
    private void changeShareResult(H5BridgeContext mContext, ShareResult result) {
        if (mContext.getActivity() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // CANCEL maps to state "2", ERROR to "0" and COMPLETE to "1". Each also shows a toast. All
        // three use sendSuccessResult, so the page must read state to tell them apart. Any other
        // result falls to default and sends nothing.
        switch (result) {
            case CANCEL:
                WstToastUtil.showToast(mContext.getActivity(), "分享取消");
                //状态码
                map.put("state", "2");
                map.put("msg", "分享取消");
                sendSuccessResult(mContext, new Gson().toJson(map));
                break;

            case ERROR:
                WstToastUtil.showToast(mContext.getActivity(), "分享失败");
                //状态码
                map.put("state", "0");
                map.put("msg", "分享失败");
                sendSuccessResult(mContext, new Gson().toJson(map));
                break;

            case COMPLETE:
                WstToastUtil.showToast(mContext.getActivity(), "分享成功");
                //状态码
                map.put("state", "1");
                map.put("msg", "分享成功");
                sendSuccessResult(mContext, new Gson().toJson(map));
                break;
            default:
                break;
        }
    }

    /**
     * 显示系统分享
     */
    private void showSysShare(H5BridgeContext mContext, ShareInfo shareInfo) {
        if (mContext.getActivity() == null) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Title, text and url are joined by newlines using string concatenation. For example,
        // title "A", text null and url "u" give "A\nnull\nu".
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + "\n" + shareInfo.getText() + "\n" + shareInfo.getUrl());
        // createChooser shows the app picker with the title "分享" instead of going straight to a
        // default app.
        mContext.getActivity().startActivity(Intent.createChooser(sendIntent, "分享"));
    }
}
