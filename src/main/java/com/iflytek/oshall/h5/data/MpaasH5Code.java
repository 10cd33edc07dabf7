/*
 * Holds named integer constants in nested interfaces: result codes, request codes for photo, file
 * and video-camera actions, and a user-agent fragment, so callers share one set of values.
 */
package com.iflytek.oshall.h5.data;

public class MpaasH5Code {
    public interface CODE {
        int OK = 10000;
        int ARGUMENT_VALUE_ERROR = 20003;

        int ERROR_UNDEF = 99999;
    }
    public interface REQUEST_CODE {
        //拍照
        int REQUEST_CODE_FILE_TAKE_PHOTO = 10000;
        //选择文件
        public static final int REQUEST_CODE_FILE_CHOOSE_PHOTO   = 10001;
        public static final int REQUEST_CODE_FILE_CHOOSE_FILE    = 10002;
        public static final int REQUEST_CODE_FILE_VIDEO_CAMERA   = 10003;
    }

    public interface UA {
        String MPAAS_UA = "wst_mpaas.";
    }
}
