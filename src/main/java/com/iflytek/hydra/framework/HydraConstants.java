/*
 * Holds Hydra's storage paths and converts between the physical key names a page can listen for
 * and KeyEvent codes. getKeyCode accepts either a name from the table or a plain number, and
 * getKeyStr maps back, falling back to the decimal code. The static block fills the table once,
 * and after that it is only read.
 */
package com.iflytek.hydra.framework;

import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Hydra 常量
 */
public class HydraConstants {

    /** SD 卡根目录 */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** Hydra 文件根目录 */
    public static final String ROOT_PATH = SDCARD_PATH + "/hydra/";

    /** 页面可监听的实体按键：名称与 KeyEvent 键值 */
    private static final Map<String, Integer> KEY_CODES = new HashMap<>();

    static {
        KEY_CODES.put("back", KeyEvent.KEYCODE_BACK);
        KEY_CODES.put("menu", KeyEvent.KEYCODE_MENU);
        KEY_CODES.put("home", KeyEvent.KEYCODE_HOME);
        KEY_CODES.put("search", KeyEvent.KEYCODE_SEARCH);
        KEY_CODES.put("volumeup", KeyEvent.KEYCODE_VOLUME_UP);
        KEY_CODES.put("volumedown", KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    /**
     * 按键名称或数字键值转为 KeyEvent 键值，无法识别时返回 KEYCODE_UNKNOWN
     */
    public static int getKeyCode(String key) {
        // Null or empty input gives KEYCODE_UNKNOWN before any parsing is tried.
        if (TextUtils.isEmpty(key)) {
            return KeyEvent.KEYCODE_UNKNOWN;
        }
        // Names are trimmed and lowercased with Locale.US, so " Back " maps to KEYCODE_BACK.
        Integer code = KEY_CODES.get(key.trim().toLowerCase(Locale.US));
        if (code != null) {
            return code;
        }
        try {
            // A string that is not a known name is taken as the code itself: "66" gives 66, and
            // "foo" gives KEYCODE_UNKNOWN.
            return Integer.parseInt(key.trim());
        } catch (NumberFormatException e) {
            return KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    /**
     * KeyEvent 键值转为按键名称，未登记的键值返回其数字
     */
    public static String getKeyStr(int keyCode) {
        // This is a linear scan of the six entries; a code not in the table, such as 66, comes
        // back as "66", which getKeyCode turns into 66 again.
        for (Map.Entry<String, Integer> entry : KEY_CODES.entrySet()) {
            if (entry.getValue() == keyCode) {
                return entry.getKey();
            }
        }
        return String.valueOf(keyCode);
    }
}
