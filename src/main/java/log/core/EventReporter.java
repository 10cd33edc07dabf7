package log.core;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;

import app.http.HttpConfig;

/**
 * 事件上报
 * Events are queued as JSON lines {"code","value","ts","uid"} in one LogQueue of TYPE_OPT, created with its worker
 * and upload timer on the first report. Nothing is queued while events are switched off (LogConstant.eventEnabled).
 */
public class EventReporter {

    public static final String TAG = "IXEventReporter";

    public static LogQueue eventQueue;

    public static void report(int code, String value) {
        if (!LogConstant.eventEnabled) {
            return;
        }
        JSONObject event = new JSONObject();
        event.put("code", code);
        event.put("value", value);
        // 使用服务器时间
        event.put("ts", LogConstant.getServerTime());
        event.put("uid", IXConstant.log_uid);
        IXLog.v(TAG, "report: " + event.toJSONString());
        getQueue().enqueue(new LogRecord(LogLevel.INFO, event.toJSONString()));
    }

    public static synchronized LogQueue getQueue() {
        if (eventQueue == null) {
            eventQueue = new LogQueue(LogConstant.TYPE_OPT, HttpConfig.getAppKey(), null);
            eventQueue.startWorker();
            eventQueue.startUploadTimer();
        }
        return eventQueue;
    }
}
