/*
 * Keeps two sets of analytics string codes: numeric codes for clicks and other UI events, and
 * "wst_" source tags naming where a service was reached from. Both are nested interfaces, so every
 * field is an implicitly static final constant reached as ServiceClickCode.HOME_CLICK_EVENT.X or
 * ServiceClickCode.SERVICE_SOURCE.X. The event codes are strings of digits, not integers, so they
 * compare as text.
 */
package com.iflytek.oshall.ahzwfw.data.constant;

/**
 * 服务点击事件常量类
 */
public class ServiceClickCode {

    /**
     * 点击事件码
     */
    public interface HOME_CLICK_EVENT {
        /**
         * The codes rise through this list from "1001" to "1043", and each value is used only once
         * within this interface.
         */
        String HOME_SEARCH = "1001";//首页搜索栏点击事件
        String HOME_KEFU = "1002";//首页客服点击事件
        String HOME_RECOMMEND = "1003";//首页推荐点击事件
        String HOME_MORE_SERVICE = "1004";//首页服务事项中点击更多事件
        String HOME_MESSAGE = "1005";//首页消息事件
        String HOME_MORE_MESSAGE = "1006";//消息页面查看更多事件点击
        String HOME_LUNBO = "1007";//首页轮播图点击事件
        String HOME_MY_CARD = "1008";//首页-我的卡包
        String HOME_ALL_CARD = "1009";//首页-卡包查看更多
        String HOME_THEME = "1010";//首页-主题专栏点击事件
        String HOME_ALL_THEME = "1011";//首页-查看全部主题专栏点击事件
        String HOME_HOT_SERVICE = "1012";//首页-热门服务点击事件
        String HOME_ALL_SERVICE = "1013";//首页-全部服务点击事件
        String HOME_AREA_THEME = "1014";//首页-地区专题点击事件
        String TAB_MESSAGE = "1015";//tab-消息
        String TAB_MINE = "1016";//tab-我的
        String MINE_AKM = "1017";//我的界面-AKM
        String HOME_SCAN = "1018";//首页-扫码点击事件
        String MINE_YBYE = "1019";//我的界面-医保余额
        String MINE_SBJCJS = "1020";//我的界面-社保缴存记录
        String MINE_GJJYE = "1021";//我的界面-公积金余额
        String MINE_XZJCD = "1022";//我的界面-现住居地
        String SCAN_DEFAULT_SUCCESS = "1025";//扫码登录成功
        String SCAN_PAY_SUCCESS = "1026";//扫码登录成功弹窗-去支付点击事件
        String SCAN_ECCS_SUCCESS = "1027";//扫码登录成功弹窗-跳转支付中心点击事件
        String SCAN_YRD_SUCCESS = "1028";//扫码登录成功弹窗-跳转云入党点击事件
        String WAUTH_OPEN = "1029";//我的界面-人脸认证打开点击事件
        /**
         * The values "1030" to "1035" here also appear in MpaasEventCode with different meanings,
         * so a code identifies an event only together with the set it belongs to.
         */
        String WAUTH_SUCCESS = "1030";//人脸认证-成功事件
        String WAUTH_FAIL = "1031";//人脸认证-失败事件
        String GUESS_SHOW = "1032";//猜你想搜-显示事件
        String GUESS_CHANGE = "1033";//猜你想搜-换一换点击事件
        String SCORE_MINE = "1034";//我的界面-积分点击事件
        String SKIP_WINDOWS = "1035";//弹出框-跳过点击事件
        String JINGGANGQU = "1036";//金刚区点击事件
        /**
         * SPECIAL, WHDJ, LQWH and WHCG carry no description; their values continue the sequence
         * from "1037" to "1040".
         */
        String SPECIAL = "1037";
        String WHDJ = "1038";
        String LQWH = "1039";
        String WHCG = "1040";
        String AD_SKIP = "1041";//广告页-跳过点击事件
        String YJDL_YQH = "1042";//邀请好友点击事件
        String YJDL_SUCCESS = "1043";//邀请好友成功


    }

    /**
     * 服务来源常量类
     */
    public interface SERVICE_SOURCE {
        /**
         * Source tags are lowercase strings that all start with "wst_", and many of them carry a
         * "home", "search" or "service" segment that groups them.
         */
        String WST_RETENTION = "wst_retention";
        /**
         * 首页轮播图
         */
        String WST_HOME_LUNBO = "wst_home_lunbo";
        /**
         * Further down, WST_HOME_CITY_LIFE holds "wst_home_cssh" and WST_CITY_LIFE holds
         * "wst_cssh_all", so a field name does not always spell out its value.
         */
        String WST_HOME_QJD = "wst_home_qjd";
        /**
         * 城市生活
         */
        String WST_HOME_CITY_LIFE = "wst_home_cssh";
        /**
         * 城市生活-全部城市生活
         */
        String WST_CITY_LIFE = "wst_cssh_all";
        /**
         * 搜索
         */
        String WST_SEARCH = "wst_search";
        /**
         * 搜索热词
         */
        String WST_HOT_SEARCH = "wst_hot_search";
        /**
         * WST_SEARCH_CNXB and WST_HOME_CNXB share the "cnxb" ending but are distinct tags, one
         * under the search prefix and one under the home prefix.
         */
        String WST_SEARCH_CNXB = "wst_search_cnxb";
        /**
         * 搜索-主题专区结果
         */
        String WST_TOPIC = "wst_search_ztfw";
        String WST_GGTK = "wst_ggtk";
        String WST_QXZL = "wst_qxzl";
        /**
         * 全局-TAB
         */
        String WST_TAB = "wst_tab";
        String WST_BMZX = "wst_bmzx";
        /**
         * 引导页-广告页
         */
        String WST_GUIDE_AD = "wst_guide_ad";
        String WST_SPACE_HALL = "wst_space_hall";
        String WST_SPACE_MENU_LIST = "wst_space_menu_list";
        /**
         * 服务列表
         */
        String WST_SERVICE_LIST = "wst_service_list";
        /**
         * 全部服务
         */
        String WST_SERVICE_ALL = "wst_service_all";
        /**
         * 更多服务
         */
        String WST_SERVICE_MORE = "wst_service_more";
        /**
         * 最近使用服务
         */
        String WST_SERVICE_RECENTLY = "wst_service_recently";
        /**
         * 消息
         */
        String WST_MESSAGE = "wst_message";
        /**
         * 我的
         */
        String WST_MINE = "wst_mine";
        /**
         * 收藏
         */
        String WST_COLLECT = "wst_collect";
        /**
         * 首页热门服务
         */
        String WST_HOME_RMFW = "wst_home_rmfw";
        /**
         * 首页推荐服务
         */
        String WST_HOME_TJFW = "wst_home_tjfw";
        String WST_HOME_CNXB = "wst_home_cnxb";
        /**
         * 首页专题专区
         */
        String WST_HOME_ZTZQ = "wst_home_ztzq";
        String WST_HOME_TSZT = "wst_home_tszt";
        String WST_HOME_GHMS = "wst_home_ghms";
        /**
         * 首页金刚区
         */
        String WST_HOME_JGQ = "wst_home_jgq";
        /**
         * 扫码分享
         */
        String WST_SCAN_SHARE = "wst_scan_share";
        /**
         * 其他
         */
        String WST_OTHER = "wst_other";
        /**
         * WST_THINK closes the list after WST_OTHER, and each tag in this interface is a distinct
         * string.
         */
        String WST_THINK = "wst_think";


    }

}
