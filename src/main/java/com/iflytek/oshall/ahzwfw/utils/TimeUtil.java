/*
 * Date and duration helpers for display and checks. They parse and compare timestamp strings in
 * fixed patterns, format elapsed milliseconds or seconds, test half-hour freshness, check the
 * stored user's age from the ID number, and build relative date labels on top of WstDateUtil.
 * Every parsing method creates its own SimpleDateFormat per call, so no formatter instance is
 * shared. Most parse failures are swallowed and mapped to a fallback: empty string, 0, false, or a
 * fixed label.
 */
package com.iflytek.oshall.ahzwfw.utils;

import android.annotation.SuppressLint;

import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     *
     * @param t1 比较时间 string   格式要求 yyyyMMddHHmmss
     * @param t2 比较时间 string
     * @return  如果t1比t2大 返回true  否则返回false
     */
    public static String compareTime(String t1,String t2) {
        // The result stays empty when either string fails to parse, so callers can see "true",
        // "false" or "". Equal times give "false".
        String ret = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            Date date1 = sdf.parse(t1);

            Date date2 = sdf.parse(t2);
            if(date1.getTime() > date2.getTime()) {
                ret = "true";
            }else {
                ret = "false";
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 00:00:00 输出格式化
     *
     * @param time
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String generateFullTime(long time) {
        // Hours do not wrap at 24. For example, 90061000 ms is 90061 s, which gives 25:01:01.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 获取时间过期状态 距当前超过半小时视为过期
     *
     * @param time
     * @return true:未过期。false:已过期
     */
    public static Boolean getTimeExpend(String time) {
        long t = getTimeMillis(time);
        // The current time is formatted and re-parsed with the same minute pattern, so both sides
        // are truncated to the minute. An unparseable time becomes 0, which makes delt huge and
        // the result false.
        long delt = getTimeMillis(WstDateUtil.getDate("yyyy/MM/dd HH:mm")) - t;
        long hour = delt / (1000 * 60 * 60);
        long minute = (delt - hour * 1000 * 60 * 60) / (1000 * 60);
        // Any full hour means expired; otherwise more than 30 minutes does, and exactly 30 still
        // counts as valid. A future time gives a negative delt, so neither branch fires and the
        // result is true.
        if (hour > 0) {
            return false;
        } else if (minute > 30) {
            return false;
        }
        return true;
    }

    /**
     * @param time yyyy/MM/dd HH:mm
     * @return
     */
    public static long getTimeMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
        }

        // A parse failure maps to 0 instead of propagating.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 判断身份证件号是否满足65岁以上
     *
     * @return
     */
    public static boolean isMore65year() {
        String sfz = WstSpHandler.getUserSfzh();
        // Numbers shorter than 18 characters are converted by IdcardValidatorUtil first. The
        // birthday is then read from characters 6 to 13 as yyyyMMdd.
        if (sfz.length() < 18) {
            // 15位转换为18位处理
            sfz = IdcardValidatorUtil.convertIdcarBy15bit(sfz);
        }
        if (WstStringUtils.isNotBlank(sfz)) {
            String birthday = sfz.substring(6, 14);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                Date mydate = sdf.parse(birthday);
                Calendar birthdayCal = Calendar.getInstance();
                if (mydate != null) {
                    birthdayCal.setTime(mydate);
                    Calendar calendarnow = Calendar.getInstance();
                    calendarnow.setTimeInMillis(System.currentTimeMillis());
                    // The check compares year, then month, then day. With a year difference of 65
                    // and the same month, a current day equal to the birth day returns true, and
                    // one day earlier returns false.
                    if ((calendarnow.get(Calendar.YEAR) - birthdayCal.get(Calendar.YEAR)) > 65) {
                        return true;
                    } else if ((calendarnow.get(Calendar.YEAR) - birthdayCal.get(Calendar.YEAR)) == 65) {
                        if (calendarnow.get(Calendar.MONTH) > birthdayCal.get(Calendar.MONTH)) {
                            return true;
                        } else if (calendarnow.get(Calendar.MONTH) == birthdayCal.get(Calendar.MONTH)
                                && calendarnow.get(Calendar.DAY_OF_MONTH) >= birthdayCal.get(Calendar.DAY_OF_MONTH)) {
                            return true;
                        }
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 将时间从yyyyMMddHHmmss转换为yyyy年MM月dd日的格式
     *
     * @param time
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String parseTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException exception) {
            return "未知时间";
        }
        // Only the date part is kept; the time of day is dropped.
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }



    /**
     * 显示时间格式转换 具体逻辑查看 WstDateUtil
     * */
    public static String showTime(String time) {
        String today = WstDateUtil.getBirthDate();
        String pretime = WstDateUtil.getDate(time, "yyyyMMddHHmmss", "yyyyMMdd");
        // A timestamp on the same yyyyMMdd day as today shows only HH:mm, and any other day shows
        // the full date. A null today always takes the full-date branch.
        if (today != null && today.equals( pretime)) {
            return WstDateUtil.getDate(time, "yyyyMMddHHmmss", "HH:mm");
        } else {
            return WstDateUtil.getDate(time, "yyyyMMddHHmmss", "yyyy-MM-dd");
        }
    }


    /**
     * 显示时间格式转换 具体逻辑查看 WstDateUtil
     * */
    public static String showSendTime(String time){
        String today = WstDateUtil.getBirthDate();
        String curYear = WstDateUtil.getNowYear();
        // Input here has no seconds (yyyyMMddHHmm), unlike showTime. Labels go from "今天HH:mm" for
        // today, to MM-dd within the current year, to yyyy-MM-dd otherwise.
        String pretime = WstDateUtil.getDate(time, "yyyyMMddHHmm", "yyyyMMdd");
        String preYear = WstDateUtil.getDate(time, "yyyyMMddHHmm", "yyyy");

        if (today != null && today.equals( pretime)) {
            return "今天" + WstDateUtil.getDate(time, "yyyyMMddHHmm", "HH:mm");
        } else if(curYear != null && curYear.equals(preYear)){
            return WstDateUtil.getDate(time, "yyyyMMddHHmm", "MM-dd");
        } else {
            return WstDateUtil.getDate(time, "yyyyMMddHHmm", "yyyy-MM-dd");
        }
    }


    public static long stringTimeToLong(String time,String patten){
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            // Failure returns 0, which callers cannot tell apart from a time that parses to the
            // epoch itself.
            return 0;
        }
        if (date==null) return 0;
        return date.getTime();
    }


    //将时长转换为“x小时x分钟”格式
    public static String showTime(String oTme, String type){
        // oTme must be an integer string, because parseInt throws NumberFormatException otherwise.
        // A type other than "s" or "m" returns an empty string.
        int  hours = Integer.parseInt(oTme);
        String  mOverTime = "";
        if("s".equals(type)) {
            int h = hours / 3600;
            int m = hours % 60;
            int min = hours / 60 % 60;
            // One minute is added whenever the seconds are not a whole number of minutes, e.g. 3661
            // gives "1小时2分钟" and 3600 gives "1小时0分钟".
            int minute = m>0 ? min+1 : min;
            // Rounding up can reach 60 minutes. For example, 3599 s gives h 0, min 59 and a
            // remainder of 59, so minute becomes 60 and carries to 1小时0分钟.
            if (minute == 60) { h++; minute = 0; }
            mOverTime = h + "小时" + minute + "分钟";
        }else if ("m".equals(type)){
            //以分钟计
            int h = hours / 60;
            // For example, 135 minutes gives 2小时15分钟.
            int min = hours % 60;
            mOverTime = h + "小时" + min + "分钟";
        }
        return mOverTime;
    }


}
