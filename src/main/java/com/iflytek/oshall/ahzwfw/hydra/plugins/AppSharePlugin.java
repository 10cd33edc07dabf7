/*
 * Bridges share requests from the web page to native sharing. Each public entry point stores the
 * incoming message in mJsMessage. Most entry points then parse the parameters into a ShareInfo
 * with fastjson, set the target channel, and pass it to ShareHandler or the system chooser;
 * shareToActivity instead opens ShareActivity. ShareHandler's callback and onActivityResult later
 * reply through the stored message. Because mJsMessage is a single field, a second request made
 * before the first finishes sends the earlier reply to the newer message.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.ui.activity.share.ShareActivity;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *  对外接口 - 分享
 *
 */
public class AppSharePlugin extends HydraPlugin {

    public AppSharePlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Field initializers run after the super constructor, so this cast reads whatever mContext
     * HydraPlugin's constructor left; a context that is not an Activity throws ClassCastException
     * when the plugin is built.
     */
    private Activity mActivity = (Activity) mContext;
    /**
     * Message of the latest request; every entry point overwrites it, and all asynchronous replies
     * are sent to it.
     */
    private JsMessage mJsMessage;

    /**
     * Opens ShareActivity tagged "plugin" and waits for its result under request code 10061; the
     * reply is sent later from onActivityResult, not from this method.
     */
    public void shareToActivity(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        Intent intent = new Intent(mActivity, ShareActivity.class);
        intent.putExtra("tag", "plugin");
        startActivityForResult(intent, 10061);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享页面返回结果
        if (resultCode == Activity.RESULT_OK && (requestCode == 10061)) {
            // Only an OK result for request 10061 gets here; a blank or missing isShare is
            // reported as an empty string, so either way the page gets {"isShare": ...} with
            // status OK, e.g. isShare "1" gives {"isShare":"1"}.
            String isShare = data.getStringExtra("isShare");
            Map<String, String> map = new HashMap<String, String>();
            if (WstStringUtils.isNotBlank(isShare)) {
                map.put("isShare", isShare);
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
            } else {
                map.put("isShare", "");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
            }
        }
    }

    /**
     * 分享给微信好友
     *
     * @param jsMessage
     */
    public void weChatFriends(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        // When parsing yields no ShareInfo, the request ends without sending any reply to the
        // page.
        if (shareInfo == null) {
            return;
        }
        // The channel is fixed by the method called and overrides any type in the parameters;
        // showShare later replies through changeShareResult.
        shareInfo.setShareType(ShareType.CHAT_FRIEND);
        //2.调用分享
        showShare(shareInfo);
    }

    /**
     * 分享给微信朋友圈
     *
     * @param jsMessage
     */
    public void weChatCircle(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        shareInfo.setShareType(ShareType.CHAT_CIRCLE);
        //2.调用分享
        showShare(shareInfo);

    }

    /**
     * 分享到QQ空间
     *
     * @param jsMessage
     */
    public void shareQZone(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        shareInfo.setShareType(ShareType.QQ_ZONE);
        //2.调用分享
        showShare(shareInfo);

    }

    /**
     * 分享给QQ好友
     *
     * @param jsMessage
     */
    public void shareQFriends(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        shareInfo.setShareType(ShareType.QQ_FRIEND);
        //2.调用分享
        showShare(shareInfo);

    }

    /**
     * shareSms接口
     *
     * @param jsMessage
     */
    public void shareSms(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        shareInfo.setShareType(ShareType.SHORT_MESSAGE);
        //2.调用分享
        showShare(shareInfo);

    }

    /**
     * 系统分享更多,在这个接口里，分享类型[platformType] 可以不用设置。
     *
     * @param jsMessage
     */
    public void shareMore(JsMessage jsMessage) {
        // No share type is set, and showSysShare sends no result back, so this request never
        // receives a reply.
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }
        //2.调用Android 系统分享

        showSysShare(shareInfo);


    }

    /**
     * 说明：分享插件，这个插件仅用作分享图片，需要指定分享类型。
     * 微信好友（1），微信朋友圈（2），QQ好友（3），QQ空间（4），微博（5）
     */
    public void singlePictureShare(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        //1.解析参数
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        if (shareInfo == null) {
            return;
        }

        // An image URL is required; a blank one is answered at once with ARGUMENT_VALUE_ERROR.
        if (WstStringUtils.isBlank(shareInfo.getImageUrl())) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        // Matches the platform code through its string form, e.g. platformType 4 becomes "4" and
        // selects QQ_ZONE; any other value matches no case and keeps the share type from the
        // parameters.
        switch (String.valueOf(shareInfo.getPlatformType())) {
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

        //2.调用分享
        showShareOnlyImage(shareInfo);

    }


    /**
     * 调用Android 系统分享
     *
     * @param shareInfo
     */
    private void showSysShare(ShareInfo shareInfo) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Joins the fields with line breaks, e.g. title "T", text "X" and url "U" become
        // "T\nX\nU"; a null field is added as the text "null".
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + "\n" + shareInfo.getText() + "\n" + shareInfo.getUrl());
        // Wrapping the intent in a chooser shows the app picker titled "分享" every time instead of
        // opening a default target.
        shareIntent = Intent.createChooser(shareIntent, "分享");
        mActivity.startActivity(shareIntent);

    }


    /**
     * 调用分享
     *
     * @param shareInfo
     */
    private void showShare(ShareInfo shareInfo) {

        // ShareHandler is a shared instance configured in place, so the callback and share info
        // must be set before shareToTarget starts the share.
        ShareHandler.getInstance()
                .setShareCallBack(new ShareHandler.ShareCallBack() {
                    @Override
                    public void callBack(ShareResult shareResult) {
                        //状态码回调
                        changeShareResult(shareResult);

                    }
                })
                .setShareInfo(shareInfo)
                .shareToTarget(mContext);
    }


    /**
     * 调用分享(ONlY IMAGE)
     *
     * @param shareInfo
     */
    private void showShareOnlyImage(ShareInfo shareInfo) {

        // Same chain as showShare, but it ends with showShareOnlyImage for the image-only path.
        ShareHandler.getInstance()
                .setShareCallBack(new ShareHandler.ShareCallBack() {
                    @Override
                    public void callBack(ShareResult shareResult) {
                        //状态码回调
                        changeShareResult(shareResult);

                    }
                })
                .setShareInfo(shareInfo)
                .showShareOnlyImage(mContext);
    }


    /**
     * 控制H5状态码
     */
    private void changeShareResult(ShareResult shareResult) {

        // Turns the outcome into a toast plus a reply with status OK: COMPLETE gives state "1",
        // CANCEL gives "2" and ERROR gives "0", each with its message; an outcome outside these
        // three cases sends nothing.
        Map<String, String> map = new HashMap<String, String>();
        switch (shareResult) {
            case CANCEL:
                WstToastUtil.showToast(mContext, "分享取消");
                map.put("state", "2");
                map.put("msg", "分享取消");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                break;
            case COMPLETE:
                WstToastUtil.showToast(mContext, "分享成功");
                map.put("state", "1");
                map.put("msg", "分享成功");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                break;
            case ERROR:
                WstToastUtil.showToast(mContext, "分享失败");
                map.put("state", "0");
                map.put("msg", "分享失败");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                break;
        }
    }


}
