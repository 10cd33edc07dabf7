/*
 * Holds the app's shared constant strings, grouped into nested interfaces: preference key names,
 * date-pattern strings, storage paths, AES key and IV strings, and a web view user-agent string.
 * Fields declared in an interface are implicitly public static final, so callers read them as
 * WstCode.SP_KEY.USER_ID and the like without an instance. Only FILE_PATH computes anything: its
 * paths are built once, when that interface is first initialized, from Environment and
 * File.separator.
 */
package com.iflytek.oshall.wst.base.data;

import android.os.Environment;

import java.io.File;

/**
 * Has no fields or methods of its own and only namespaces the interfaces below, so nothing here
 * needs an instance.
 */
public class WstCode {

    /**
     * sp中字段
     */
    public interface SP_KEY {
        /**
         * 用戶信息
         */
        String USER_ID = "user_id";
        /**
         * The string value, not the constant name, is what gets stored, so renaming a constant is
         * harmless but editing a value leaves entries saved under the old string unreachable.
         */
        String USER_NAME = "user_name";
        String USER_PHONE = "user_phone";
        String AD_CODE = "ad_code";
        String USER_SFZH = "user_sfzh";
        String PID = "user_pid";
        String USER_TYPE = "user_type";
        String USER_PHOTO = "user_photo";
        /**
         * The name is spelled AOG while the value reads user_photo_ago, so code must use the
         * constant rather than a retyped string.
         */
        String USER_PHOTO_AOG = "user_photo_ago";
        String SHOW_NEXT = "show_next";
        String SHOW_NEXT_EVALUATE = "show_next_evaluate";
        String NAME = "name";
        String ORG_NAME = "org_name";
        String ALIPAY_ACCOUNT = "alipay_account";
        /**
         * 用戶信息
         */
        String LOGIN_STATE = "login_state";
         /**
          * ca标识
          */
        String CA_SIGN = "ca_sign";
        String LOGIN_TOKEN = "login_token";
        String LOGIN_WST_LONG_TOKEN = "wst_long_token";
        String UMENG_ID = "umeng_id";
        String USER_NAME_AGO = "user_name_ago";
        String USER_PHONE_AGO = "user_phone_ago";
        String USER_CARD_AGO = "user_card_ago";
        String AUTH_LEVEL = "auth_level";
        String USER_TYPE_AGO = "user_type_ago";
        String DICT_UP_DM = "dict_up_dm";
        String DICT_UP_NAME = "dict_up_name";
        String MP_TOKEN = "mp_token";
        /**
         * 当前登录人的人脸照片
         */
        String FACE_PHOTO = "user_face_photo";
        String FACE_PHOTO_YC = "user_face_photo_yc";
        /**
         * 安全密码
         */
        String SAFE_PWD = "safe_pwd";
        /**
         * 当前用户的证件类型
         */
        String CARD_TYPE = "card_type";
        String CARD_TYPE_NAME = "card_type_name";



        /**
         * 收藏的服务
         */
        String MY_COLLECTED_SERVICE = "my_collected_service";

        String PERSONAL_REASON_SUBMIT = "PERSONAL_REASON_SUBMIT";




        /**
         * Unlike most keys here the value is camelCase, so it cannot be rebuilt from the constant
         * name by lowercasing.
         */
        String CERT_TYPE = "certType";

        String LOACTION_CURRENT_TIME = "location_current_time";//定位
        String NOTIFY_CURRENT_TIME = "notify_current_time";//通知
        String PERMISSION_CURRENT_TIME = "permission_current_time";//权限
        String PERMISSION_IS_SHOW_DIALOG = "permission_is_show_dialog";//权限标记位


        String GUESS_HOME_LOCATION = "guess_home_location";
        String EMPOWER_IP = "EMPOWER_IP";

        String MAC_ADDRESS = "mac_address";

        String DICT_SUB_OFFICE_CODE = "DICT_SUB_OFFICE_CODE";//部门字典  组织机构代码

        /**
         * 权限提醒弹窗
         */
        String SHOW_PERMISSION_REMIND = "show_permission_remind";


    }

