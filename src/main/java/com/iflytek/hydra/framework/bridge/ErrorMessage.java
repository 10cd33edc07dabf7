/*
 * Maps bridge error codes from JsResult to the string resource ids of their descriptions. The
 * static block registers the framework's own codes when the class loads. Plugins then add their
 * own codes, as SysCode.bindErrorMessage does for audio, and get turns a code into a resource id,
 * falling back to the unknown-error string. Both add and get lock the shared table, so
 * registration and lookup can come from different threads.
 */
package com.iflytek.hydra.framework.bridge;

import android.util.SparseIntArray;

import com.iflytek.hydra.framework.R;

/**
 * 错误码与错误描述（字符串资源）的对应表。插件可通过 add 追加自己的错误码。
 * 带 %1$s 的描述只用于调用时总会带参数的错误码。
 */
public class ErrorMessage {

    /**
     * SparseIntArray keys int codes to int resource ids without boxing; it does no locking of its
     * own, hence the synchronized blocks.
     */
    private static final SparseIntArray MESSAGES = new SparseIntArray();

    static {
        // These entries are in place before any add or get on this class returns; a later add with
        // the same code replaces them.
        add(JsResult.CANCEL, R.string.hydra_error_cancel);
        add(JsResult.TIMEOUT, R.string.hydra_error_timeout);
        add(JsResult.GATEWAY_EXCEPTION, R.string.hydra_error_gateway);
        add(JsResult.ARGUMENT_FORMAT_ERROR, R.string.hydra_error_argument_format);
        add(JsResult.ARGUMENT_TYPE_DISMATCH, R.string.hydra_error_argument_type);
        add(JsResult.ARGUMENT_VALUE_ERROR, R.string.hydra_error_argument_value);
        add(JsResult.ARGUMENT_MISSING, R.string.hydra_error_argument_missing);
        add(JsResult.JSON_FORMAT_ERROR, R.string.hydra_error_json_format);
        add(JsResult.IO_ERROR, R.string.hydra_error_io);
        add(JsResult.SDCARD_NOT_FOUND, R.string.hydra_error_sdcard_not_found);
        add(JsResult.DATABASE_ACCESS_ERROR, R.string.hydra_error_database_access);
        add(JsResult.OPEN_FILE_FAIL, R.string.hydra_error_open_file);
        add(JsResult.CREATE_DIR_FAIL, R.string.hydra_error_create_dir);
        add(JsResult.OPEN_DIR_FAIL, R.string.hydra_error_open_dir);
        add(JsResult.SHARE_PREFERENCE_ACCESS_ERROR, R.string.hydra_error_preference_access);
        add(JsResult.SOCKET_TIMEOUT, R.string.hydra_error_socket_timeout);
        add(JsResult.OPERATE_TIMEOUT, R.string.hydra_error_operate_timeout);
        add(JsResult.PLUGIN_NOT_FOUND, R.string.hydra_error_plugin_not_found);
        add(JsResult.METHOD_NOT_FOUND, R.string.hydra_error_method_not_found);
        add(JsResult.FILE_NOT_FOUND, R.string.hydra_error_file_not_found);
        add(JsResult.DIR_NOT_FOUND, R.string.hydra_error_dir_not_found);
        add(JsResult.NO_RECORD_PERMISSION, R.string.hydra_error_no_record_permission);
        add(JsResult.NO_LOCATION_PERMISSION, R.string.hydra_error_no_location_permission);
        add(JsResult.NO_CAMERA_PERMISSION, R.string.hydra_error_no_camera_permission);
        add(JsResult.NO_SDCARD_PERMISSION, R.string.hydra_error_no_sdcard_permission);
        add(JsResult.ILLEGAL_OPERATE, R.string.hydra_error_illegal_operate);
        add(JsResult.NO_CONTACTS_PERMISSION, R.string.hydra_error_no_contacts_permission);
        add(JsResult.NO_WINDOW_PERMISSION, R.string.hydra_error_no_window_permission);
        add(JsResult.KEY_NOT_BIND, R.string.hydra_error_key_not_bind);
        add(JsResult.HAS_NO_NETWORK, R.string.hydra_error_no_network);
        add(JsResult.DETECT_ENGINE_ERROR, R.string.hydra_error_detect_engine);
        add(JsResult.FILE_SIZE_OVER_LIMIT, R.string.hydra_error_file_size_over_limit);
        add(JsResult.INVALID_QRCODE, R.string.hydra_error_invalid_qrcode);
        add(JsResult.GENERATE_IMAGE_FAIL, R.string.hydra_error_generate_image);
        // ERROR_UNDEF has its own text, separate from the fallback used for codes that were never
        // registered.
        add(JsResult.ERROR_UNDEF, R.string.hydra_error_undefined);
    }

    /**
     * 追加（或覆盖）一个错误码的描述
     *
     * @param code  错误码
     * @param resId 描述的字符串资源
     */
    public static void add(int code, int resId) {
        // A put on an existing key overwrites it, so the last add for a code wins.
        synchronized (MESSAGES) {
            MESSAGES.put(code, resId);
        }
    }

    /**
     * 取错误码的描述资源，未登记的错误码返回“未知错误”
     */
    public static int get(int code) {
        synchronized (MESSAGES) {
            // The default argument makes an unregistered code, such as an audio code before
            // SysCode.bindErrorMessage has run, resolve to hydra_error_unknown instead of 0.
            return MESSAGES.get(code, R.string.hydra_error_unknown);
        }
    }
}
