/*
 * Central table of server endpoint paths for the gateway SDK, grouped loosely by feature such as
 * SMS codes, slider checks, search, messages, login, face checks, security passwords and
 * authorization. Each entry is a public static final String whose value is a path starting with a
 * slash, with no scheme, host or query string, so whatever sends a request must supply the base
 * address itself. The class keeps no state and runs no code; callers depend on it only by reading
 * its fields by name. Because every field is a compile-time constant, javac copies its value into
 * each class that references it, so editing a path here takes effect only after those classes are
 * recompiled as well.
 */
package com.iflytek.wst.gateway.sdk.constant;

/**
 * Holds only constant fields; nothing here checks, joins or deduplicates paths. Values are not
 * unique: GET_CITYPZGLBYXZQH and GET_CITY_PZGL_BY_XZQH carry the same string. Other pairs differ
 * only by a version prefix, such as PS_GET_FACE_VERIFY_TOKEN at /faceVerify/getFaceTokenApp
 * against GET_YC_FVTOKEN at /v2/faceVerify/getFaceTokenApp. Names and paths do not follow one
 * scheme: USER_REMOVE_UNREAD_NEW, for example, gains a /v4 prefix and a different second segment
 * compared with USER_REMOVE_UNREAD. When moving a caller to another endpoint, compare the full
 * strings rather than the names.
 */
public class ApiPath {
    // 发送短信验证码
    public static final String GET_WST_MSG_CODE = "/v3/user/sendSmsCode";

    // 短信验证码校验
    public static final String WST_SMS_CODE_VERIFY = "/service/sliderVerify/validateMsg.do";
    // 获取短信验证码
    public static final String WST_GET_SMS_CODE = "/service/sliderVerify/secondValidate.do";
    // 获取短信验证码开关
    public static final String WST_MSG_CODE_SWITCH = "/service/sliderVerify/getServiceMsgSwitch.do";

    /**
     * 获取图形码
     */
    public static final String GET_PIC_REFRESH = "/slideverify/api/refresh";
    /**
     * 获取图片验证
     */
    public static final String GET_VERIFY_PIC = "/slideverify/api/getVerify";
    /**
     * 验证
     */
    public static final String GET_VALIDATE = "/slideverify/api/validate";

    /**
     * 展示搜索结果列表
     */
    public static final String SEARCH_IMAGE_LIST = "/recommend/queryServiceList";
    /**
     * 搜索直达
     */
    public static final String SEARCH_DIRECT = "/recommend/queryDirectList";

    /** 搜索服务 */
    public static final String SEARCH_SERVICE = "/recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3";

    /** 按名称搜索资讯 */
    public static final String SEARCH_INFORMATION = "/v3/information/queryConfigListForHomeByName";

    /** 搜索反馈 */
    public static final String SEARCH_DS_FEEDBACK = "/homePopBizV2/feedBack";

    /**
     * 获取热门搜索的信息
     */
    public static final String GET_SEARCH_HOT = "/v3/home/queryPromptByXzqhbmV3";

    /**
     * 获取首页地区下热门搜索提示语
     */
    public static final String GET_HOME_SEARCH_HINT = "/v3/home/queryPopularPromptByXzqhbmV3";

    /**
     * 获取主题分区列表
     */
    public static final String GET_THEME_ZONE = "/home/queryThemeZoneByPage";

    /**
     * 根据办件密码查询办件信息
     */
    public static final String GET_APASINFO = "/portal/getApasInfoByProjPwdForApp";

    /** 查询我的办件 */
    public static final String GET_MYAPASINFO = "/yztRest/queryMyApasInfoQueryForApp";

    /** 查询办件流程信息 */
    public static final String GET_PROCESSINFO = "/yztRest/queryProcessInfo";

    /** 查询我的评价 */
    public static final String GET_MYEVALUTIONPAGE = "/yztRest/queryMyEvalutionPage";

    /** 查询我的收藏 */
    public static final String GET_MYFAVORITELIST = "/app/queryMyFavoriteList";

    /** 查询我的咨询 */
    public static final String GET_MYCONSULTPAGEFORAPP = "/zmhd/queryMyConsultPageForApp";

    /** 查询我的建议 */
    public static final String GET_MYSUGGESTPAGEFORGOV = "/zmhd/portal/queryMySuggestPageForGov";

    /** 提交投诉 */
    public static final String SAVE_COMPLAIN = "/zmhd/saveComplain";

    /** 提交咨询 */
    public static final String SAVE_CONSULT = "/zmhd/saveConsult";

    /** 查询事项类型 */
    public static final String GET_ITEMTYPE_D = "/zwfwRest/queryItemTypeD";

    /**
     * 查询 csj 名称
     */
    public static final String GET_CSJNAME_D = "/csj/queryCsjNameD";

    /**
     * 刷脸认证通知
     */
    public static final String FACE_NOTICE_CERTIF = "/v2/faceVerify/noticeCertify";

    /**
     * 获取人脸验证 token
     */
    public static final String PS_GET_FACE_VERIFY_TOKEN = "/faceVerify/getFaceTokenApp";

    /**
     * 获取用户手机号
     */
    public static final String GET_BACK_USER_PHONE = "/v2/user/getPhoneBack";

    /**
     * 分页查询首页配置列表
     */
    public static final String GET_CONFIGLISTFORHOME_D = "/v3/information/pageConfigListForHomeD";

    /**
     * 查询 csj 链接详情
     */
    public static final String GET_CSJURLDETAIL = "/csj/queryCsjUrlDetail";

    /**
     * 保存 csj 地址绑定
     */
    public static final String SAVE_CSJADDRESSBIND = "/csj/saveCsjAddressBind";

    /**
     * 获取首页背景图
     */
    public static final String GET_HOME_BG = "/backgroundImage/queryHomeBackground";

    /**
     * 智能搜索
     */
    public static final String SMART_SEARCH_HALL = "/search/search.do";

    /**
     * 验证码登录
     */
    public static final String LOGIN_BY_AUTH_CODE = "/v3/user/loginByAuthCodeV2";

