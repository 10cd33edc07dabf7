/*
 * Callback handler for the push SDK. The self-built channel token is saved through WstSpHandler
 * and bound to the user id when a user is logged in. Vendor channel tokens are reported only once
 * that saved token exists. Non-vendor messages are left unhandled. A tap on a vendor notification
 * is reported as opened, parsed as PushInfo JSON into intent extras naming the jump target, and
 * routed to PushJumpActivity if the home page is showing, or to HomeActivity if not.
 */
package com.iflytek.oshall.ahzwfw.ui.service;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.content.Intent;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.PushInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.PushJumpActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;

/**
 * Description: 消息推送的回调：厂商通道token上报、推送消息点击处理、自建通道token绑定
 */
public class MyPushMsgService extends MPPushMsgServiceAdapter {

    /**
     * 接收到厂商通道的token，上报给服务端
     *
     * @param token       token
     * @param pushOsType  推送渠道
     */
    @Override
    public void onChannelTokenReceive(String token, PushOsType pushOsType) {
        WstLogUtil.d("MyPushMsgService", "收到厂商通道 token: " + token);
        WstLogUtil.d("MyPushMsgService", "厂商: " + pushOsType.getName());
        // The report pairs the vendor token with the stored self-built token, so it is skipped
        // until onTokenReceive has saved one; a failure is only printed.
        if (WstStringUtils.isNotBlank(WstSpHandler.getMpToken()) && WstStringUtils.isNotBlank(token)) {
            try {
                // 厂商通道上报该token到MPS
                MPPush.report(this, WstSpHandler.getMpToken(), pushOsType.value(), token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 厂商通道上报token
     * 开发者可以通过ResultBean来根据code判断是否上报成功
     * @param resultBean    上报结果
     */
    @Override
    public void onChannelTokenReport(ResultBean resultBean) {
        // The code tells whether the report succeeded.
        WstLogUtil.d("MyPushMsgService", "厂商: " + resultBean.code);
        super.onChannelTokenReport(resultBean);
    }

    /**
     * 非厂商通道的推送消息，不做处理
     * @param pushMsg 推送消息体
     * @return false 消息没有处理
     */
    @Override
    public boolean onMessageReceive(MPPushMsg pushMsg) {
        WstLogUtil.d("MyPushMsgService非厂商通道：" + pushMsg.toString());
        // false marks the message as not handled here.
        return false;
    }

    /**
     * 用户点击厂商推送消息，根据消息内容跳转到对应页面
     *
     * @param pushMsg 推送消息体
     * @return true表示处理结束
     */
    @Override
    public boolean onChannelMessageClick(MPPushMsg pushMsg) {
        WstLogUtil.d("MyPushMsgService：" + pushMsg.toString());
        Intent intent = new Intent();
        //上报打开数据
        if (pushMsg.getParams() != null) {
            // The params string also serves as the analytics payload for the open report, and the
            // logs are uploaded before parsing.
            pushMsg.setAnalytics(pushMsg.getParams());
            MPPush.reportPushOpen(pushMsg);
            // 上传日志
            MPLogger.uploadAll();
            try {
                // Malformed JSON throws and is caught, leaving the intent without jump extras, so
                // the user just lands on the target activity.
                PushInfo pushModel = new Gson().fromJson(pushMsg.getParams(), PushInfo.class);
                //isShowDetail   1、跳转H5   2、直接跳转到服务市场   3、跳转消息中心   9、跳转消息
                String isShowDetailS = pushModel.getIsShowDetail();
                // 实际上就是 跳转地址
                String jumpDetail = pushModel.getValue();
                // A blank value sets no extras, whatever the type. For example, isShowDetail "2"
                // with value "S1" gives isNoticeOpen "1" and serviceId "S1", while an unlisted
                // type such as "4" sets nothing.
                if (WstStringUtils.isNotBlank(jumpDetail)) {
                    if ("1".equals(isShowDetailS)) {
                        intent.putExtra("jumpUrl", jumpDetail);
                        // 标识点击了提示后的跳转
                        intent.putExtra("isNoticeOpen", "1");
                    } else if ("2".equals(isShowDetailS)) {
                        // 标识点击了提示后的跳转
                        intent.putExtra("isNoticeOpen", "1");
                        // 跳转到 服务界面
                        intent.putExtra("serviceId", jumpDetail);
                    } else if ("3".equals(isShowDetailS)) {
                        // 标识点击了提示后的跳转
                        intent.putExtra("isNoticeOpen", "1");
                        // 跳转到 消息中心
                        intent.putExtra("goMessageCenter", jumpDetail);
                    } else if ("9".equals(isShowDetailS)) {
                        // 标识点击了提示后的跳转
                        intent.putExtra("isNoticeOpen", "1");
                        intent.putExtra("goMessageCT", jumpDetail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and
        // delivers the extras to it instead of stacking a new one; NEW_TASK is required when
        // starting from a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // 判断首页是否显示：显示了则交给 PushJumpActivity 跳转，否则打开首页
        if (CommUtil.isHomeActivity(this)) {
            // 首页显示了
            intent.setClass(this, PushJumpActivity.class);
            this.startActivity(intent);
            // Both branches then enable automatic badge clearing, with the welcome activity as the
            // badge's activity.
            MPPush.setBadgeAutoClearEnabled(this, true);
            MPPush.setBadgeActivityClassName(this, "com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity");
        } else {
            // 首页未显示
            intent.setClass(this, HomeActivity.class);
            this.startActivity(intent);
            MPPush.setBadgeAutoClearEnabled(this, true);
            MPPush.setBadgeActivityClassName(this, "com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity");
        }
        return true;
    }

    /**
     * 收到自建通道的token：保存下来，已登录时绑定用户
     */
    @Override
    public void onTokenReceive(String token) {
        WstLogUtil.d("MyPushMsgService", "收到自建通道 token: " + token);
        WstSpHandler.setMpToken(token);
        // Binding needs a logged-in user id; when no user is logged in, the token is only saved.
        if (WstSpHandler.isLogin()) {
            // 传入用户的唯一标识 -> userId
            String uid = WstSpHandler.getUserId();
            ResultPbPB ret = null;
            try {
                ret = MPPush.bind(getApplicationContext(), uid, token);
                // ret.success reports whether the bind worked; an RpcException is only logged.
                WstLogUtil.d("MyPushMsgService", "绑定 userId: " + uid + (ret.success ? "成功" : ("错误：" + ret.code)));
            } catch (RpcException e) {
                WstLogUtil.e("MPPush.bind error: " + e.getMessage());
            }
        }
    }

    /**
     * 是否需要支持上报厂商通道Token的功能
     * @return true支持上报；false不支持上报
     */
    @Override
    public boolean shouldReportChannelToken() {
        // Keeps the SDK's default for whether vendor tokens are reported.
        return super.shouldReportChannelToken();
    }
}
