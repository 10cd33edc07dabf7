/*
 * Turns server-side face verification status codes into Chinese dialog text for the user. The
 * constructor fills one map from code string to message. Most entries come from loops over groups
 * of codes that share a template, with each code written into its own message.
 * getErrorDialogContent then looks a code up and falls back to a generic message for null or
 * unknown codes. The map is filled once per instance and only read after that.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 人脸错误码映射器
 * 将服务端错误码转换为用户友好的错误提示信息
 */
public class FaceErrorCodeMapper {

    /**
     * Keys are compared as exact strings, so "020005" or " 20005" does not match "20005" and gets
     * the generic message.
     */
    private final Map<String, String> errorMap = new HashMap<>();

    public FaceErrorCodeMapper() {
        // 手机系统时间问题
        errorMap.put("20005", "请将手机时间设置为自动同步 \n （状态码：20005）");

        // 人脸认证异常
        for (String code : Arrays.asList("2001", "2002", "2003", "2007", "2008", "20010", "20011", "20012", "20013", "20014", "20033", "20056", "20004", "20046", "20049")) {
            // Each group message carries its own code; for example, code "2003" gives the
            // exception text ending in "（状态码：2003）".
            errorMap.put(code, String.format("人脸认证异常，可联系12345进行反馈 \n （状态码：%s）", code));
        }

        // 服务人脸调用上限
        for (String code : Arrays.asList("20032", "20044", "20045")) {
            errorMap.put(code, String.format("服务已达到人脸调用上限 \n （状态码：%s）", code));
        }

        // 人脸认证功能升级中
        errorMap.put("20052", "人脸认证功能正在升级中，敬请谅解 \n （状态码：20052）");

        // 人脸接口异常
        for (String code : Arrays.asList("20015", "20016", "20017", "20041", "20042", "20043", "20047", "20048", "20050", "20051", "20053", "20100", "20101", "20103")) {
            errorMap.put(code, String.format("人脸认证接口异常 \n （状态码：%s）", code));
        }

        // 人脸认证失败，请稍后再试
        for (String code : Arrays.asList("20020", "20021", "20022", "20057", "20058", "20106")) {
            errorMap.put(code, String.format("人脸认证失败，请稍后再试 \n （状态码：%s）", code));
        }

        // 认证失败，需重新登录
        for (String code : Arrays.asList("20006", "20107")) {
            errorMap.put(code, String.format("认证失败，请重新登录皖事通 \n （状态码：%s）", code));
        }

        errorMap.put("20009", "认证时间超时，请重新进行人脸认证 \n （状态码：20009）");

        // 系统繁忙，请稍后再试
        for (String code : Arrays.asList("20030", "20031", "20054", "20055")) {
            errorMap.put(code, String.format("系统繁忙，请稍后再试 \n （状态码：%s）", code));
        }

        errorMap.put("0", "网络波动，请稍后重试 \n （状态码：0）");
        errorMap.put("20102", "人脸认证未通过，请重试 \n （状态码：20102）");
    }

    /**
     * A null code gives the bare failure text with no code. An unmapped code such as "99999" gives
     * that text followed by "（状态码：99999）". A mapped code returns its stored message unchanged.
     */
    public String getErrorDialogContent(String errorCode) {
        if (errorCode == null) {
            return "人脸认证失败";
        }
        String result = errorMap.get(errorCode);
        if (result == null) {
            return "人脸认证失败 \n （状态码：" + errorCode + "）";
        }
        return result;
    }
}