    /**
     * 重新获取用户信息
     */
    public static final String GET_LOGIN_USER = "/v2/user/getLoginUser";

    /**
     * 获取图片验证码
     */
    public static final String GET_AUTH_CODE = "/v3/user/getAuthCodeV2";

    /** 发送短信验证码（按 token） */
    public static final String GET_MSG_CODE = "/v2/user/sendSmsCodeByToken";

    /** 未登录时按业务号发送短信验证码 */
    public static final String SEND_SMSCODE_UNLOGIN = "/user/sendSmsCodeByBizNoLogin";

    /**
     * 根据sjdm查询所有下级行政区划
     */
    public static final String GET_XZQH_BY_SJDM = "/common/getXzqhBySjdm.do";

    /**
     * 获取地区列表
     */
    public static final String GET_AREA_LIST = "/common/getAreaList";

    /**
     * 根据编码查询下级行政区划
     */
    public static final String GET_CHILDADMINDIVBYCODE = "/xzqh/qryChildAdminDivByCodeV2";

    /**
     * 根据行政区划获取城市配置
     */
    public static final String GET_CITYPZGLBYXZQH = "/common/getCityPzglByXzqh";

    /**
     * 根据登录用户获取法人信息
     */
    public static final String GET_LEGAL_LIST = "/v2/user/legalInfoByPerUserId";

    /**
     * 获取支付宝登录传输串信息
     */
    public static final String GET_ALIPAYSTRING = "/v2/user/getAliAuthinfoV2";

    /**
     * 支付宝登录
     */
    public static final String ALIPAY_AUTH_LOGIN = "/v2/loginByAliAuthCodeAddLongToken";

    /** 获取支付宝登录授权信息 */
    public static final String ALIPAY_LOGIN_NEW = "/user/getAlipayLoginAuthInfo";

    /** 获取支付宝刷脸结果 */
    public static final String ALIPAY_SIGN_CHECK = "/user/alquickGetVerifyFaceResult";

    /** 获取支付宝刷脸结果(0918版) */
    public static final String ALIPAY_SIGN_CHECK0918 = "/user/alquickGetVerifyFaceResult0918";

    /**
     * 绑定支付宝
     */
    public static final String ALIPAY_AGREE_CERTIFICATION = "/v2/loginBindAliAddLongToken";

    /**
     * 取消绑定支付宝
     */
    public static final String CANCEL_ALIPAY_CERTIFICATION = "/v2/loginByAliunbind";

    /**
     * 认证回调
     */
    public static final String AUTH_CALLBACK = "/v2/user/authCallbackV2";

    /**
     * 检查是否有待审核记录
     */
    public static final String CHECK_AUDIT_WAIT = "/v2/user/checkHasAuditInWait";

    /** 提升认证等级 */
    public static final String UPDATE_LEVEL_DATA = "/v2/user/promoteAuthLevel";

    /**
     * 刷脸认证结果
     */
    public static final String IDENTITY_FACE_VERIFY_RESULT = "/v2/user/getFaceCertificateState";

    /**
     * 刷脸认证结果(0902版)
     */
    public static final String IDENTITY_FACE_VERIFY_RESULT_0902 = "/v2/user/getFaceCertificateStateTest";

    /**
     * 获取刷脸sdk配置信息
     */
    public static final String GET_SDK_CONFIG = "/v2/faceVerify/getSdkConfigForNetCertificate";

    /**
     * 获取刷脸sdk配置信息0219
     */
    public static final String GET_SDK_CONFIG_0219 = "/v2/faceVerify/getSdkConfigForNetCertificate0219";

    /**
     * 银行卡认证提交
     */
    public static final String BANK_CARD_SUBMIT = "/v2/user/unionCertificateSubmit";

    /**
     * 银行卡认证校验
     */
    public static final String BANK_CARD_VERIFY = "/v2/user/unionCertificateCheck";

    /**
     * 社保卡认证提交
     */
    public static final String SOCIAL_CARD_SUBMIT = "/v2/user/sbkCertificateSubmit";

    /**
     * 社保卡认证校验
     */
    public static final String SOCIAL_CARD_VERIFY = "/v2/user/sbkCertificateCheck";

    /**
     * 获取认证列表
     */
    public static final String USER_VERIFY_LIST = "/v2/user/perCertificationList";

    /** 根据账号获取证件号和姓名 */
    public static final String GET_USER_NAME_CARD_INFO = "/v2/user/getCredentNoAndNameByAccount";

    /** 根据证件号获取 fvtoken */
    public static final String USER_INFO_GET_FACE = "/v2/user/getFvtokenByCredentNo";

    /** 用户字典信息 */
    public static final String USER_DICT_INFO = "/v2/user/commboDict.do";

    /** 获取字典 */
    public static final String GET_DICT = "/dict/getDictionary";

    /** 获取我的评价 */
    public static final String GET_USER_EVALUATION = "/v3/serviceIntroduceV2/queryMyEvaluate";
    /**
     * 查询公安刷脸认证有效期
     */
    public static final String PS_FACE_VALID_TIME = "/gongAnFace/queryAuthValidTime";

    /**
     * 公安刷脸校验
     */
    public static final String PS_FACE_VERIFY_CHECK = "/uccpAuth/faceVerify/checkV3";

    /**
     * 查询资讯和消息
     */
    public static final String GET_NEW_MESSAGE_INFO = "/v3/home/queyrTenInformationAndMessageByIdCardV3";

    /**
     * 检查云从人脸信息，生成token
     */
    public static final String GET_YC_FVTOKEN = "/v2/faceVerify/getFaceTokenApp";

    /**
     * 检查云从人脸信息，获取配置
     */
    public static final String QUERY_YC_CONFIG = "/v2/faceVerify/getSdkConfigUrlAPP";

    /**
     * 检查云从人脸
     */
    public static final String CHECK_YUNCONG_FACE = "/uccpAuth/faceVerify/checkV2";

