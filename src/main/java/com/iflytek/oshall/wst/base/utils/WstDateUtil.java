/*
 * Converts between date strings and Date objects with SimpleDateFormat patterns and shifts dates
 * by calendar units. The string-based add methods parse with StringToDate, shift through add, and
 * format back with dateToString in the same pattern, so the result keeps the layout of the input.
 * On any failure they print the stack trace and return null. The addNow methods start from the
 * current clock instead, and fall back to yyyyMMddHHmmss when the pattern is blank. No state is
 * kept between calls.
 */
package com.iflytek.oshall.wst.base.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Each method builds its own SimpleDateFormat in the default locale and time zone, so no formatter
 * instance is shared between calls. The annotation silences the lint warning about the locale-less
 * constructor.
 */
@SuppressLint("SimpleDateFormat")
public class WstDateUtil {
    /**
     * 根据传字符串和格式转换成时间对象
     *
     * @param timeString 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     */
    private static Date StringToDate(String timeString,String format) {
        // 首先把Date字符串转成date对象
        Date d = null;
        try {
            // The exception branch is taken only when both arguments are blank. If just one is
            // blank the parse is still attempted, and any failure it raises lands in the same
            // catch.
            if (!(WstStringUtils.isBlank(timeString) && WstStringUtils.isBlank(format))){
                SimpleDateFormat df = new SimpleDateFormat(format);
                // Parse errors are caught below, so callers receive null rather than an exception,
                // and add then rejects that null.
                d = df.parse(timeString);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 在某个时间段加上一段时间
     *
     * @param date 某个时间段
     * @param calendarField 相加的时间段
     * @param amount 相加的值
     */
    public static Date add(Date date, int calendarField, int amount) {
        // A null date, which StringToDate yields on a parse failure, is rejected here. The string
        // wrappers catch this and return null.
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add carries overflow into larger fields. Adding 40 MINUTE to 10:30 gives
            // 11:10. Adding 1 MONTH to a 31st lands on the last day of the next month when that
            // month is shorter.
            c.add(calendarField, amount);
            return c.getTime();
        }
    }

    /**
     * 在指定的时间基础上，增加天
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的天数
     */
    public static String addDays(String date,String format,int num) {
        // Stays null when parsing, shifting or formatting fails, because the catch only prints the
        // stack trace.
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // Parsing and formatting use the same pattern, so the output keeps the input's
                // layout. With yyyyMMdd and num -1, the previous day comes back as eight digits.
                Date dates = add(StringToDate(date,format), Calendar.DAY_OF_MONTH, num);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在指定的时间基础上，增加小时
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的小时数
     */
    public static String addHours(String date,String format,int num) {
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // With add, Calendar.HOUR moves the time by whole hours and crosses into the next
                // or previous day when needed.
                Date dates = add(StringToDate(date,format), Calendar.HOUR, num);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在指定的时间基础上，增加分钟
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的分钟数
     */
    public static String addMinutes(String date,String format,int num) {
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // A num of 90 moves the time forward by one hour and thirty minutes, carrying into
                // the hour field.
                Date dates = add(StringToDate(date,format), Calendar.MINUTE, num);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在指定的时间基础上，增加月
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的月数
     */
    public static String addMonths(String date,String format,int num) {
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // When the target month is shorter, month addition clamps the day of month, and
                // Calendar handles any carry into the year.
                Date dates = add(StringToDate(date,format), Calendar.MONTH, num);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在当前的时间基础上，增加天
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowDays(String format,Integer num) {
        String time = null;
        // A blank pattern falls back to the fourteen-digit yyyyMMddHHmmss form. num is unboxed
        // below, and these methods have no catch, so a null num throws instead of returning null.
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        // The base time is the device clock at the moment of the call.
        Date dates = add(new Date(), Calendar.DAY_OF_MONTH, num);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在当前的时间基础上，增加小时
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowHours(String format,Integer num) {
        String time = null;
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        Date dates = add(new Date(), Calendar.HOUR, num);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在当前的时间基础上，增加分钟
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowMinutes(String format,Integer num) {
        String time = null;
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        Date dates = add(new Date(), Calendar.MINUTE, num);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在当前的时间基础上，增加月
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowMonths(String format,Integer num) {
        String time = null;
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        Date dates = add(new Date(), Calendar.MONTH, num);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在当前的时间基础上，增加周（7天为一周）
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowWeeks(String format,Integer num) {
        String time = null;
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        // A week counts as seven days, so num 2 adds 14 to DAY_OF_MONTH. The product is computed
        // in int.
        Date dates = add(new Date(), Calendar.DAY_OF_MONTH, num*7);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在当前的时间基础上，增加年
     *
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的数
     */
    public static String addNowYears(String format,Integer num) {
        String time = null;
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        Date dates = add(new Date(), Calendar.YEAR, num);
        time = dateToString(dates,format);
        return time;
    }

    /**
     * 在指定的时间基础上，增加周
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的周数
     */
    public static String addWeeks(String date, String format, int num) {
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // This uses the same seven-day rule as addNowWeeks, applied to the parsed date
                // instead of the clock.
                Date dates = add(StringToDate(date,format), Calendar.DAY_OF_MONTH, num * 7);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 在指定的时间基础上，增加年
     *
     * @param date 时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @param num 增加的年数
     */
    public static String addYears(String date,String format,int num) {
        String time = null;
        try {
            if (!(WstStringUtils.isBlank(date) && WstStringUtils.isBlank(format))) {
                // Adding one year to February 29 gives February 28 of the next year, because
                // Calendar clamps the day.
                Date dates = add(StringToDate(date,format), Calendar.YEAR, num);
                time = dateToString(dates,format);
            }else {
                throw new Exception("The timeString and format must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 比较两个时间大小，返回最新的时间
     *
     * @param oneDate 第一个时间字符串
     * @param twoDate 第二个时间字符串
     * @param format 时间格式，例如：yyyyMMddHHmmss
     */
    public static String compareDate(String oneDate, String twoDate, String format) {
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date firstDate, secondDate;
        try {
            // The exception branch is taken only when both strings are blank. If just one is
            // blank, its parse fails and the method ends at the null return.
            if (!(WstStringUtils.isBlank(oneDate) && WstStringUtils.isBlank(twoDate))) {
                firstDate = simpleDateFormat.parse(oneDate);
                secondDate = simpleDateFormat.parse(twoDate);
                // The comparison is strict, so when both parse to the same instant, twoDate is
                // returned. The result is the caller's original string, not a reformatted one.
                if (firstDate.getTime() > secondDate.getTime()){
                    return oneDate;
                }else {
                    return twoDate;
                }
            }else {
                throw new Exception("The oneDate and twoDate must not be null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so null means at least one input could not be parsed or
        // compared.
        return null;
    }

    /**
     * date转时间字符串
     */
    public static String dateToString(Date date,String format) {
        // Both branches format the same way. Only the pattern differs, and a blank pattern gets
        // yyyyMMddHHmmss.
        if (WstStringUtils.isBlank(format)){
            format = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }
    }

    /**
     * 获取当前日期 yyyyMMdd
     */
    public static String getBirthDate() {
        // Keeps only the year, month and day of the current time, as eight digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    /**
     * 获取当前时间 yyyyMMddHHmmss
     */
    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    /**
     * 获取当前年
     */
    public static String getNowYear() {
        // Returns the four-digit year of the current clock as a string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    /**
     * 计算两个日期间差数
     */
    public static long timeDifference(String yyyyMMdd1,String yyyyMMdd2) {
        SimpleDateFormat sformat = new SimpleDateFormat("yyyyMMdd");
        Date date1 = null;
        Date date2 = null;
        try {
            // Both inputs must match yyyyMMdd. A parse failure leaves that date null.
            date1 = sformat.parse(yyyyMMdd1);
            date2 = sformat.parse(yyyyMMdd2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dayCount = 0;
        // If either parse failed, the count stays 0, the same value returned for two equal dates.
        if (date1 != null && date2 != null) {
            // The millisecond gap is divided by 86,400,000 (one day) with integer division, which
            // truncates toward zero. The sign follows date2 minus date1, so a second date three
            // days before the first gives -3.
            dayCount = (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24);
        }
        return dayCount;
    }

    /**
     * 获取当前日期
     * @param format 时间格式，例如：yyyyMMddHHmmss
     * @return String
     */
    public static String getDate(String format) {
        // A blank pattern delegates to the no-argument overload and its yyyyMMddHHmmss form.
        if (WstStringUtils.isBlank(format)) {
            return getDate();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * Rewrites a date string from one pattern into another, for example from yyyyMMdd to
     * yyyy-MM-dd, by parsing with format and printing with newFormat.
     */
    public static String getDate(final String dateStr, final String format,
                                 final String newFormat) {
        try {
            final SimpleDateFormat sfmat = new SimpleDateFormat(format);
            final Date date = sfmat.parse(dateStr);
            final SimpleDateFormat nf = new SimpleDateFormat(newFormat);
            return nf.format(date);
        } catch (ParseException e) {
        }
        // Only ParseException is caught. When the text does not match format, the input is handed
        // back unchanged. Other exceptions, such as IllegalArgumentException from an invalid
        // pattern, propagate to the caller.
        return dateStr;
    }
}
