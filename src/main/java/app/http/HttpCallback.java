package app.http;

/**
 * des http请求
 */
public interface HttpCallback {

    /**
     * 请求完成
     * @param data 业务数据
     */
    void onSuccess(String data, String tip);

    /**
     * 请求失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void onError(int code, String msg);
}
