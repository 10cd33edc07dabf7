/*
 * Shared constants for the biometric module. CONST holds the gesture-length minimum, error-count
 * limit and lock or timeout durations. SP_KEY holds string keys under which module state such as
 * switches, error counts and timestamps is stored.
 */
package com.iflytek.oshall.biometric.wst.data;

public class BiometricCode {



    /**
     * Durations are millisecond products that still fit in an int: GESTURES_MAXIMUM_ERROR_TIME is
     * 1000*60*60*24 = 86,400,000, GESTURES_MAX_ERROR_TIME is 1,800,000 and
     * CERTIFY_BACKGROUND_HIGH_TIME is 180,000.
     */
    public interface CONST{
        //手势密码至少为4位，请重新绘制
        int GESTURES_MIN_LENGTH = 4;
        //手势密码最长错误等待时间：24小时
        int GESTURES_MAXIMUM_ERROR_TIME = 1000 * 60 * 60 * 24;
        //手势密码最多错误次数
        int GESTURES_MAX_ERROR_LENGTH = 5;
        //手势密码错误等待时间：30分钟
        int GESTURES_MAX_ERROR_TIME = 1000 * 60 * 30;
        //指纹错误等待时间：30秒
        int FINGER_MAX_ERROR_TIME = 1000 * 30;
        //通用后台维持人脸认证的时间
        int CERTIFY_BACKGROUND_TIME = 1000 * 60 * 10;
        //高安全后台维持人脸认证的时间
        int CERTIFY_BACKGROUND_HIGH_TIME = 1000 * 60 * 3;
    }

    /**
     * Each entry is only a key name. Renaming a string makes the code read and write a different
     * key from the one used before, so keep values stable once stored.
     */
    public interface SP_KEY {

        /**
         * 手势密码
         * */
        String GESTURE_PASSWORD = "gesture_password";
        String GESTURE_SWITCH = "gesture_switch";
        /**
         * 是否通过手势密码验证
         */
        String GESTURE_VERTIFY = "gesture_vertify";
        /**
         * 手势密码错误次数
         */
        String GESTURE_ERROR_NUM = "gesture_error_num";
        /**
         * 手势密码错误时间
         */
        String GESTURE_ERROR_TIME = "gesture_error_time";
        /**
         * 是否通过手势密码验证
         */
        String GESTURE_VERIFY = "gesture_verify";
        /**
         * 指纹错误次数
         */
        String FINGER_ERROR_NUM = "finger_error_num";
        /**
         * 指纹错误时间
         */
        String FINGER_ERROR_TIME = "finger_error_time";
        /**
         * 指纹开关
         */
        String FINGER_SWITCH = "finger_switch";
        /**
         * 首页指纹认证结果
         * */
        String FINGER_HOME_CERTIFY_RESULT = "finger_home_certify_result";
        /**
         * 退后台人脸认证时间
         */
        String FINGER_BACK_TIME = "finger_back_time";
        /**
         * 高安全人脸
         */
        String HIGH_SAFETY_CERTIFY = "high_safety_ceritfy";
        /**
         * 手势忘记密码
         */
        String GESTURE_FORGET_PASSWORD = "gesture_forget_password";


    }

}