    /**
     * 查看版本更新内容（版本号/更新内容）
     */
    public static final String GET_VERSION_MESSAGE_CONTENT = "/information/queryUpdateAppInfoList";

    /**
     * 专题服务查询
     */
    public static final String SEARCH_SPECIAL_TOPIC = "/recommend/pageZtfwForQueryList";

    /**
     * 根据token和密码校验用户
     */
    public static final String CHECK_USERBYTOKENANDPASSWORD = "/user/checkUserByTokenAndPassword";

    /**
     * 查询电子社保卡
     */
    public static final String GET_DZSBKFORWST = "/dzsbk/queryDzsbkForWst";

    /**
     * 查询跳转链接
     */
    public static final String GET_JUMPURLFORAPP = "/wzzs/queryjumpURLForApp";

    /**
     * 查询社保公积金信息
     */
    public static final String GET_MINE_SOCIAL_SECURITY_FOUND = "/my/queryMyJcdSbgjjInfoByTokenV3";

    /**
     * 获取服务投诉地址
     */
    public static final String GET_SERVICE_COMPLAIN_URL = "/my/querySuggestUrlByXzqhbm";

    /**
     * 获取电子社保卡签名
     */
    public static final String GET_ECARD_SIGN = "/sbk/getSign";

    /** 获取电子社保卡登录签名 */
    public static final String GET_ELECTRONIC_SOCIAL_SIGN = "/sbk/getLoginSbkSign";

    /**
     * 判断签名
     */
    public static final String JUDGESIGN = "/sbk/judgeSign";

    /**
     * 绑定推送设备
     */
    public static final String BIND_DEVICE = "/msgPush/bind";

    /**
     * 解绑推送设备
     */
    public static final String UNBIND_DEVICE = "/msgPush/unbind";

    /** 绑定 mPaaS 推送 */
    public static final String BIND_MPAAS_PUSH = "/v2/message/mpsBind";

    /** 解绑 mPaaS 推送 */
    public static final String UN_BIND_MPAAS_PUSH = "/v2/message/mpsUnbind";

    /**
     * 获取我的消息
     */
    public static final String GET_BMFW_MESSAGE_FORMS = "/v3/messageForms/queryInformationInfoByToken";

    /**
     * 获取我的消息
     */
    public static final String GET_USER_MESSAGE_FORMS = "/messageForms/queryMessageFormsByUserToken";

    /**
     * 获取我的消息
     */
    public static final String GET_USER_MESSAGE_FORMS_NEW = "/v4/mPaasMessage/queryMessageFormsByUserToken";

    /**
     * 设为已读
     */
    public static final String USER_REMOVE_UNREAD = "/messageForms/messageReadByUserTokenAndMessageFormsId";
    /**
     * 设为已读
     */
    public static final String USER_REMOVE_UNREAD_NEW = "/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId";

    /** 查询消息已读状态 */
    public static final String MESSAGE_READ_STATE = "/messageForms/queryReadStateByToken";

    /** 查询未读消息数 */
    public static final String UN_READ_MESSAGE_NUM = "/v4/mPaasMessage/queryUnReadMessageCountByToken";

    /** 删除消息 */
    public static final String MESSAGE_DEL_BY_TOKEN = "/v4/mPaasMessage/delMessageByIdAndToken";

    /** 分页查询推送消息 */
    public static final String MESSAGE_ID_TO_PAGE = "/messagePushLog/queryMessagePushLogPage";

    /** 分页查询推送消息 */
    public static final String MESSAGE_ID_TO_PAGE_NEW = "/v4/mPaasMessage/queryMessagePushLogPageV4";

    /** 消息点击日志 */
    public static final String MESSAGE_CLICK_ACTION_LOG = "/collect/clickActionLog";

    /** 查询可订阅消息列表 */
    public static final String GET_ORDER_SERVICE_LIST = "/v4/subMessage/queryUnsubscribeMessageList";

    /** 订阅消息 */
    public static final String GORDER_SERVICE_MESSAGE = "/v4/subMessage/subscribeMessage";

    /** 取消订阅消息 */
    public static final String MESSAGE_UNSUBSCRIBE = "/v4/subMessage/unsubscribeMessage";

    /**
     * 根据长token获取token
     */
    public static final String CHECK_TOKEN_V2 = "/v2/login/getTokenByWSTLongToken";

    /**
     * 注销
     */
    public static final String LOG_OUT_TOKEN = "/v2/loginoutLongToken";

    /**
     * 更新个人信息
     */
    public static final String UPDATE_PERSON_INFO = "/v3/user/updatePerInfoAppCommit";

    /**
     * 获取WPS预览链接
     */
    public static final String GET_WPS_URL = "/wps/preview/v1/url";

    /** 获取首页弹窗 */
    public static final String GET_ADVERT_PAGE = "/v3/homePopBizV2/queryHomePopBiz";

    /**
     * 获取首页弹窗
     */
    public static final String GET_ADVERT_PAGE_NEW = "/homePopBizV2/queryHomePopBizForRecommend";

    /**
     * 弹窗若干天内不再显示
     */
    public static final String NO_POPPING_SHOW = "/homePopBizV2/noPoppingInFewDays";

    /**
     * 获取刷脸开关
     */
    public static final String GET_WST_FACE_SWITCH = "/faceVerify/queryFaceVerifySwitchAndroid";

    /**
     * 查询可能想要办理的接口入口
     */
    public static final String GET_SUPPOSE_YOU_TO_DO = "/v3/home/guessService";

    /**
     * 查询天气信息
     */
    public static final String GET_HOME_WEATHER = "/v3/home/getWeather";

    /** 查询首页地区特色栏目 */
    public static final String GET_HOME_COUNTY_CITY = "/v3/home/queryAreaSpecColByHomeV3";

    /**
     * 查询社保公积金信息
     */
    public static final String GET_MINE_AREA_INFO = "/v3/my/queryMyJcdSbgjjByToken";

    /** 查询我的菜单列表 */
    public static final String GET_MINE_MENU_LIST = "/v3/myV2/queryMyMenuList";

