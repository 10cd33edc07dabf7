/*
 * Turns one applet share request into a native share. The constructor reads the inherited action
 * and params and maps the action name to a ShareType. It parses params with Gson into a ShareInfo,
 * then hands it to ShareHandler or to the system chooser. ShareHandler outcomes come back through
 * changeShareResult, which shows a toast and replies through iCallback.onSuccess with a state and
 * a message. A parse exception or a null bean ends the request without any callback. The
 * image-only path also replies when its image URL is blank.
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.google.gson.Gson;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import org.json.JSONObject;

/**
 * 功能描述：App方分享逻辑
 */
public class AppSharePlugin extends FtAppPlugin {

    /**
     * All work happens in the constructor, so creating the plugin performs the share. action,
     * params, context and iCallback are inherited from FtAppPlugin.
     */
    public AppSharePlugin(Context context, ICallback iCallback, JSONObject object) {
        super(context, iCallback, object);
        // A blank action does nothing and sends no reply.
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                //分享到微信朋友
                case "AppSharePlugin.weChatFriends":
                    try {
                        // params is turned back into text with toString and parsed into ShareInfo.
                        // Any exception falls into the empty catch, so the request ends silently.
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            // return, not break, leaves the whole constructor.
                            return;
                        }
                        // Setting the type after parsing overrides any share type present in the
                        // JSON.
                        shareBean.setShareType(ShareType.CHAT_FRIEND);
                        showShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                //分享到微信朋友圈
                case "AppSharePlugin.weChatCircle":
                    try {
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            return;
                        }
                        shareBean.setShareType(ShareType.CHAT_CIRCLE);
                        showShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                //分享到QQ朋友
                case "AppSharePlugin.shareQFriends":
                    try {
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            return;
                        }
                        shareBean.setShareType(ShareType.QQ_FRIEND);
                        showShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                //分享到QQ空间
                case "AppSharePlugin.shareQZone":
                    try {
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            return;
                        }
                        shareBean.setShareType(ShareType.QQ_ZONE);
                        showShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                case "AppSharePlugin.singlePictureShare":
                    //单纯的分享图片
                    ShareInfo singleShareBean = new ShareInfo();
                    try {
                        singleShareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                    } catch (Exception e) {
                    }
                    if (singleShareBean == null) {
                        return;
                    }
                    // A blank image URL is reported through onSuccess, not onFail, under a result
                    // key, and no share happens.
                    if (WstStringUtils.isBlank(singleShareBean.getImageUrl())) {
                        try {
                            JSONObject err = new JSONObject();
                            err.put("result", "参数不合法");
                            iCallback.onSuccess(err);
                        } catch (Exception e) {
                        }
                        return;
                    }
                    // String.valueOf lets the match work whatever type getPlatformType returns.
                    // For example, 3 becomes "3" and selects QQ_FRIEND. Any other value leaves the
                    // shareType as parsed.
                    switch (String.valueOf(singleShareBean.getPlatformType())) {
                        //1-微信 2-朋友圈 3-qq 4-空间 5-新浪微博
                        case "1":
                            singleShareBean.setShareType(ShareType.CHAT_FRIEND);
                            break;
                        case "2":
                            singleShareBean.setShareType(ShareType.CHAT_CIRCLE);
                            break;
                        case "3":
                            singleShareBean.setShareType(ShareType.QQ_FRIEND);
                            break;
                        case "4":
                            singleShareBean.setShareType(ShareType.QQ_ZONE);
                            break;
                        case "5":
                            singleShareBean.setShareType(ShareType.SINA_WEINBO);
                            break;
                        default:
                            break;
                    }
                    // Uses ShareHandler's image-only entry instead of shareToTarget.
                    showShareOnlyImage(singleShareBean);
                    break;
                // Unlike the other cases, no ShareType is set, because the bean feeds the system
                // chooser instead of ShareHandler.
                case "AppSharePlugin.shareMore":
                    try {
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            return;
                        }
                        showSysShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                // Same flow as the first four cases, using SHORT_MESSAGE.
                case "AppSharePlugin.shareSms":
                    try {
                        ShareInfo shareBean = new Gson().fromJson(params.toString(), ShareInfo.class);
                        if (shareBean == null) {
                            return;
                        }
                        shareBean.setShareType(ShareType.SHORT_MESSAGE);
                        showShare(shareBean);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a ShareHandler outcome to a toast and a JSON reply. All three outcomes, including
     * failure and cancel, go through onSuccess and differ only by state: COMPLETE gives "1", ERROR
     * "0" and CANCEL "2". Any other value is ignored.
     */
    private void changeShareResult(ShareResult shareResult) {
        switch (shareResult) {
            case COMPLETE:
                WstToastUtil.showToast(context, "分享成功");
                try {
                    JSONObject err = new JSONObject();
                    err.put("state", "1");
                    err.put("msg", "分享成功");
                    iCallback.onSuccess(err);
                } catch (Exception e) {
                }
                break;
            case ERROR:
                WstToastUtil.showToast(context, "分享失败");
                try {
                    JSONObject err = new JSONObject();
                    err.put("state", "0");
                    err.put("msg", "分享失败");
                    iCallback.onSuccess(err);
                } catch (Exception e) {
                }
                break;
            case CANCEL:
                WstToastUtil.showToast(context, "分享取消");
                try {
                    JSONObject err = new JSONObject();
                    err.put("state", "2");
                    err.put("msg", "分享取消");
                    iCallback.onSuccess(err);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    private void showShare(ShareInfo shareInfo) {
        // The callback and share info are set before shareToTarget runs, so the outcome reaches
        // changeShareResult and then this plugin's iCallback.
        ShareHandler.getInstance().setShareCallBack(shareResult -> {
            changeShareResult(shareResult);
        }).setShareInfo(shareInfo).shareToTarget(context);
    }

    private void showShareOnlyImage(ShareInfo shareInfo) {
        // Same chain as showShare, but it ends in showShareOnlyImage.
        ShareHandler.getInstance().setShareCallBack(shareResult -> {
            changeShareResult(shareResult);
        }).setShareInfo(shareInfo).showShareOnlyImage(context);
    }

    private void showSysShare(ShareInfo shareBean) {
        // Builds plain-text ACTION_SEND content and opens it through a chooser started by
        // iCallback; no share result is reported back.
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        // Title, text and url go on separate lines. A null field appears as the text "null"
        // through string concatenation.
        textIntent.putExtra(Intent.EXTRA_TEXT, shareBean.getTitle() + "\n" + shareBean.getText() + "\n" + shareBean.getUrl());
        iCallback.startActivity(Intent.createChooser(textIntent, "分享"));
    }

}
