/*
 * Routes a tap on a push notification to a destination picked from the launching intent's string
 * extras, then marks the opened message as read. initData builds the handler and calls
 * getJPushMeg, which acts only when isNoticeOpen is "1". It takes the first non-blank of these:
 * message-center flag, service id, service bean JSON, jump URL, message-CT JSON. For the CT case,
 * toMessageCt parses the JSON, and userRemoveUnread trims the stored unread list, posts a dot
 * event and sends a read request. The server reply for that request reaches handleMessage, which
 * ignores it.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

public class PushJumpActivity extends MpaasBaseActivity implements Handler.Callback {
    private Activity activity;
    private Handler mHandler;
    /**
     * Set just before toMessageCt runs and cleared there once the detail screen starts; the local
     * JsonObject of the same name in toMessageCt shadows it, hence this.ctJson there.
     */
    private String ctJson = "";

    @Override
    public View getInflater() {
        // Returning null gives the base activity no content view, since this screen only forwards
        // elsewhere.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        activity = this;
        // The handler uses this activity as its callback, so the result of request 4204 arrives in
        // handleMessage.
        mHandler = new Handler(this);
        getJPushMeg();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 获取自定义推送的数据
     */
    private void getJPushMeg() {
        // A missing or different isNoticeOpen value leaves the activity doing nothing at all.
        String isNoticeOpen = getIntent().getStringExtra("isNoticeOpen");
        if ("1".equals(isNoticeOpen)) {
            String beanJson = getIntent().getStringExtra("serviceBean");
            String serviceId = getIntent().getStringExtra("serviceId");
            String jumpUrl = getIntent().getStringExtra("jumpUrl");
            String messageCenter = getIntent().getStringExtra("goMessageCenter");
            String messageCt = getIntent().getStringExtra("goMessageCT");

            // The checks run in a fixed order and each branch returns, so the first match wins;
            // for example, an intent with both serviceId and jumpUrl opens only the service. The
            // message-center branch is the only one that finishes this activity.
            if ("MessageCenter".equals(messageCenter)) {
                HomeActivity.getActivity().clickTab(2);
                finish();
                return;
            }

            if (WstStringUtils.isNotBlank(serviceId)) {
                new ServiceIDJumpHandler(activity).setServiceId(serviceId).setClickSource("wst_message").build();
                return;
            }

            if (WstStringUtils.isNotBlank(beanJson)) {
                try {
                    Gson gson = new Gson();
                    // Malformed bean JSON throws into the catch, which only logs it; the method
                    // still returns, so jumpUrl and messageCt are not tried.
                    ServiceInfo serviceBean = gson.fromJson(beanJson, ServiceInfo.class);
                    ClickServiceHandler.getInstance().clickService(activity, serviceBean, "wst_message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (WstStringUtils.isNotBlank(jumpUrl)) {
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", jumpUrl);
                startActivity(intent);
                return;
            }

            if (WstStringUtils.isNotBlank(messageCt)) {
                // When not logged in, the CT payload is not stored, and the login flow starts with
                // an empty argument.
                if (WstSpHandler.isLogin()) {
                    ctJson = messageCt;
                    toMessageCt(messageCt);
                } else {
                    new WstLoginHandler(activity).startWstLogin("");
                }
            }


        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false leaves the reply to request 4204 unprocessed here.
        return false;
    }

    /**
     * 把自定义消息已读从表单类型数据中删除
     *
     * @param messageType 类型id
     */
    private void homeMenuMessageDot(String messageType) {
        // The removal below expects each stored id to be followed by a comma.
        String messages = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        if (WstStringUtils.isBlank(messages)) {
            return;
        }

        MessageDotEvent messageDotEvent = new MessageDotEvent();
        // "allMessage" empties the whole stored list and hides the dot without checking individual
        // ids.
        if ("allMessage".equals(messageType)) {
            BaseSaveInstance.getInstance().setMessageFormsUnRead("");
            messageDotEvent.setMsgDotIcon("hidden");
            LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
            return;
        }

        // Example: stored "a,b," with type "a" becomes "b,", so the dot stays shown; removing "b"
        // next leaves "", which hides it.
        if (messages.contains(messageType)) {
            messages = messages.replace(messageType + ",", "");
        }

        BaseSaveInstance.getInstance().setMessageFormsUnRead(messages);

        if (WstStringUtils.isBlank(messages)) {
            messageDotEvent.setMsgDotIcon("hidden");
        } else {
            messageDotEvent.setMsgDotIcon("show");
        }

        LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
    }

    /**
     * 服务消息通道，打开消息数据
     *
     * @param ctJsonStr json数据
     */
    private void toMessageCt(String ctJsonStr) {
        try {
            // Non-object JSON such as an array opens nothing, and invalid JSON throws into the
            // catch and is logged.
            if (new JsonParser().parse(ctJsonStr).isJsonObject()) {
                JsonObject ctJson = new JsonParser().parse(ctJsonStr).getAsJsonObject();
                String formId = "";
                String formName = "";
                // A missing or non-primitive formsId or formsName stays "", so the detail screen
                // can open with an empty messageId and title.
                if (ctJson.get("formsId") != null && ctJson.get("formsId").isJsonPrimitive()) {
                    formId = ctJson.get("formsId").getAsString();
                }
                if (ctJson.get("formsName") != null && ctJson.get("formsName").isJsonPrimitive()) {
                    formName = ctJson.get("formsName").getAsString();
                }
                // The message is marked read before the detail screen is started.
                userRemoveUnread(formId);
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                intent.putExtra("messageId", formId);
                intent.putExtra("typeName", "");
                intent.putExtra("title", formName);
                startActivity(intent);
                this.ctJson = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户将消息置为已读，发个通知给服务器
     *
     * @param messageId 消息类型id
     */
    public void userRemoveUnread(String messageId) {
        // When not logged in, neither the local unread list nor the server is updated.
        if (!WstSpHandler.isLogin()) {
            return;
        }
        //app消息从列表中去掉
        homeMenuMessageDot(messageId);

        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("messageFormsIds", messageId);

        // Sends a form POST carrying the token and form id; the reply comes back to mHandler with
        // what 4204.
        WstRestClient.getInstance().apiRequest("/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4204);
    }

}