    /**
     * 时间格式
     */
    public interface TIME_FORMAT {
        /**
         * The patterns use java.text.SimpleDateFormat letters; DEFAULT_FORMAT yields a 14-digit
         * string with no separators, which sorts in time order when compared as text.
         */
        String DEFAULT_FORMAT = "yyyyMMddHHmmss";
        String DEFAULT_FORMAT_DATE = "yyyyMMdd";
        String DEFAULT_FORMAT_DOT = "yyyy.MM.dd";
        /**
         * Two spaces separate the date from the time here, so text parsed with this pattern must
         * contain both spaces.
         */
        String TASK_DATE = "yyyy-MM-dd  HH:mm";
        String HOUR_MINUTE = "HH:mm";
        String SEARCH_FORMAT = "yyyy-MM-dd HH:mm:ss";
        String DEFAULT_FORMAT_SEARCH = "yyyy-MM-dd HH:mm";
        String EXCEPT_SECOND_FORMAT = "yyyyMMddHHmm";
        String TIME_NO_SECOND = "yyyy年MM月dd日 HH:mm";
        String CONNECTOR_ALL_TIME = "yyyy-MM-dd-HH-mm-ss";
        String YEAR_MONTH = "yyyy-MM";
        String MONTH_DAY = "MM-dd";
        String TASK_MONTH = "yyyyMM";
        String TASK_FORMAT = "yyyy年MM月";
        String ONLY_YEAR = "yyyy";
        String BIRTHDAY = "yyyy-MM-dd";
        String BIRTHDAY_FORMAT = "yyyy年MM月dd日";
        String RECORD_DETAIL = "yyyy/MM/dd HH:mm";
        String MY_EVALUATION = "yyyy.MM.dd HH:mm";
    }

    /**
     * app内部使用文件路径
     */
    public interface FILE_PATH {
        /**
         * ROOT_FILE is the external storage folder plus ALL_IN_WAN and a trailing separator, so
         * the paths built on it end in a separator and file names can be appended directly; for a
         * storage root of /storage/emulated/0 it is /storage/emulated/0/ALL_IN_WAN/ and ERROR_LOG
         * is that plus WstLog.txt. INSERT_FILE and DOWN_OTHER_APK_PATH are relative, and
         * MATERIAL_DIR has a leading separator but no storage root.
         */
        String SEPARATOR = File.separator;
        //所有根目录
        String ROOT_FILE = Environment.getExternalStorageDirectory() + SEPARATOR + "ALL_IN_WAN" + SEPARATOR;
        //视频或 图片 存储路径
        String INSERT_FILE =   Environment.DIRECTORY_PICTURES+SEPARATOR+"MyPicture";

        //错误日志文件路径
        String ERROR_LOG = FILE_PATH.ROOT_FILE + "WstLog" + ".txt";
        //图片目录
        String IMAGE = ROOT_FILE + "image" + File.separator;
        //拍照目录
        String TAKE_PHOTO = ROOT_FILE + "photo" + File.separator;
        //图片目录下的拍照路径
        String TAKE_PHOTO_NEW = INSERT_FILE  + "photo";
        //apk目录
        String DOWN_APK_PATH = ROOT_FILE + "download" + SEPARATOR + "apk" + SEPARATOR;
        //其他第三方apk安装包下载目录
        String DOWN_OTHER_APK_PATH = "download_other";
        //压缩包目录
        String DOWN_ZIP_PATH = ROOT_FILE + "download" + SEPARATOR + "zip" + SEPARATOR;
        //音频录制目录
        String VOICE = ROOT_FILE + "voice" + SEPARATOR;
        //素材目录
        String MATERIAL = ROOT_FILE + "material" + SEPARATOR;
        //素材相对目录
        String MATERIAL_DIR = SEPARATOR + "ALL_IN_WAN" + SEPARATOR +  "material" + SEPARATOR;
        //视频目录
        String VIDEO = ROOT_FILE + "video" + SEPARATOR;
    }

    /**
     * AES
     */
    public interface AES {
        String AES_KEY = "YOUR_AES_KEY_16B";
        String AES_IV = "YOUR_AES_IV_16B_";
    }


    /**
     * UA
     */
    public interface UA {
        //网页自定义ua
        String COMMON_WEBVIEW_UA = "examplecorp_mmp.linkmessenger";
    }


}