    /**
     * 查询便民服务列表
     */
    public static final String GET_LOW_SERVICE = "/recommend/queryBmfwLowsList";

    /**
     * 查询首页固定的入口事项
     */
    public static final String GET_HOME_FIXED_SERVICE = "/v3/jgq/queryJgqFwByPage";

    /**
     * 分页查询首页固定的入口事项
     */
    public static final String GET_HOME_FIXED_SERVICE_NEW = "/v3/jgq/queryJgqFwPages";

    /**
     * 查询公安刷脸地区
     */
    public static final String GET_FACE_TIME = "/recommend/queryGonganFaceArea2.do";

    /**
     * 查询首页固定的入口事项消息
     */
    public static final String GET_HOME_MESSAGE_INFO = "/v3/jgq/queryMessagePushLogPages";

    /**
     * 检查扫码内容是否在白名单里面
     */
    public static final String SCAN_WHITE_LIST = "/v3/home/isWhitelist";

    /**
     * 检查是否为特殊码或在白名单里面
     */
    public static final String SCAN_WHITE_LIST_NEW = "/home/isSpecialCodeOrWhitelist";

    /**
     * 根据名称查询电子卡
     */
    public static final String GET_CARD_NAME = "/dzkb/queryDzkByName";

    /**
     * 扫码充电
     */
    public static final String SCAN_POWER = "/home/qrCodeCharging";

    /** 查询轮播图列表 */
    public static final String QUERY_LUNBO_LIST_V2 = "/v3/lunboPhotoV2/queryLunbotuList";
    /**
     * Sibling of QUERY_LUNBO_LIST_V2 on the line above, sharing its lunboPhotoV2 segment. It drops
     * the /v3 prefix and ends in queryLunbotuRecommend instead of queryLunbotuList, so the two
     * strings reach separate endpoints and cannot be swapped by changing the name alone.
     */
    public static final String QUERY_LUNBO_LIST_V2_NEW = "/lunboPhotoV2/queryLunbotuRecommend";
    /**
     * Third lunboPhotoV2 path in a row, this one under /v4 and ending in queryLunbotuListVisitor.
     * Across the three lunboPhotoV2 constants the prefix runs /v3, none, then /v4 in declaration
     * order, so neither position nor name suffix tells a reader which version a value carries.
     */
    public static final String QUERY_LUNBO_LIST_VISITOR = "/v4/lunboPhotoV2/queryLunbotuListVisitor";
    /**
     * 获取轮播列表
     */
    public static final String QUERY_LUNBO_LIST = "/lunboPhoto/queryLunboList";

    /** 城市生活首页 */
    public static final String CITY_LIFE_HOME = "/v3/city/queryPageList.do";

    /** 城市生活轮播图 */
    public static final String CITY_LIFE_BANNER = "/v3/city/queryLifeZoneLbt.do";

    /** 城市生活栏目 */
    public static final String CITY_LIFE_COLUMN = "/v3/city/queryLifeZone.do";

    /** 城市生活九宫格 */
    public static final String CITY_LIFE_NINE = "/v3/city/queryLifeZoneJgg.do";

    /** 获取人脸认证客户端信息 */
    public static final String FACE_GETAUTHCLIENT_INFO = "/v2/faceVerify/getAuthClientInfo";

    /** 人脸验证结果 状态*/
    public static final String FACE_VERIFY_RESULT = "/v3/user/getFaceCertificateStateAllNew";
    /**
     * Path for the privacy agreement version query. It is served under the tbsdtDict segment
     * rather than the /dict or /v2/user paths used by GET_DICT and USER_DICT_INFO, and it has no
     * version prefix.
     */
    public static final String GET_PRIVACY_VERSION = "/tbsdtDict/queryPrivacyAgreementVersion";

    /** 查询服务推荐列表 */
    public static final String GET_SERVICE_RECOMMEND_LIST = "/serviceRecommend/getServiceRecommendList";

    /** 刷脸校验密码 */
    public static final String USER_CHANGE_PASSWORD = "/v3/user/checkPasswordWithFace";

    /** 修改密码 */
    public static final String USER_CHANGE_PASSWORD_NEW = "/v4/user/updatePwd";

    /** 忘记密码-未登录 */
    public static final String USER_ACCOUNT_GET_INFO_UNLOGIN = "/v3/user/forgetPwdFirstV3";

    /** 忘记密码重置密码 */
    public static final String USER_NEW_PASSWORD = "/v3/user/forgetPwdThirdResetPwdNew";

    /**
     * Maps to /v3/user/checkExt. The last path segment shares no words with the constant name, so
     * look this endpoint up by its string rather than by the name.
     */
    public static final String WAUTH_CHECK_IDCARD = "/v3/user/checkExt";

    /** 校验短信验证码并绑定新手机号 */
    public static final String CHANGE_NEW_PHONE = "/v3/user/checkSmsCodeBindPhoneNew";

    /** 校验短信验证码并绑定新手机号 */
    public static final String CHANGE_NEW_PHONE_NEW = "/v4/user/checkSmsCodeBindPhoneNew";

    /** 校验短信验证码 */
    public static final String CHANGE_MSG_CODE_CARD_NEW = "/v4/user/checkSmsCodeNew";

    /** 忘记密码校验短信验证码 */
    public static final String CHANGE_MSG_CODE_CARD = "/v3/user/forgetPwdSecondCheckSmsCodeNew";

    /** 忘记密码(已登录) */
    public static final String USER_ACCOUNT_GET_INFO_LOGIN = "/v3/user/forgetPwdFirstLoggerInV3";

    /**  获取绑定手机号的短信验证码（绑定手机号） */
    public static final String CHANGE_PHONE_FIRST = "/v3/securityPassWord/perBindPhoneFirst";

    /**  修改手机号四要素校验 */
    public static final String ID_CARD_VERIFY = "/v3/user/checkModifyPhoneForFour";

    /**  无证件用户校验短信验证码 */
    public static final String CHANGE_MSG_CODE_NO_CARD = "/v3/user/checkSmsCodeNewForNoIde";

