/*
 * Shared helpers: key-code constants that identify special keys, theme-aware resource lookups with
 * a fallback for older Android versions, a one-time cached read of a manifest meta-data flag,
 * classification of typed codes, and big-endian conversion of an int to four bytes. State lives in
 * companion fields, so the cached meta-data result is shared by every caller.
 * KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_ONE and KEYCODE_MODE_CHANGE both equal -2, so a check on
 * the code cannot tell those two keys apart.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

class Utils {

    companion object {

        const val KEYCODE_ENTER = -101
        const val KEYCODE_SPACE = 32
        /**
         * 大小写切换键
         */
        const val KEYCODE_SWITCH = -1
        /**
         * 确定（完成）键
         */
        const val KEYCODE_DONE = -4
        /**
         * 键盘模式切换键
         */
        const val KEYCODE_MODE_CHANGE = -2
        /**
         * 取消键
         */
        const val KEYCODE_CANCEL = -3
        /**
         * 删除键
         */
        const val KEYCODE_DELETE = -5

        /**
         * 切换到字母
         */
        const val KEYCODE_SWITCH_TO_LETTER = -22

        /**
         * 切换到特殊符号的第二页
         */
        const val KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO = -21
        /**
         * 切换到特殊符号的第一页
         */
        const val KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_ONE = -2

        /**
         * 切换回特殊符号的第一页
         */
        const val KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE = -23

        /**
         * 无效的空格键
         */
        const val KEYCODE_SPACE_INVALID = -100

        /**
         * meta-data 是否已被读取
         */
        private var hasReadMetaData = false

        /**
         * 是否忽略被遮挡的判断
         */
        private var ignoreTouchObscured = false

        /**
         * Uses the theme-aware overload from API 23 (M) onward and the single-argument call below
         * that.
         */
        fun getColor(context: Context, id: Int): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.resources.getColor(id, context.theme)
            } else {
                context.resources.getColor(id)
            }
        }

        /**
         * Uses the theme-aware overload from API 21 (LOLLIPOP) onward and the single-argument call
         * below that.
         */
        fun getDrawable(context: Context, id: Int): Drawable {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.resources.getDrawable(id, context.theme)
            } else {
                context.resources.getDrawable(id)
            }
        }

        /**
         * 是否忽略被遮挡的判断。默认不忽略。
         */
        fun ignoreObscured(context: Context): Boolean {
            // After the first call, the cached value is returned without reading again, even when
            // a different context is passed.
            if (hasReadMetaData) {
                return ignoreTouchObscured
            }
            try {
                val metaData = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
                // The match ignores case, so "true" or "TRUE" sets the flag. A manifest boolean
                // true also becomes the string "true" and matches, while any other value or a
                // missing key gives false.
                ignoreTouchObscured =
                    "true".equals(metaData.get("safekeyboard.ignoreObscured")?.toString(), true)
            } catch (throwable: Throwable) {
                // catch all.
                try {
                    // Any failure, including an app with no meta-data, keeps the default of not ignoring.
                    ignoreTouchObscured = false
                } catch (throwable: Throwable) {
                    // catch all.
                }

            }
            // 解析只做一次
            hasReadMetaData = true
            return ignoreTouchObscured
        }

        /**
         * 0：数字，1：字母或有效的空格，2：其他字符，-1：控制键
         */
        fun getInputCharacterType(code: Int, validSpace: Boolean): Int {
            // Example: '5' is 53, which lies in 48..57, so 0. 'a' (97) and 'Z' (90) give 1. Space
            // (32) gives 1 only when validSpace is true; otherwise the last check excludes it and
            // it gives -1. '@' (64) gives 2. Zero and negative control codes such as
            // KEYCODE_DELETE (-5) give -1.
            if (48 <= code && 57 >= code) {
                return 0
            }
            if (97 <= code && 122 >= code || 65 <= code && 90 >= code
                || KEYCODE_SPACE == code && validSpace
            ) {
                return 1
            }
            return if (code > 0 && KEYCODE_SPACE != code) {
                2
            } else {
                -1
            }
        }

        /**
         * Big-endian, highest byte first. Example: 0x01020304 gives [1, 2, 3, 4]. -1 gives four
         * bytes of 0xFF (each -1 as a signed byte), because each mask keeps only the low eight
         * bits of the shifted value.
         */
        fun intToByteArray(i: Int): ByteArray {
            var result = ByteArray(4)
            result[0] = (i ushr 24 and 0xFF).toByte()
            result[1] = (i ushr 16 and 0xFF).toByte()
            result[2] = (i ushr 8 and 0xFF).toByte()
            result[3] = (i and 0xFF).toByte()

            return result
        }
    }
}
