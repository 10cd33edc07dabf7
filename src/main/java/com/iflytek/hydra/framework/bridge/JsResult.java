package com.iflytek.hydra.framework.bridge;

import android.content.Context;

import com.ixdario.fido.sdk.StringChecks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示返回结果状态类
 */
public class JsResult {

    /**
     * These are status values for a result. The two-argument constructor uses 0, which is
     * STATUS_FINISH.
     */
    public static final int STATUS_FINISH = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_REGISTER = 2;
    public static final int STATUS_UNREGISTER = 3;

    public static final int OK = 10000;
    public static final int KEY_NOT_BIND = 70001;
    public static final int HAS_NO_NETWORK = 70002;
    public static final int DETECT_ENGINE_ERROR = 70021;
    public static final int GATEWAY_EXCEPTION = 10013;

    public static final int DO_RELEASE = -2;

    //错误码：30001 指令触发过程中IO异常
    public static final int IO_ERROR = 30001;
    //错误码：30002 SD卡不存在
    public static final int SDCARD_NOT_FOUND = 30002;
    //错误码：30003 数据库访问失败
    public static final int DATABASE_ACCESS_ERROR = 30003;
    //错误码：30004 文件打开失败
    public static final int OPEN_FILE_FAIL = 30004;
    //错误码：30005 创建文件夹失败
    public static final int CREATE_DIR_FAIL = 30005;
    //错误码：30006 打开文件夹失败
    public static final int OPEN_DIR_FAIL = 30006;
    //错误码：30007 SharePreference、SettingProvider等访问失败
    public static final int SHARE_PREFERENCE_ACCESS_ERROR = 30007;
    //错误码：10012 超时
    public static final int TIMEOUT= 10012;

    //错误码：50001 插件不存在
    public static final int PLUGIN_NOT_FOUND = 50001;
    //错误码：50002 该指令不存在
    public static final int METHOD_NOT_FOUND = 50002;
    //错误码：50003 文件不存在
    public static final int FILE_NOT_FOUND = 50003;
    //错误码：50004 文件夹不存在
    public static final int DIR_NOT_FOUND = 50004;
    //错误码：60001 没有录音权限
    public static final int NO_RECORD_PERMISSION = 60001;
    //错误码：60002 没有定位权限
    public static final int NO_LOCATION_PERMISSION = 60002;
    //错误码：60003 没有相机权限
    public static final int NO_CAMERA_PERMISSION = 60003;
    //错误码：60004 没有读写SD卡权限
    public static final int NO_SDCARD_PERMISSION = 60004;
    //错误码：60005 非法操作
    public static final int ILLEGAL_OPERATE = 60005;
    //错误码：60007 没有通讯录权限
    public static final int NO_CONTACTS_PERMISSION = 60007;
    //错误码：60008 没有window弹窗权限
    public static final int NO_WINDOW_PERMISSION = 60008;
    //错误码：70034 文件过大
    public static final int FILE_SIZE_OVER_LIMIT = 70034;
    //错误码：40001 Socket链接超时
    public static final int SOCKET_TIMEOUT = 40001;
    //错误码：40002 操作超时
    public static final int OPERATE_TIMEOUT = 40002;
    //错误码：20001 参数格式错误
    public static final int ARGUMENT_FORMAT_ERROR = 20001;
    //错误码：20002 参数内容类型不符
    public static final int ARGUMENT_TYPE_DISMATCH = 20002;
    //错误码：20003 参数合法，但是取值不对
    public static final int ARGUMENT_VALUE_ERROR = 20003;
    //错误码：20004 调用时缺少参数
    public static final int ARGUMENT_MISSING = 20004;
    //错误码：20005 JSON格式的返回参数，解析错误
    public static final int JSON_FORMAT_ERROR = 20005;
    //错误码：10007 cancel
    public static final int CANCEL = 10007;
    //错误码：99999 undefined error
    public static final int ERROR_UNDEF = 99999;

    //二维码识别失败
    public static final int INVALID_QRCODE = 70040;
    //生成二维码图片失败
    public static final int GENERATE_IMAGE_FAIL = 70041;

    /**
     * This holds the JSON payload on success, or the error text for an error code.
     */
    public String msg;
    public int code;
    /** running status  STATUS_REGISTER*/
    public int status = 0;

    /**
     * 构造方法
     * @param code
     */
    public JsResult(int code) {
        this(code, null);
    }


    public static JsResult error(Context context, int code, Object ... args){
        // The value from ErrorMessage.get(code) is used as a string resource id, and args fill its
        // format placeholders.
        String msg = context.getString(ErrorMessage.get(code), args);
        return new JsResult(code, msg);
    }

    public static JsResult running() {
        // An empty JSON object "{}" is the payload, so toJSONStr's check for OK results has a JSON
        // string to test.
        return running(new JSONObject().toString());
    }

    public static JsResult success() {
        // OK with "{}" as the payload, which toJSONStr's check for OK results accepts as a JSON
        // string.
        return new JsResult(OK, new JSONObject().toString());
    }

    public String toJSONStr() {
        // Every result with code OK, including running ones, must carry a msg that passes StringChecks.isJson,
        // or this throws IllegalArgumentException.
        if(code == OK && !StringChecks.isJson(msg)) {
            throw new IllegalArgumentException("Ensure the message is a json string if code return OK(10000), message:" + msg);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // msg is stored as a string value, not as a nested object, e.g.
            // {"code":10000,"message":"{}"}. A null msg removes the "message" key entirely.
            json.put("message", msg);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    /**
     * 构造方法
     * @param code
     *       返回状态码
     * @param msg
     *       返回的json消息
     */
    public JsResult(int code, String msg) {
        this(code, msg, 0);
    }

    /**
     * 构造方法
     * @param msg
     *       返回的json消息
     * @return
     */
    public static JsResult running(String msg) {
        // A running result keeps code OK, so its msg is subject to the same JSON check in
        // toJSONStr.
        return new JsResult(OK, msg, STATUS_RUNNING);
    }

    public JsResult(int code, String msg, int status) {
        this.code = code;
        this.msg = msg;
        this.status = status;
    }
}