    /**  无证件用户校验短信验证码 */
    public static final String CHANGE_MSG_CODE_NO_CARD_NEW = "/v4/user/checkSmsCodeNewForNoIde";

    /**  按token发送短信验证码 */
    public static final String CHANGE_MSG_CODE_NO_CARD_BY_TOKEN = "/v3/user/sendSmsCodeByTokenNew";

    /**  无证件用户重置密码 */
    public static final String USER_NEW_PASSWORD_NOCARD = "/v9/pxgz/lnuwuBvhEngTnbJeRoq";

    /** 无手机号用户绑定手机号 */
    public static final String USER_BIND_PHONE = "/v2/user/noPhoneBindPhoneNo";

    /** 修改手机号校验短信验证码 */
    public static final String USER_CHANGE_PHONE = "/v2/user/changePhoneFirstCheckSmsCode";

    /** 修改手机号提交 */
    public static final String USER_QUERY_CHANGE_PHONE = "/v2/user/changePhoneSubmit";

    /** 刷脸绑定手机号 */
    public static final String ACCOUNT_BIND_FACE = "/user/checkFaceBindPhone";

    /** 短信验证码绑定手机号 */
    public static final String ACCOUNT_BIND_PHONE = "/user/checkSmsCodeBindPhone";

    /**
     * 我的全部服务项名称跳转
     */
    public static final String ALL_SERVICE_ID_JUMP = "/v3/recommend/queryBmfwByXzqhbmAndId.do";

    /**  获取搜索标签列表 */
    public static final String GET_SEARCH_ALL_SERVICE = "/v3/searchLabel/getLabelList";

    /**  查询首页推荐服务项 */
    public static final String HOME_RECOMMEND_SERVICE_NEW = "/v3/home/queryHomeRecommendedServiceNewV3";

    /**  查询首页推荐服务项 */
    public static final String HOME_RECOMMEND_SERVICE_NEW_NEW = "/home/queryHomeRecommendGrid";
    /**
     * Visitor variant placed beside the two home recommendation constants above. It keeps the
     * /v3/home prefix of HOME_RECOMMEND_SERVICE_NEW, while HOME_RECOMMEND_SERVICE_NEW_NEW drops
     * it, so the three values differ in both prefix and final segment.
     */
    public static final String HOME_RECOMMEND_SERVICE_VISITOR = "/v3/home/queryHomeServiceVisitor";

    /**
     * First of four related ftpz paths. This one and the next sit under /v3 and end in queryftpzBj
     * and queryftpzFz, while the two after them drop the /v3 prefix. SAVE_FTPZ further down shares
     * the ftpzFz segment with the three ftpzFz query constants.
     */
    public static final String GET_SPACE_HALL_SERVICE = "/v3/ftpzBj/queryftpzBj";
    /**
     * The ftpzFz query with no suffix on its name, at /v3/ftpzFz/queryftpzFz.
     * GET_SPACE_MENU_SERVICE_V3 and GET_SPACE_MENU_SERVICE_V4 below are separate endpoints, not
     * aliases of this one.
     */
    public static final String GET_SPACE_MENU_SERVICE = "/v3/ftpzFz/queryftpzFz";
    /**
     * Despite the V3 suffix in the name, the path has no /v3 prefix. Its version marker sits
     * instead at the end of the last segment, queryftpzFzV3New.
     */
    public static final String GET_SPACE_MENU_SERVICE_V3 = "/ftpzFz/queryftpzFzV3New";
    /**
     * The name ends in V4 while the path ends in queryftpzFzV5, so the suffix on a constant name
     * does not tell which numbered endpoint it targets. Callers receive exactly the string held
     * here.
     */
    public static final String GET_SPACE_MENU_SERVICE_V4 = "/ftpzFz/queryftpzFzV5";

    /** 根据行政区划查询便民服务 */
    public static final String GET_MINE_FOUND_SERVICE_JUMP = "/v3/myV2/queryBmfwByZzqhbm";

    /**  保存 ftpz 配置 */
    public static final String SAVE_FTPZ = "/ftpzFz/saveftpzFzV3";

    /** 获取我的页背景图片 */
    public static final String GET_MINE_BACKGROUND = "/v3/myV2/getMyBackgroundImageList";

    /** 保存社保公积金配置*/
    public static final String SAVE_MINE_AREA_INFO = "/v3/myV2/saveMyJcdSbgjj";

    /** 查询账户信息列表*/
    public static final String GET_MINE_AREA_PAY_LIST = "/v3/myV2/queryJcdZhxxList";


    /**  查看反馈原因 */
    public static final String PERSONAL_FEEDBACK = "/feature/findCheckbox";

    /**  提交反馈原因 */
    public static final String PERSONAL_REASON_FEEDBACK = "/feature/saveFeedback";

    /**  查询个性化推荐开关状态 */
    public static final String PERSONALITY_SWITCH_QUERY = "/feature/querySwitch";

    /**  设置个性化推荐开关状态 */
    public static final String PERSONALITY_SET_SWITCH = "/feature/setSwitch";

    /**  猜你想办 */
    public static final String PERSONALITY_SUPPOSE_TODO = "/feature/queryGuessService";

    /**  获取开屏图片列表 */
    public static final String HOME_GUIDE_AD = "/v3/kpPhoto/getKpPhotoList";


    /** 刷脸认证 */
    public static final String GET_FACE_VERIFY = "/v2/user/wstFaceCertificate";

    /** 获取服务授权开关 */
    public static final String GET_USER_AUTHORITY_SWITCH = "/serviceAuthorization/getServiceAuthSwitch";

    /** 查询用户所有权限 */
    public static final String GET_USER_ALL_AUTHORIZE_INFO = "/serviceAuthorization/queryUserServiceAuthByToken";

    /** 根据serviceId 查询所需权限 */
    public static final String GET_SERVICE_ID_AUTHORIZE = "/serviceAuthorization/queryServiceNeedRoleByServiceId";

