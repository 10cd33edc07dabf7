package com.iflytek.oshall.wst;

import android.content.Context;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * AIUI语音交互管理类
 * One shared agent for the whole process. It is created on the first setAIUIListener call with the parameters in
 * assets/cfg/aiui_phone.cfg ("{}" when there is none) and forwards every event to the listener set last, so each
 * page that sets its listener receives the events that follow. The agent is held statically, so sendMessage may be
 * called on the class or on any instance. onDestroy releases the agent and the instance.
 */
public class AIUIAgentHandler {
    private static final String TAG = "AIUIAgentHandler";
    private static final String AIUI_CONFIG = "cfg/aiui_phone.cfg";

    private static AIUIAgentHandler instance;

    private static AIUIAgent mAIUIAgent;
    private static AIUIListener mListener;

    private AIUIAgentHandler() {
    }

    public static synchronized AIUIAgentHandler getInstance() {
        if (instance == null) {
            instance = new AIUIAgentHandler();
        }
        return instance;
    }

    /**
     * 设置监听，首次调用时创建AIUIAgent
     */
    public void setAIUIListener(Context context, AIUIListener listener) {
        synchronized (AIUIAgentHandler.class) {
            setAgent(context, listener);
        }
    }

    private static void setAgent(Context context, AIUIListener listener) {
        mListener = listener;
        if (mAIUIAgent == null && context != null) {
            mAIUIAgent = AIUIAgent.createAgent(context, getAIUIParams(context), new AIUIListener() {
                @Override
                public void onEvent(AIUIEvent event) {
                    AIUIListener current = mListener;
                    if (current != null) {
                        current.onEvent(event);
                    }
                }
            });
            if (mAIUIAgent == null) {
                WstLogUtil.e(TAG, "创建AIUIAgent失败");
            }
        }
    }

    /**
     * 发送消息，agent未创建时忽略
     */
    public static synchronized void sendMessage(AIUIMessage message) {
        if (mAIUIAgent != null) {
            mAIUIAgent.sendMessage(message);
        } else {
            WstLogUtil.e(TAG, "AIUIAgent未创建，消息被忽略");
        }
    }

    /**
     * 销毁agent，下次getInstance重新创建
     */
    public static synchronized void onDestroy() {
        if (mAIUIAgent != null) {
            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
        mListener = null;
        instance = null;
    }

    private static String getAIUIParams(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open(AIUI_CONFIG);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            WstLogUtil.d(TAG, "未找到AIUI配置: " + AIUI_CONFIG);
            return "{}";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
