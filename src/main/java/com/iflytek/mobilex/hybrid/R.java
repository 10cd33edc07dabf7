package com.iflytek.mobilex.hybrid;

/**
 * 自动生成的R文件。请勿修改R文件内容
 */
public final class R {
    /**
     * 字符串id
     */
    public static final class string {
        public static final int app_name = 2131820839;

        private string() {}
    }
}