    /** 保存权限 */
    public static final String SAVE_SERVICE_ID_AUTHORIZE_NEW = "/serviceAuthorization/saveUserServiceAuth";

    /** 取消权限 */
    public static final String DELETE_SERVICE_AUTHORIZE_NEW = "/serviceAuthorization/releaseUserServiceAuth";

    /** 查询授权信息 */
    public static final String AKM_AUTHORIZATION_MESSAGE = "/prov-city-rest/authorization/getAuthorizationInfo";

    /** 同意或拒绝授权 */
    public static final String AKM_IS_AUTHORIZATION = "/prov-city-rest/authorization/passOrReject";

    /** 根据id查询推荐服务 */
    public static final String AKM_ID_GET_SERVICE = "/akmSjUser/recommensvc/getRecommendServiceById";

    /**
     * 查询全部便民服务
     */
    public static final String GET_ALLSERVICE_D = "/v3/recommend/queryBmfwByAllList.do";

    /**
     * 查询全部便民服务
     */
    public static final String QUERY_BMFW_ALL_V2 = "/recommend/queryBmfwByAllListV2.do";

    /**
     * 查询特色资源的相关信息
     */
    public static final String GET_SPECIALS_SERVICE = "/v3/operatingSite/getOperatingSite";

    /** 查询城市生活隐藏配置 */
    public static final String QUERY_CITY_LIFE_HIDE = "/v3/operatingSite/getOperatingSiteV3";


    /**
     * 更新推荐服务
     */
    public static final String UPDATE_SERVICE_D = "/recommend/updateDyBmfwForAppV3D";

    /**
     * 获取 ticket
     */
    public static final String CSJ_GET_TICKET = "/v2/nation/h5trust/getTicket";

    /**
     * 授权刷脸校验
     */
    public static final String CA_VERIFY_FACE = "/empower/verifyFace.do";


    /** 根据申请编号查询申请信息 */
    public static final String CA_CODE_GET_CA_INFO = "/jzsq/getApplyInfoByApplyNum.do";

    /** 提交授权结果 */
    public static final String CA_AUTH_RESULT = "/jzsq/commitAuthResult.do";


    /** 提交服务的收藏 */
    public static final String CHANGE_MY_COLLECT_STATUS = "/myCollect/addOrDelCollectByServiceId";

    /** 查询服务是否收藏 */
    public static final String QUERY_MY_COLLECT_STATUS = "/myCollect/checkServiceIsCollect";

    /** 查询用户收藏列表 */
    public static final String QUERY_MY_COLLECT_LIST = "/myCollect/pageMyCollectList";

    /** 删除所有的收藏 */
    public static final String DELETE_ALL_COLLECT_SERVICE = "/myCollect/cleanMyCollect";


    /** 校验 token */
    public static final String CHECK_YOURSELF_TOKEN = "/faceVerify/accessCheckToken";
    /**
     * Many constants share the /v3/securityPassWord prefix, both in this group and at scattered
     * places below, such as CHANGE_PHONE_FIRST, the SET_SAFE_PWD entries and the WINPUT_SAFEPWD
     * entries. Each literal spells the prefix out in full and none is built from a shared base, so
     * a change to that prefix has to be made in every such constant separately.
     */
    public static final String SAVE_SAFE_PWD = "/v3/securityPassWord/saveSecurityPassWord";
    /**
     * Read counterpart to UPDATE_SAFE_PWD_STATUS on the next line. Both paths end in
     * SecuritySwitch, one prefixed get and the other update.
     */
    public static final String GET_SECURITY_SWITCH = "/v3/securityPassWord/getSecuritySwitch";
    /**
     * The constant name says status, but the path segment is updateSecuritySwitch, which pairs it
     * with GET_SECURITY_SWITCH rather than with any status endpoint.
     */
    public static final String UPDATE_SAFE_PWD_STATUS = "/v3/securityPassWord/updateSecuritySwitch";

    /** 校验安全密码 */
    public static final String CHECK_SAFE_PWD = "/v3/securityPassWord/checkSecurityPassWord";

    /** 校验安全密码短信验证码 */
    public static final String CHECK_SAFE_PWD_SMS_CODE = "/v3/securityPassWord/checkSecurityPassWordSmsCode";

    /** 安全密码发送短信验证码 */
    public static final String GET_SAFE_PWD_MSG = "/v3/securityPassWord/sendSmsCodeByToken";

    /** 无证件用户修改手机号校验 */
    public static final String CHANGE_PHONE_NO_CARD = "/v3/user/checkModifyPhoneForNoIde";

    /** 无证件用户绑定新手机号校验短信验证码 */
    public static final String CHANGE_PHONE_CODE_NO_CARD = "/v3/user/checkSmsCodeBindPhoneNewForNoIde";

    /** 校验未认证 token */
    public static final String SECURITY_CHECK_TOKEN = "/v3/securityPassWord/checkUnCertifiedToken";

    /** 获取未认证 token */
    public static final String GET_SAFEPWD_UNCERTIFIEDTOKEN = "/v3/securityPassWord/getUnCertifiedToken";

    /** 通过安全密码绑定手机号 */
    public static final String CHANGE_PHONE_THIRD = "/v3/securityPassWord/perBindPhoneBySafePwd";

    /** 安全密码认证通知 */
    public static final String CHANGE_PHONE_SECOND = "/v3/securityPassWord/safePwdCertificateNotice";

    /** 校验证件号 */
    public static final String SECURITY_SET_FIRST = "/v3/securityPassWord/checkCardNo";

    /** 校验短信验证码 */
    public static final String SECURITY_SET_SECOND = "/v3/securityPassWord/checkSmsCode";

    /** 通过证件设置新安全密码 */
    public static final String SECURITY_SET_THIRD = "/v3/securityPassWord/setByCard";

    /** 发送验证码 */
    public static final String SECURITY_SEND_MESSAGE = "/v3/securityPassWord/sendSmsCodeByBizNo";

    /** 重置密码 */
    public static final String SECURITY_RESET = "/v3/securityPassWord/resetSecurityPassword";

