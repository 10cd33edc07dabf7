/*
 * Shares a web page or an image through ShareSDK and reports the outcome as a ShareResult to one
 * optional ShareCallBack. Callers get the single instance from getInstance, set a ShareInfo and a
 * callback through the chained setters, and then call shareToTarget or showShareOnlyImage. Both
 * share methods use changeShareType to turn the ShareInfo's type into a ShareSDK Platform.
 * changeShareType stops the share with a toast when the needed client app is not installed. The
 * ShareInfo and callback live on the shared instance, so they carry over to later shares until
 * they are replaced.
 */
package com.iflytek.oshall.share.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareHandler {
    /**
     * Read by both share methods and by changeShareType. It stays set after a share, so a later
     * call reuses it unless it is replaced.
     */
    private ShareInfo shareInfo;
    /**
     * Read when ShareSDK fires the listener, not when the share starts. A callback set after
     * share() still receives that share's result.
     */
    private ShareCallBack callBack;
    private Platform.ShareParams sp;
    /**
     * Must be set before changeShareType runs, because the missing-client toast is shown only when
     * this field is non-null.
     */
    private Context context;

    /**
     * Returns this so that the setters and the share call can be chained on the instance from
     * getInstance.
     */
    public ShareHandler setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    /**
     *  分享图文
     */
    public void shareToTarget(@NonNull Context context) {
        // The flag is written before the null check, so even a call that shares nothing still sets
        // it.
        WstPreferencesUtils.setString(context, "share_share", "1");

        if (shareInfo == null) {
            return;
        }
        // Stored before changeShareType, which reads the field rather than taking the context as a
        // parameter.
        this.context = context;
        Platform platform = changeShareType();
        // A null platform means either that the client is not installed (a toast was already
        // shown) or that ShareSDK returned no platform. In both cases nothing is shared and the
        // callback is not called.
        if (platform == null) {
            return;
        }
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareInfo.getTitle());
        sp.setText(shareInfo.getText());
        // A blank or missing image URL is replaced with a fixed logo URL, so the web-page card
        // always has an image.
        if(WstStringUtils.isBlank(shareInfo.getImageUrl())){
            sp.setImageUrl("https://app.example/wst-ds/wst-common/app-logo.png");
        }else {
            sp.setImageUrl(shareInfo.getImageUrl());
        }
        sp.setUrl(shareInfo.getUrl());
        sp.setTitleUrl(shareInfo.getTitleUrl());
        sp.setComment(shareInfo.getComment());
        sp.setSite(shareInfo.getSite());
        sp.setSiteUrl(shareInfo.getSiteUrl());
        // Each share installs a new listener on the platform. Every outcome is forwarded only when
        // a callback is set at that moment.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.COMPLETE);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.ERROR);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.CANCEL);
                }
            }
        });
        platform.share(sp);
    }

    /**
     * 分享图片
     */
    public void showShareOnlyImage(@NonNull Context context) {
        WstPreferencesUtils.setString(context, "share_share", "1");

        if (shareInfo == null) {
            return;
        }
        this.context = context;
        Platform platform = changeShareType();
        if (platform == null) {
            return;
        }
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // Unlike shareToTarget, there is no fallback here: a blank image URL is passed to ShareSDK
        // as it is.
        sp.setImageUrl(shareInfo.getImageUrl());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.COMPLETE);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.ERROR);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (callBack != null) {
                    callBack.callBack(ShareResult.CANCEL);
                }
            }
        });
        platform.share(sp);
    }

    /**
     * Maps each ShareType to its ShareSDK platform. For every type except SHORT_MESSAGE, it
     * returns null and shows a toast when isClientValid reports the client app missing. If context
     * is null, that check does not stop the method, and the platform is still returned. A type
     * outside the switch returns null.
     */
    private Platform changeShareType() {
        Platform platform = null;
        switch (shareInfo.getShareType()) {
            case CHAT_FRIEND:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform != null && !platform.isClientValid()) {
                    if(context!=null) {
                        WstToastUtil.showToast(context, "您尚未安装微信客户端，请先安装微信");
                        return null;
                    }
                }
                break;
            case CHAT_CIRCLE:
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                if (platform != null && !platform.isClientValid()) {
                    if(context!=null) {
                        WstToastUtil.showToast(context, "您尚未安装微信客户端，请先安装微信");
                        return null;
                    }
                }
                break;
            case QQ_ZONE:
                platform = ShareSDK.getPlatform(QZone.NAME);
                if (platform != null && !platform.isClientValid()) {
                    if(context!=null) {
                        WstToastUtil.showToast(context, "您尚未安装QQ客户端，请先安装QQ");
                        return null;
                    }
                }
                break;
            case QQ_FRIEND:
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform != null && !platform.isClientValid()) {
                    if(context!=null) {
                        WstToastUtil.showToast(context, "您尚未安装QQ客户端，请先安装QQ");
                        return null;
                    }
                }
                break;
            // No client check is made for SMS, so a platform is returned whenever ShareSDK
            // provides one.
            case SHORT_MESSAGE:
                platform = ShareSDK.getPlatform(ShortMessage.NAME);
                break;
            case SINA_WEINBO:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform != null && !platform.isClientValid()) {
                    if(context!=null) {
                        WstToastUtil.showToast(context, "您尚未安装微博客户端，请先安装微博");
                        return null;
                    }
                }
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * Private, so the only instance is the one built by Holder.
     */
    private ShareHandler() {
    }

    public interface ShareCallBack {
        void callBack(ShareResult result);
    }

    public static void initShareSdk(Application application) {
    }

    public static void submitPolicyGrantResult() {
        //设置“隐私协议授权结果”（同意）
        MobSDK.submitPolicyGrantResult(true);
    }

    public ShareCallBack getShareCallBack() {
        return callBack;
    }

    public ShareHandler setShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public static ShareHandler getInstance() {
        // Runs on every getInstance call, not only the first one, so the grant and a new
        // MobController are submitted again each time before the instance is returned.
        MobSDK.submitPolicyGrantResult(new MobController(), true);

        return Holder.INSTANCE;
    }

    /**
     * The JVM initialises Holder when it is first used, so INSTANCE is created lazily and exactly
     * once, without explicit locking.
     */
    public static final class Holder {
        private static final ShareHandler INSTANCE = new ShareHandler();

        private Holder() {
        }
    }
}
