/*
 * Holds the twelve-digit region codes for Anhui province and its cities as plain string constants,
 * one per region, with no lookup or validation logic.
 */
package com.iflytek.oshall.ahzwfw.data.constant;

/**
 * Each city code shares the leading "34" of the province code and differs from it only in the
 * third and fourth digits, with the last eight digits zero in every one. The codes are kept as
 * String so all twelve digits, trailing zeros included, stay exactly as written.
 */
public class AreaCode {

    /**
     * 安徽
     */
    public static final String AN_HUI_CODE = "340000000000";
    /**
     * 合肥
     */
    public static final String HEFEI_CODE = "340100000000";

    /**
     * 芜湖
     */
    public static final String WUHU_CODE = "340200000000";

    /**
     * 蚌埠
     */
    public static final String BENGBU_CODE = "340300000000";

    /**
     * 淮南
     */
    public static final String HUAINAN_CODE = "340400000000";

    /**
     * 马鞍山
     */
    public static final String MAANSHAN_CODE = "340500000000";

    /**
     * 淮北
     */
    public static final String HUAIBEI_CODE = "340600000000";

    /**
     * 铜陵
     */
    public static final String TONGLING_CODE = "340700000000";

    /**
     * 安庆
     */
    public static final String ANQING_CODE = "340800000000";

    /**
     * 黄山
     */
    public static final String HUANGSHAN_CODE = "341000000000";

    /**
     * 滁州
     */
    public static final String CHUZHOU_CODE = "341100000000";

    /**
     * 阜阳
     */
    public static final String FUYANG_CODE = "341200000000";

    /**
     * 宿州
     */
    public static final String SUZHOU_CODE = "341300000000";

    /**
     * 六安
     */
    public static final String LUAN_CODE = "341500000000";

    /**
     * 亳州
     */
    public static final String BOZHU_CODE = "341600000000";

    /**
     * 池州
     */
    public static final String CHIZHOU_CODE = "341700000000";

    /**
     * 宣城
     */
    public static final String XUANCHENG_CODE = "341800000000";
}