    /** 简项模式获取 mid */
    public static final String UPDATE_MID = "/uccpAuth/netCertificate/getMidWithSimplePattern";

    /** 网证核验 */
    public static final String GET_WAUTH_ACCESSTOKEN = "/v1/netCertificate/verifyWithNetIdCardWithForced";

    /** 网证核验并登录 */
    public static final String LOGIN_WAUTH = "/v1/netCertificate/verifyWithNetIdCardAndLogin";

    /** 网证登录 */
    public static final String LOGIN_WITH_WAUTH = "/uccpAuth/netCertificate/loginWithNetIdCard";

    /** 根据 fvtoken 重置 mid */
    public static final String CHANNEL_NETCERT_COMPLETE = "/uccp/v1/netCertificate/resetMidByFvtokenAndvalidInfo  ";

    /** 用户名密码登录 */
    public static final String NEW_LOGIN_BYUSERNAMEANDPWD = "/user/loginByNamePwdCheckPhoneNo";

    /** 用户名密码登录(0229版) */
    public static final String NEW_LOGIN_BYUSERNAMEANDPWD0229 = "/v3/user/personLoginByUsernameAndPwdLongToken0229";

    /** 电子社保卡登录 */
    public static final String ESSC_LOGIN_NEW = "/v3/user/getTokenByCredentNoLongTokenEssc";

    /** 电子社保卡获取 dataToken */
    public static final String ES_LOGIN_GET_LINK = "/sbk/getDataTokenEssc";

    /** 电子社保卡 dataToken 登录 */
    public static final String ES_LOGIN_NEW = "/sbk/loginByDataTokenEssc";

    /** 登录授权---非可信环境下获取风控回调 */
    public static final String FACE_SAFE_LOGIN = "/user/distrustAuthCallback";

    /** 根据证件号获取长 token */
    public static final String FACE_LOGIN_GET_TOKEN = "/v3/user/getTokenByCredentNoLongTokenNew";

    /** 刷脸认证结果(拉取) */
    public static final String FACE_PHONE_WQT_LOGIN = "/v3/user/getFaceCertificateStateAllNewForPull";

    /** 非可信设备网证登录 */
    public static final String DEVICE_PHONE_WQT_LOGIN = "/v3/user/untrustedDeviceLongTokenForNetCertificate";

    /** 非可信设备登录 */
    public static final String DEVICE_VERIFY_LOGIN = "/v2/login/untrustedDeviceLongToken";

    /** 登录设备信息列表 */
    public static final String DEVICE_VERIFY = "/user/loginInfoList";

    /** 设备列表 */
    public static final String TOKEN_GET_DEVICE_LIST = "/user/devicesList";

    /** 移除设备 */
    public static final String REMOVE_DEVICE_VERIFY = "/user/removeDevice";

    /** 移除设备 */
    public static final String REMOVE_DEVICE_VERIFY_TEST = "/user/removeDevice20260205";

    /** 获取 ticket */
    public static final String GET_TICKET = "/uccp-user/appSystemBusiness/captcha/getTicket.do";

    /** 根据行政区划获取城市配置 */
    public static final String GET_CITY_PZGL_BY_XZQH = "/common/getCityPzglByXzqh";

    /** 设置安全密码第一步 */
    public static final String SET_SAfE_PWD_FIRST = "/v3/securityPassWord/setSecurityPassWordFirst";

    /** 设置安全密码第二步 */
    public static final String SET_SAFE_PWD_SECOND = "/v3/securityPassWord/setSecurityPassWordSecond";

    /** 线下设置安全密码 */
    public static final String SET_SAFEPWD_OFFLINE = "/v3/securityPassWord/safePwdSetByOffline";

    /**  查询是否存在 ssqd */
    public static final String QUERY_IS_EXIST_SSQD = "/zwfwRest/queryIsExistSsqd";

    /**  查询是否存在 ssqd */
    public static final String GET_IS_EXISTED = "/ssqd/isExistSsqd.do";

    /**  提交服务评价 */
    public static final String SUBMIT_SERVICE_EVALUATION = "/v3/serviceIntroduceV2/saveServiceEvaluate";

    /**  服务评价列表 */
    public static final String GET_SERVICE_EVALUATION_LIST = "/v3/serviceIntroduceV2/queryServiceEvaluatePage";

    /**  服务评价列表 */
    public static final String SERVICE_EVALUATION_LIST = "/v3/serviceIntroduceV2/queryServiceEvaluatePageV2";

    /**  服务平均评分 */
    public static final String GET_SERVICE_EVALUATION_SCORE = "/v3/serviceIntroduceV2/queryAvgEvaluateByService";

    /**  查询签约场景方式 */
    public static final String SERVICE_SCENE = "/recommend/querySignSceneMethod.do";

    /**  获取旗舰店列表 */
    public static final String GET_FLAGSHIP_INFO = "/v3/qjd/qjdInfo/getAppQjdList";

    /**  查询积分总数 */
    public static final String QUERY_GROWTH_SCORE = "/v2/integral/getIntegralUserSum";

    /**  一键登录 */
    public static final String JPUSH_LOGIN = "/v3/oneClickLogin/oneClickLogin";

    /**  一键登录（业务号） */
    public static final String JPUSH_LOGIN_UNTRUST = "/v3/oneClickLogin/loginByBizNo";

    /** 分页查询部门 */
    public static final String GET_DEPTPAGE = "/zwfwRest/queryDeptPage";

    /** 满意度是否可以填写 */
    public static final String SERVICE_EVALUATION_EXIST = "/serviceIntroduceV2/queryServiceEvaluateBool";

    /** 相关问题列表 */
    public static final String SERVICE_QUESTION_LIST = "/v3/serviceIntroduceV2/queryServiceHelpList";

    /** 服务常见问题列表 */
    public static final String SERVICE_HELP_LIST = "/serviceTrouble/queryServiceTroubleList";

    /** 服务是否有常见问题 */
    public static final String SERVICE_SHOW_QUESTION = "/serviceTrouble/checkIsHasServiceTrouble";

