/*
 * Collects stateless static helpers for the SDK. They reformat dates and times between compact,
 * dashed and Chinese-labelled patterns, convert between yuan and fen amounts and hexadecimal
 * balances, and turn hex strings into bytes and back. They also pad hex strings to 8-byte blocks,
 * build random digit and hex strings, mask and check text, downsample bitmaps and query installed
 * packages. The only fields are constants, so the methods share no state and can be called in any
 * order, and every formatter is built per call. Many of the parsing helpers catch their own parse
 * or number errors, print the stack trace and return null, an empty string or a default instead of
 * throwing.
 */
package com.cylalix.hftsdk.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cylalix.hftsdk.R;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMethods {
    public static final String TAG = "CommonMethods";

    /**
     * Target bounds in pixels used by decodeBitmapSampled to pick a sample size; the image is only
     * shrunk when it exceeds both of them.
     */
    public static final float MAX_WIDTH = 100.0f; // 最大宽度
    public static final float MAX_HEIGHT = 160.0f; // 最大高度

    /**
     * Both patterns use the device's default locale and time zone; on a ParseException the method
     * returns null rather than throwing.
     */
    public static String reformatDate(String date, String currentFormate, String resultFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat(currentFormate);
        SimpleDateFormat sdf2 = new SimpleDateFormat(resultFormate);
        String d = null;
        try {
            Date d2 = sdf.parse(date);
            d = sdf2.format(d2);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return d;
    }

    public static String yuanToFen(String money) {
        try {
            // Going through Double.toString gives the decimal text of the parsed value, so the
            // BigDecimal does not carry the binary expansion of the double; the product is then
            // turned back into a double, so "12.34" yields "1234.0" with a trailing ".0".
            BigDecimal bd1 = new BigDecimal(Double.toString(Double.parseDouble(money)));
            BigDecimal bd2 = new BigDecimal(Double.toString(Double.parseDouble("100")));
            System.out.println(bd1.multiply(bd2).doubleValue());
            return bd1.multiply(bd2).doubleValue() + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Only a non-numeric string reaches this branch; the caller gets null instead of an
            // amount.
            return null;

        }
    }

    public static String fenToYuan(String money) {
        try {
            // Divides the fen count by 100 before formatting to two decimals, so "1234" becomes
            // "12.34" and "5" becomes "0.05"; the separator follows the default locale, unlike
            // formatAmount, which forces '.'.
            double value = Double.parseDouble(money) / 100;
            DecimalFormat format = new DecimalFormat("#0.00");// 格式化小数
            return format.format(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;

        }

    }

    public static String currentTimeHms() {

        Calendar c = Calendar.getInstance();

        // The pattern letters "hh" give a 12-hour clock, so 15:04:05 is written as "030405" and
        // cannot be told apart from 03:04:05.
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss");

        String filedate_time = sdf.format(c.getTime());

        return filedate_time;

    }

    public static String currentDateYyMMdd() {

        Calendar c = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");

        String filedate_time = sdf.format(c.getTime());

        return filedate_time;

    }

    public static String currentDateTimeDashed() {

        Calendar c = Calendar.getInstance();

        // Also uses "hh", so afternoon times appear with 12-hour values and no AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");

        String filedate_time = sdf.format(c.getTime());

        return filedate_time;

    }

    /**
     * Integer division drops the milliseconds, giving whole Unix seconds.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Each byte takes two hex characters, so "A1B2C3" gives 3; an odd length rounds down.
     */
    public static int byteLengthOfHex(String hexString) {

        return hexString.length() / 2;

    }

    public static String formatCompactDateCn(String date) {

        // Null and empty input both return an empty string before any parsing is tried.
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        try {
            DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date1 = null;
            try {
                // If parsing fails, date1 stays null and the format call below throws, which the
                // outer catch turns into a null result.
                date1 = sdf.parse(date);
            } catch (ParseException e) {

                e.printStackTrace();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String returnTime = s.format(date1);
            return returnTime;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;

    }


    /**
     * Same flow as formatCompactDateCn but with a dashed output pattern, and with no empty-input
     * guard, so null or empty input ends in the outer catch and returns null.
     */
    public static String formatCompactDate(String date) {

        try {


            DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date1 = null;
            try {
                date1 = sdf.parse(date);
            } catch (ParseException e) {

                e.printStackTrace();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String returnTime = s.format(date1);
            return returnTime;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;

    }

    public static String formatShortDateTime(String date) {

        try {
            // Two-digit years are read and written, so the output keeps the "yy" form and never
            // shows the century.
            DateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");

            Date tempDate = sdf.parse(date);

            SimpleDateFormat simpleDF = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

            return simpleDF.format(tempDate);

        } catch (ParseException e) {

            e.printStackTrace();

            return null;

        }

    }

    public static String formatTimestampCn(String timeMillis) {
        String returnTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The millisecond value is passed as a Long, which SimpleDateFormat.format accepts as
            // a Number; formatting to whole seconds and parsing back drops the milliseconds. A
            // non-numeric string throws NumberFormatException, which this method does not catch.
            Date date = sdf.parse(sdf.format(Long.valueOf(timeMillis)));
            returnTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            returnTime = null;
        }
        return returnTime;
    }

    /**
     * Takes the dashed form written by formatCompactDate and rewrites it with Chinese year, month
     * and day labels; an unparseable string returns null through the outer catch.
     */
    public static String formatDateTimeCn(String date) {

        if (TextUtils.isEmpty(date)) {
            return "";
        }

        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            try {
                date1 = sdf.parse(date);
            } catch (ParseException e) {

                e.printStackTrace();
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String returnTime = s.format(date1);
            return returnTime;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;

    }

    public static String todayDateCn() {

        DateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        // The formatter is fixed to GMT+08, so the date printed does not depend on the device's
        // time zone.
        fmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        Date date = new Date();
        String hoTime = fmt.format(date);

        return hoTime;

    }
    public static String lastYearDateCn() {
        DateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        fmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        // The Calendar works in the device's time zone, but the result is printed in GMT+08; when
        // the year is subtracted, a day missing from the target month is clamped to that month's
        // last day.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.YEAR, -1);
        Date beforeOneYearDate = c.getTime();

        String beforeOneYearMonth = fmt.format(beforeOneYearDate);
        System.out.println("过去一年：" + beforeOneYearMonth);
        return beforeOneYearMonth;

    }
    public static String monthsFromTodayCn(int months) {
        DateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        fmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // A negative count moves backwards; when the target month is shorter, Calendar clamps the
        // day to that month's last day.
        c.add(Calendar.MONTH, months);
        Date beforeOneYearDate = c.getTime();

        String beforeOneYearMonth = fmt.format(beforeOneYearDate);
        return beforeOneYearMonth;

    }

    public static String hexToYuanAmount(String amountFen) {

        double dollarAmount = 0;

        // A null argument skips parsing and yields "0.0"; the hex value is taken as fen, so "3E8"
        // is 1000 fen and becomes "10.0".
        if (amountFen != null) {

            dollarAmount = Integer.parseInt(amountFen, 16) / 100.0;

        }

        return dollarAmount + "";

    }

    public static String formatBalance(String hexBalance) {
        String result = "0.00";
        try {
            // 去掉末尾的状态字 9000
            if (hexBalance.endsWith("9000")) {
                hexBalance = hexBalance.substring(0, 8);
            }
            LogUtil.debug(TAG, "16进制余额值为：  " + hexBalance);
            // Integer.parseInt rejects hex values from 80000000 upward with a
            // NumberFormatException, which leaves the default result "0.00".
            double value = Integer.parseInt(hexBalance, 16);
            LogUtil.debug(TAG, "10进制未处理的余额值为：  " + value);
            double yuan = value / 100.0;
            // Continuing the example, 0x3E8 is 1000 fen, and dividing by 100 gives the string
            // "10.00".
            result = new DecimalFormat("#####0.00").format(yuan);
            LogUtil.debug(TAG, "10进制处理后的余额值为：  " + yuan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "转换余额异常 ");
        }
        return result;
    }

    /**
     * Reads the bytes as unsigned and big-endian: {0x01, 0x02} gives 1*256+2 = 258, and a single
     * byte gives its value from 0 to 255. Sums above 32767 wrap on the cast to short, so {0xFF,
     * 0xFF} becomes -1; an empty array throws because index 0 is read.
     */
    public static short bytesToShort(byte[] bytes) {
        short shortValue;
        if (bytes.length < 2) {

            shortValue = (short) (bytes[0] >= 0 ? bytes[0] : (256 + bytes[0]));
        } else {
            shortValue = (short) ((bytes[0] >= 0 ? bytes[0] : (256 + bytes[0])) * 256 + (bytes[1] >= 0 ? bytes[1] : (256 + bytes[1])));
        }

        return shortValue;
    }

    public static byte[] intToBytes(int data) {

        // ByteBuffer writes big-endian by default, so 0x01020304 becomes {1, 2, 3, 4}.
        ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(data);
        return b.array();
    }

    public static byte[] longToBytes(long data) {

        // Same big-endian layout as intToBytes, giving 8 bytes with the most significant byte
        // first.
        ByteBuffer b = ByteBuffer.allocate(8);
        b.putLong(data);
        return b.array();
    }


    /**
     * Any exception, including a null argument, yields the default instead of propagating.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseHexToInt(String value) {
        // Unlike parseIntOrDefault, a malformed or null string throws to the caller.
        return Integer.parseInt(value, 16);
    }

    /**
     * Copies source[0..length) into dest starting at position and returns length. Both arrays must
     * be large enough or an ArrayIndexOutOfBoundsException is thrown part way through.
     */
    public static int copyBytes(byte[] dest, byte[] source, int position, int length) {
        int index;

        for (index = 0; index < length; index++) {
            dest[index + position] = source[index];
        }

        return index;
    }

    public static int copyBytesTerminated(byte[] dest, byte[] source, int position, int maxLength) {
        int index;

        for (index = 0; index < maxLength; index++) {
            dest[index + position] = source[index];
        }

        // Writes a zero byte right after the copied data, so dest needs room for maxLength + 1
        // bytes from position onward.
        dest[position + index] = 0;

        return index;
    }

    public static void copyBytesRange(byte[] dest, byte[] source, int destStart, int sourceStart,
                                      int length) {
        for (int i = 0; i < length; i++) {
            dest[destStart + i] = source[sourceStart + i];
        }
    }


    /**
     * Treats the input as hex, two characters per byte, and pads it to a multiple of 8 bytes. With
     * 10 hex characters (5 bytes) the padding is 8 - 5 = 3, so paddingByte is appended 3 times. A
     * length already on a block boundary gives 8, and nothing is added.
     */
    public static String padToBlockSize(String input, String paddingByte) {

        int inputLength = input.length();
        int inputLengthBytes = inputLength / 2;

        int zeroinputPadding = 8 - inputLengthBytes % 8;

        if (zeroinputPadding != 8) {

            String zeroStr = "";

            for (int i = 0; i < zeroinputPadding; i++) {
                // paddingByte is appended whole, once per missing byte, so it must be exactly two
                // hex characters for the result to land on a block boundary.
                zeroStr += paddingByte;
            }
            input += zeroStr;
        }


        return input;

    }

    /**
     * Always adds a 0x80 byte followed by zero bytes up to the next 8-byte boundary, even when the
     * input is already aligned. 5 bytes gives padding 3, so "80" plus two "00" bytes is added. 8
     * bytes gives padding 8, so "80" plus seven "00" bytes is added and the result is 16 bytes
     * long.
     */
    public static String appendPadding80(String input) {

        int inputLength = input.length();
        int inputLengthBytes = inputLength / 2;

        int zeroinputPadding = 8 - inputLengthBytes % 8;

        String appendStr = "";

        for (int i = 0; i < zeroinputPadding - 1; i++) {
            appendStr += "00";
        }

        appendStr = (input + "80" + appendStr);

        return appendStr;

    }

    /**
     * Reverses appendPadding80 by looking only at the last 8 bytes. Input that is not a whole
     * number of 8-byte blocks is returned unchanged, and null or empty input returns null.
     */
    public static String removePadding80(String length8MultipleStr) {
        if (TextUtils.isEmpty(length8MultipleStr)) {
            return null;
        }
        int inputLength = length8MultipleStr.length();
        int inputLengthBytes = inputLength / 2;

        int length8Remainder = inputLengthBytes % 8;

        String compareStr = "80";

        if (length8Remainder != 0) {
            return length8MultipleStr;
        } else {
            String cutedInput = length8MultipleStr.substring(length8MultipleStr.length() - 16);
            // Scans the last block from its first byte for an "80". If that byte is the block's
            // final byte, only it is dropped. Otherwise the single byte that follows must be 00,
            // and the string is cut where the "80" starts. For "1122334455800000" the "80" is
            // found at i = 5, and the result is "1122334455".
            for (int i = 0; i < 8; i++) {

                if (compareStr.equals(cutedInput.substring(i * 2, 2 + i * 2))) {

                    if (i == 7) {

                        String originStr = length8MultipleStr.substring(0, inputLength - 2);

                        return originStr;
                    } else {

                        // Only the one byte right after the "80" is checked; if it is not zero,
                        // the scan moves on to later bytes.
                        String validStr = cutedInput.substring(2 + i * 2, (i + 1) * 2 + 2);

                        if (Integer.parseInt(validStr, 16) == 0) {

                            String originStr = length8MultipleStr.substring(0, inputLength - 16 + i * 2);

                            return originStr;

                        }

                    }
                }

            }
        }

        return length8MultipleStr;

    }

    public static String maskRange(String originStr, int start, int length) {

        int len = originStr.length();
        int end = length + start;

        // The range [start, start + length) must fit inside the string, or the method returns
        // null. "6222021234" with start 4 and length 4 gives "6222****34".
        if (len >= end) {

            if (originStr.contains("*")) {
                // Existing asterisks are first turned into '0', so every '*' in the result comes
                // from the masked range.
                originStr = originStr.replaceAll("\\*", "0");
            }

            String middleString = originStr.substring(start, end);
            String maskSequence = "";

            for (int i = 0; i < middleString.length(); i++) {
                maskSequence += "*";
            }

            return originStr.substring(0, start) + maskSequence + originStr.substring(end);
        } else {

            return null;
        }

    }

    /**
     * Writes the value in uppercase hex at a fixed width, keeping the last length digits or adding
     * zeros on the left. 255 with width 4 gives "00FF", and 0x12345 with width 4 gives "2345".
     * Negative values start from their 8-digit two's-complement form.
     */
    public static String intToHexPadded(int value, int length) {
        String i;
        StringBuffer returnBuffer;

        i = Integer.toHexString(value).toUpperCase();

        int strLen = i.length();

        if (strLen > length) {
            return i.substring(strLen - length, strLen);
        } else if (strLen == length) {
            return i;
        }
        returnBuffer = new StringBuffer(i);

        for (int j = 0; j < length - strLen; j++) {
            returnBuffer.insert(0, '0');
        }

        return returnBuffer.toString();
    }

    /**
     * Same truncate-or-zero-pad rule as intToHexPadded but for a long, so negative values start
     * from 16 hex digits.
     */
    public static String longToHexFixed(long value, int hexSize) {
        String i;
        StringBuffer returnBuffer;

        i = Long.toHexString(value).toUpperCase();

        int strLen = i.length();

        if (strLen > hexSize) {

            return i.substring(strLen - hexSize, strLen);

        } else if (strLen == hexSize) {

            return i;
        }

        returnBuffer = new StringBuffer(i);
        for (int j = 0; j < hexSize - strLen; j++) {
            returnBuffer.insert(0, '0');
        }

        return returnBuffer.toString();
    }

    /**
     * Same logic as longToHexFixed, with the width parameter named length.
     */
    public static String longToHexPadded(long value, int length) {
        String i;
        StringBuffer returnBuffer;

        i = Long.toHexString(value).toUpperCase();

        int strLen = i.length();

        if (strLen > length) {

            return i.substring(strLen - length, strLen);

        } else if (strLen == length) {

            return i;
        }

        returnBuffer = new StringBuffer(i);
        for (int j = 0; j < length - strLen; j++) {
            returnBuffer.insert(0, '0');
        }

        return returnBuffer.toString();
    }

    public static String appendLengthValue(String tag, String value) {
        // 追加值的字节长度（十六进制）和值本身
        return tag + Integer.toHexString(value.length() / 2) + value;
    }

    /**
     * Builds 16 decimal digits with SecureRandom and rerolls only the first draw until it is not
     * '0', so the number always has 16 significant digits.
     */
    public static String randomDigits16() {
        StringBuffer shortBuffer = new StringBuffer();
        // 用以下字符填充，能够重复
        Random rand = new SecureRandom();
        char base[] = {'1', '2', '3', '4', '5', '6', '7',
                '8', '9', '0',};

        for (int i = 0; i < 16; i++) {

            int index = rand.nextInt(base.length);

            // 首位不能为0
            if (i == 0) {

                while (base[index] == '0') {
                    index = rand.nextInt(base.length);
                }
            }

            shortBuffer.append(base[index]);
        }
        return shortBuffer.toString();
    }

    public static String randomDigitString(int length) {
        StringBuffer shortBuffer = new StringBuffer();
        // 用以下字符填充，能够重复
        Random rand = new SecureRandom();
        // Unlike randomDigits16, the pool also holds the uppercase letters A to F, so the result
        // is an uppercase hex string whose first character is never '0'.
        char base[] = {'1', '2', '3', '4', '5', '6', '7',
                '8', '9', '0', 'A', 'B', 'C', 'D', 'E', 'F'};

        for (int i = 0; i < length; i++) {
            int index = rand.nextInt(base.length);
            // 首位不能为0
            if (i == 0) {
                while (base[index] == '0') {
                    index = rand.nextInt(base.length);
                }
            }
            shortBuffer.append(base[index]);
        }
        return shortBuffer.toString();
    }

    /**
     * Draws each character uniformly from 0 to f and uppercases the whole string at the end; a
     * leading '0' is allowed here.
     */
    public static String randomHexString(int length) {
        int base = 0x10;
        StringBuffer shortBuffer = new StringBuffer();
        // 用以下字符填充，能够重复
        Random rand = new SecureRandom();
        String baseStr = "0123456789abcdef";
        for (int i = 0; i < length; i++) {
            int index = rand.nextInt(base);
            shortBuffer.append(baseStr.charAt(index));
        }
        return shortBuffer.toString().toUpperCase();
    }

    public static String padString(String soruce, int length, String padString, int direction) {
        // Direction:
        // If 0 ---> Left
        // Otherwise ---> Right

        int len = soruce.length();
        String result = null;

        // A source longer than the target keeps its rightmost length characters, so "123456" with
        // length 4 gives "3456".
        if (len > length) {
            result = soruce.substring(len - length, len);
            return result;
        } else if (len == length) {

            result = soruce;
            return result;
        }

        StringBuffer padBuffer = new StringBuffer(soruce);
        if (direction == 0) {

            // padString is inserted once per missing character, so "12" to length 5 with "0" and
            // direction 0 gives "00012"; a pad string longer than one character makes the result
            // longer than length.
            for (int i = 0; i < length - len; i++) {
                padBuffer.insert(0, padString);
            }

        } else {
            for (int i = 0; i < length - len; i++) {
                padBuffer.append(padString);
            }

        }

        result = padBuffer.toString();

        return result;
    }

    /**
     * Left-pads without ever truncating, so a source already at or over length comes back
     * unchanged; a null source returns null.
     */
    public static String leftPad(String source, int length, String padString) {
        if (source == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int len = source.length();
        if (len < length) {
            int padCount = length - len;
            for (int i = 0; i < padCount; i++) {
                builder.append(padString);
            }
        }
        return builder.append(source).toString();
    }

    public static String zeroPadInt(int value, int length) {
        String zeroPad = "";
        String intValue = "" + value;
        // The width counts the minus sign of a negative value: 42 with length 5 gives "00042", and
        // -5 with length 4 gives "-005".
        int paddingZeroLen = length - intValue.length();
        if (paddingZeroLen > 0) {
            while (paddingZeroLen > 0) {
                zeroPad += "0";
                paddingZeroLen--;
            }
        }
        if (value >= 0) {
            return zeroPad + intValue;
        } else {

            // The sign is moved in front of the zeros by dropping it from intValue and putting it
            // back at the start.
            String negativeValue = "-" + zeroPad + intValue.substring(1);
            return negativeValue;
        }
    }

    /**
     * Keeps the first and last two characters and stars out the rest, so "13812345678" becomes
     * "13*******78". Strings shorter than 4 characters make substring throw.
     */
    public static String maskMiddle(String originStr) {
        String middleString = originStr.substring(2, originStr.length() - 2);

        String maskSequence = "";

        for (int i = 0; i < middleString.length(); i++) {

            maskSequence += "*";

        }

        String maskedString = originStr.substring(0, 2) + maskSequence
                + originStr.substring(originStr.length() - 2);

        return maskedString;
    }

    public static byte[] hexStringToBytes(String hexString) {

        // Null, empty and odd-length strings return null; a pair that is not valid hex makes
        // Integer.parseInt throw NumberFormatException.
        if (hexString == null || hexString.length() == 0 || hexString.length() % 2 != 0) {
            return null;
        }
        byte[] tempByte = new byte[hexString.length() / 2];
        StringBuffer stringBuffer = new StringBuffer(hexString);
        for (int strIndex = 0; strIndex < stringBuffer.length() - 1; strIndex = strIndex + 2) {
            String index = hexString.substring(strIndex, strIndex + 2);
            // Values from 0x80 to 0xFF wrap to negative bytes on the cast, so "FF" is stored as
            // -1.
            tempByte[strIndex / 2] = (byte) Integer.parseInt(index, 16);
        }
        return tempByte;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0, length = bytes.length; index < length; index++) {
            // Masking with 0xff turns the signed byte into 0 to 255, and a '0' is added below 0x10
            // so each byte always takes two lowercase hex digits: -1 becomes "ff" and 5 becomes
            // "05".
            if ((bytes[index] & 0xff) < 0x10) {
                stringBuffer.append('0');
            }
            stringBuffer.append(Integer.toHexString(bytes[index] & 0xff));
        }
        return stringBuffer.toString();
    }

    /**
     * Same parsing as hexStringToBytes: null, empty or odd-length input returns null, and each hex
     * pair is cast to a signed byte.
     */
    public static byte[] hexToBytes(String hex) {

        if (hex == null || hex.length() == 0 || hex.length() % 2 != 0) {
            return null;
        }

        byte[] tempByte = new byte[hex.length() / 2];
        StringBuffer stringBuffer = new StringBuffer(hex);

        for (int strIndex = 0; strIndex < stringBuffer.length() - 1; strIndex = strIndex + 2) {
            String index = hex.substring(strIndex, strIndex + 2);
            tempByte[strIndex / 2] = (byte) Integer.parseInt(index, 16);
        }
        return tempByte;
    }

    public static String getStringRes(Context context, int strId) {
        return context.getResources().getString(strId);
    }

    /**
     * Same encoding as bytesToHex: two lowercase digits per byte, and an empty string for null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int index = 0, length = bytes.length; index < length; index++) {
            if ((bytes[index] & 0xff) < 0x10) {

                stringBuffer.append('0');
            }
            stringBuffer.append(Integer.toHexString(bytes[index] & 0xff));
        }
        return stringBuffer.toString();
    }

    public static boolean containsDigit(String string) {

        // The leading and trailing ".*" let a digit anywhere in the string satisfy matches(); a
        // string containing line breaks can fail, since '.' does not match them by default.
        String compileString = ".*\\d+.*";

        Pattern pattern = Pattern.compile(compileString);
        Matcher matcher = pattern.matcher(string);
        boolean result = matcher.matches();
        return result;
    }

    public static boolean containsSpecialChar(String text) {
        char[] chars = text.toCharArray();
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\u00a5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f ]");
        pattern.matcher(text);
        boolean found = false;
        // 逐个字符检查是否为特殊字符
        for (int i = 0; i < chars.length; i++) {
            // Each character is tested on its own against the one-character class, and the loop
            // stops at the first hit.
            if (pattern.matcher(Character.toString(chars[i])).matches()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Chars from 0x80 to 0x7FF are written as two bytes and chars above 0x7FF as three bytes. Example: '中' (0x4E2D)
     * becomes E4 B8 AD. The buffer is sized for that worst case and then trimmed to the bytes
     * actually written.
     */
    public static byte[] stringToUtf8Bytes(String originalString)

    {

        int len = originalString.length();

        // Three bytes per char is the largest output any single char can produce under this
        // encoding.
        byte[] bytes = new byte[len * 3];

        int count = 0;

        for (int i = 0; i < len; i++) {

            int ch = originalString.charAt(i);

            if (ch <= 0x7F) {

                bytes[count] = (byte) ch;

                count++;

            } else if (ch <= 0x7FF) {

                bytes[count] = (byte) (0xC0 | ((ch >> 6) & 0x1F));

                count++;

                bytes[count] = (byte) (0x80 | (ch & 0x3F));

                count++;

            } else {

                bytes[count] = (byte) (0xE0 | ((ch >> 12) & 0x0F));

                count++;

                bytes[count] = (byte) (0x80 | ((ch >> 6) & 0x3F));

                count++;

                bytes[count] = (byte) (0x80 | (ch & 0x3F));

                count++;
            }

        }

        if (count < bytes.length) {

            byte[] newBytes = new byte[count];

            System.arraycopy(bytes, 0, newBytes, 0, count);

            return newBytes;

        }

        return bytes;

    }


    public static boolean isChineseName(String name) {
        // Accepts 2 to 30 characters, each of them either a dot or a code point from U+4E00 to
        // U+9FA5.
        String regex = "^([.\\u4e00-\\u9fa5]){2,30}$";

        Pattern pattern = Pattern.compile(regex);
        boolean isMatches = pattern.matches(regex, name);

        return isMatches;

    }

    public static String payStatusText(String status) {

        String statusText = "";
        // A switch on a null String throws NullPointerException; codes other than "0" to "4" give
        // an empty string.
        switch (status) {
            case "0":
                statusText = "未支付";
                break;
            case "1":
                // Codes "1" and "3" read localized strings through ResourceUtils, while the others
                // use fixed Chinese text.
                statusText = ResourceUtils.getString(R.string.loading_pay);
                break;
            case "2":
                statusText = "已支付";
                break;
            case "3":
                statusText = ResourceUtils.getString(R.string.loading_charge);
                break;
            case "4":
                statusText = "充值成功";
                break;
            default:
                break;
        }
        return statusText;
    }

    public static String formatDistance(String distanceStr) {
        double distance = Double.parseDouble(distanceStr);
        NumberFormat nbf = new DecimalFormat("#0.0");//保留一位小数
        // The value is in kilometres: below 1.0 it is shown in metres with one decimal, so "0.35"
        // gives "350.0m", and otherwise "2.34" gives "2.3km".
        if (distance < 1.0) {
            String format = nbf.format(distance * 1000);

            return format + "m";
        }
        String km = nbf.format(distance);
        return km + "km";
    }

    public static String extractSuffix(String absPath) {

        // Takes the text after the last '.', then whatever follows the first space in that part,
        // so "a.b c" gives "c" and "photo.jpg" gives "jpg". Without a dot, lastIndexOf returns -1
        // and the whole string is kept.
        int lastDotPosition = absPath.lastIndexOf(".");
        String compareStr = absPath.substring(lastDotPosition + 1, absPath.length());

        int lastEmptyPosition = compareStr.indexOf(" ");
        compareStr = compareStr.substring(lastEmptyPosition + 1, compareStr.length());

        return compareStr;
    }

    public static String daysFromTodayCompact(int days) {

        Calendar calendar = Calendar.getInstance();
        // Works and formats in the device's default time zone, so the result can differ from
        // daysFromTodayGmt8 near midnight.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        return fmt.format(calendar.getTime());
    }

    public static String daysFromTodayGmt8(int days) {

        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        formatter.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The day offset is added in the device's zone, but the result is printed in GMT+08, so it
        // follows the GMT+08 calendar day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatter.format(calendar.getTime());
    }

    public static String unescapeHtml(String html) {
        String decodeStr = null;
        if (html != null) {
            // "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" and not
            // "<"; only these five entities are handled, and null input returns null.
            decodeStr = html.replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&amp;", "&")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("&copy;", "\u00A9");
        }
        return decodeStr;

    }


    public static Bitmap decodeBitmapSampled(byte[] data) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int wSample = (int) Math.ceil(options.outWidth
                / MAX_WIDTH);

        int hSample = (int) Math.ceil(options.outHeight
                / MAX_HEIGHT);

        // Sampling happens only when both sides exceed the bounds, and the larger factor is used.
        // A 400x800 image gives 4 and 5, so 5 is chosen; a 1000x100 image gives 10 and 1 and is
        // decoded at full size.
        if (wSample > 1 && hSample > 1) {
            if (wSample > hSample) {
                options.inSampleSize = wSample;
            } else {
                options.inSampleSize = hSample;
            }
        }
        // Resetting the flag makes the second decode return a real Bitmap that uses the chosen
        // inSampleSize.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length,
                options);

    }

    /**
     * Any failure, such as a missing package record, is swallowed, and a fixed fallback literal is
     * returned instead.
     */
    public static String getVersionNameSafe(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = pi.versionName;

            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0。0";
    }

    /**
     * Unlike getVersionNameSafe, errors from PackageManager propagate to the caller.
     */
    public static String getVersionName(ContextWrapper context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Reads the integer versionCode field from the same package lookup and lets failures
     * propagate.
     */
    public static int getVersionCode(ContextWrapper context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        int code = packInfo.versionCode;
        return code;
    }

    public static String formatAmount(Double amout) {
        DecimalFormat df = new DecimalFormat("#####0.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // The decimal separator is forced to '.', whatever the locale, and amounts are always
        // shown with two decimals, so 12.5 gives "12.50".
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        String s=  df.format(amout);
        if(s.contains(",")){
            s=s.replace(",",".");
        }
        return s;
    }

    /**
     * 判断指定包名的应用是否已经安装在设备上。
     *
     * @param context     对于context上下文
     * @param packageName 获取包的名称
     * @return true：应用已安装; false：应用未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Scans the full installed-package list linearly and compares names exactly; a null list
        // counts as not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);//获取 PackageManager 可用的应用程序包列表
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;//获取应用包名
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;

    }

}
