/*
 * Holds the string codes that name custom mini-program plugin calls, grouped into nested
 * interfaces for user session, face check, page jumps and sharing. Each value is a plugin prefix,
 * a dot and a call name, such as "UserPlugin.login", so callers can compare an incoming code
 * against these constants.
 */
package com.iflytek.oshall.ahzwfw.finclip.data;

/**
 * @description : 存放小程序自定义插件code码
 */
public class FtAppPluginCode {

    /**
     * 用户相关
     */
    public interface UserPlugin {
        String login = "UserPlugin.login";
        String logout = "UserPlugin.logout";
        String getVersion = "UserPlugin.getVersion";
    }

    /**
     * 人脸
     */
    public interface WstFacePlugin {
        String faceConfirmParams = "WstFacePlugin.faceConfirmParams";
    }

    /**
     * 自定义跳转插件code
     * 1:跳转我的卡包（jumpCard）;2:跳转其他小程服务（serviceIdJump）
     */
    public interface CustomJumpNewPlugin {
        /**
         * These values use the "CustomJumpPlugin." prefix, not the enclosing interface's name, so
         * a code is matched by this string and not by the interface name.
         */
        String jumpCard = "CustomJumpPlugin.jumpCard";
        String serviceIdJump = "CustomJumpPlugin.serviceIdJump";
    }

    /**
     * 分享插件code
     */
    public interface AppSharePlugin {
        //分享给好友
        String weChatFriends = "AppSharePlugin.weChatFriends";

        //分享朋友圈
        String weChatCircle = "AppSharePlugin.weChatCircle";

        //分享QQ好友
        String shareQFriends = "AppSharePlugin.shareQFriends";

        //分享QQ空间
        String shareQZone = "AppSharePlugin.shareQZone";

        //短信分享
        String shareSms = "AppSharePlugin.shareSms";

        //更多分享
        String shareMore = "AppSharePlugin.shareMore";

        // 单图片分享
        String singlePictureShare = "AppSharePlugin.singlePictureShare";

    }
}