    /** 帮助列表 */
    public static final String QUERY_HELP_PAGE_LIST = "/v3/help/queryPageList.do";

    /** 我的评价 */
    public static final String SERVICE_EVALUATION_MY = "/v3/serviceIntroduceV2/queryServiceMyEvaluatePage";

    /** 查询关联服务 */
    public static final String GUESS_RETENTED_SERVICE = "/feature/queryAssociationService";

    /** 查询关联服务 */
    public static final String GUESS_RETENTED_SERVICE_NEW = "/feature/queryAssociationServiceV2";

    /** 猜你想办反馈 */
    public static final String GUESS_YOU_WANT_FEEDBACK = "/feature/feedback";

    /** 首页猜你想办 */
    public static final String PERSONALITY_SUPPOSE_TODO_HOME = "/home/feature/queryGuessService";

    /** 查询上次的行政区划 */
    public static final String QUERY_HOME_LAST_TIME = "/feature/queryLastXzqhbm";

    /** 分页查询实施清单 */
    public static final String GET_MPLEMENTBYPAGEINCLUDEDOWNFORWST = "/zwfwRest/queryImplementByPageIncludeDownForWst";

    /** 服务限流校验 */
    public static final String GET_ISALLOWED = "/serviceRateLimit/isAllowed";

    /** 查询不排队服务 */
    public static final String GET_SERVICE_WAITING_INFO = "/appConfig/queryNoQueueService";

    /** 引导页 设置类型 */
    public static final String HOME_SETTING_GUIDE_TYPE = "/v3/home/getZhBack";

    /** 刷新设备映射 */
    public static final String SAVE_DEVICE_ID = "/deviceMapping/refreshMapping";

    /** 查询行政区锁定状态 */
    public static final String QUERY_LOCK = "/medalWall/queryXzqLock";

    /** 校验用户登录间隔 */
    public static final String HOME_CHECK_LOGIN = "/medalWall/checkUserLoginInterval";

    /** 是否强制刷脸 */
    public static final String CHECK_FACE_VERIFILY = "/v2/faceVerify/isForcedVerify";

    /** 系统最新版本号 */
    public static final String GET_LASTED_VERSION = "/appVersion/getLastedVersion";

    /** 扫码统一登录 */
    public static final String SCAN_UNIFY_LOGIN = "/user/scanLogin";

    /** 查询授权 IP */
    public static final String GET_EMPOWER_IP = "/home/queryEmpowerIp";

    /** 查询关怀模式状态 */
    public static final String GET_CARE_MODEL_STATE = "/v3/careModel/queryCareModelState";

    /** 更新关怀模式状态 */
    public static final String UPDATE_CARE_MODEL_STATE = "/v3/careModel/updateCareModelState";

    /** 获取收银台 */
    public static final String GET_CHECKOUT_TABLE = "/pay/doPayFront.do";

    /** 服务点击统计 */
    public static final String STATISTICS_CLICK_SERVICES = "/collect/clickServiceLog";

    /** 服务点击统计 */
    public static final String STATISTICS_CLICK_SERVICES_URL = "/collect/clickServiceLogAkm";

    /** 服务关闭统计 */
    public static final String STATISTICS_STOP_SERVICES = "/collect/closeServiceLog";

    /** 能力点击统计 */
    public static final String STATISTICS_WST_ABILITY = "/collect/clickWstAbilityLog";

    /** 点击事件统计 */
    public static final String SEND_CLICK_EVENT = "/collect/clickEventLog";

    /** 校验服务名称 */
    public static final String CHECK_WQT_SERVICE = "/wqt/checkServiceName";

    /** 注册发送 */
    public static final String REG_SEND = "/uaf/reg/send";

    /** 注册接收 */
    public static final String REG_RECEIVE = "/uaf/reg/receive";

    /** 认证接收 */
    public static final String UAF_AUTH = "/uaf/auth/receive";

    /** 申请网号 */
    public static final String WINPUT_SEND_CODE = "/netNumberVerify/applyUentranceIdentity";

    /** 网号校验 */
    public static final String WINPUT_VERIFY_IDENTITY = "/netNumberVerify/verifyUentranceIdentity";

    /** 网号更新校验 */
    public static final String WINPUT_UPDATE_IDENTITY = "/netNumberVerify/verifyUpdateUentranceIdentity";

    /** 网号登录 */
    public static final String WINPUT_CODE_LOGIN = "/netNumberVerify/loginUentranceIdentity";

    /** 网号认证 */
    public static final String WINPUT_CODE_VERTIFY = "/netNumberVerify/authUentranceIdentity";

    /** 网号设置安全密码初始化 */
    public static final String WINPUT_SAFEPWD_INIT = "/v3/securityPassWord/setByUentranceIdentityBizInit";

    /** 网号设置安全密码 */
    public static final String WINPUT_SAFEPWD_SET = "/v3/securityPassWord/setByUentranceIdentityBiz";

    /** 网证设置安全密码初始化 */
    public static final String WINPUT_SAFEPWD_FVTOKEN = "/v3/securityPassWord/setByNetCertificateBizInit";

    /** 网证设置安全密码 */
    public static final String WINPUT_SAFEPWD_SET_BIZNO = "/v3/securityPassWord/setByNetCertificateBiz";


    /** 获取应用开关 */
    public static final String GET_WST_WAUTH_SWITCH = "/faceVerify/queryAppSwitch";

    /** 获取应用开关 */
    public static final String GET_WST_WAUTH_SWITCH0312 = "/faceVerify/queryAppSwitch0312";

    /** 查询首页电子卡包 */
    public static final String GET_DZKB_INFO = "/home/queryHomeDzkbByXzqhCode";

    /** 查询是否绑定 */
    public static final String JUDGE_CARD_BIND = "/dzkb/judgeIsBind";

    ////////////////////////////////////蚌埠巴士一卡通///////////////////////////////////////
    /** 公交卡充值 */
    public static final String BENGBU_BUSCARDCHARGE = "/bengbu/busCardRecharge";
}
