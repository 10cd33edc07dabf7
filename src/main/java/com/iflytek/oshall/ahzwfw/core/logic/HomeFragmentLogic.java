/*
 * Turns clicks on home-screen items into navigation. Each method takes the current activity and
 * one model item and usually records a statistics event through a new WstBuriedHelper. It then
 * reads the item's jump-type string to pick one route: open CrossActivity (or TouristWebActivity
 * for visitors) with the URL in extra_url, pass the item's service object to the
 * ClickServiceHandler singleton with a click-source tag, resolve a service id through a
 * ServiceIDJumpHandler builder, or start a native screen by class name. The class holds no state,
 * so calls are independent; unknown jump types and blank targets end the click with no feedback.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.FlagshipInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCountryCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomePeopleNewServiceActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristWebActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 *
 * Description : 首页接口跳转业务层
 */
public class HomeFragmentLogic {

    /**
     * 处理 轮播图 点击
     *
     * @param activity
     * @param wstServiceInfo
     */
    public void clickBanner(Activity activity, WstServiceInfo wstServiceInfo) {
        // The event is logged before the isJump test, so banners that do not navigate are still
        // counted.
        if (activity != null && wstServiceInfo != null) {
            // 埋点
            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
            wstBuriedHelper.wstStatistical(activity, "1007", wstServiceInfo.getId(), "", wstServiceInfo.getIsGxh());
            if ("0".equals(wstServiceInfo.getIsJump())) {
                return;
            }
            if ("0".equals(wstServiceInfo.getJumpType())) {
                String url = wstServiceInfo.getJumpUrl();
                if (WstStringUtils.isNotBlank(url) &&
                        (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent serviceIntent = new Intent(activity, CrossActivity.class);
                    serviceIntent.putExtra("extra_url", url);
                    serviceIntent.putExtra("serviceName", wstServiceInfo.getCdName());
                    activity.startActivity(serviceIntent);
                }
            } else if ("1".equals(wstServiceInfo.getJumpType())) {

                // Type "1" opens the nested service object with source wst_home_lunbo; if there is
                // no such object, nothing happens.
                if (wstServiceInfo.getBsdtBmfwVo() != null) {
                    ClickServiceHandler.getInstance().clickService(activity, wstServiceInfo.getBsdtBmfwVo(), "wst_home_lunbo");
                }
            } else if ("2".equals(wstServiceInfo.getJumpType())) {
                // Type "2" uses the second URL with isBmzx set to "1", with no scheme check and no
                // serviceName; any other type does nothing after the event.
                if(WstStringUtils.isNotBlank(wstServiceInfo.getJumpUrl2())) {
                    Intent serviceIntent1 = new Intent(activity, CrossActivity.class);
                    serviceIntent1.putExtra("isBmzx", "1");
                    serviceIntent1.putExtra("extra_url", wstServiceInfo.getJumpUrl2());
                    activity.startActivity(serviceIntent1);
                }

            }

        }
    }

    /**
     * 未登录 跳转轮播图的处理
     *
     * @param activity
     * @param wstServiceInfo
     */
    public void clickBannerVisitor(Activity activity, WstServiceInfo wstServiceInfo) {

        // Visitor variant of clickBanner: the routing is the same, but no statistics event is
        // recorded and web pages open in TouristWebActivity.
        if (activity != null && wstServiceInfo != null) {
            if ("0".equals(wstServiceInfo.getIsJump())) {
                return;
            }
            if ("0".equals(wstServiceInfo.getJumpType())) {
                String url = wstServiceInfo.getJumpUrl();
                if (WstStringUtils.isNotBlank(url) &&
                        (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent serviceIntent = new Intent(activity, TouristWebActivity.class);
                    serviceIntent.putExtra("extra_url", url);
                    serviceIntent.putExtra("serviceName", wstServiceInfo.getCdName());
                    activity.startActivity(serviceIntent);
                }
            } else if ("1".equals(wstServiceInfo.getJumpType())) {
                if(wstServiceInfo.getBsdtBmfwVo() != null) {
                    // Services flagged isLogin "1" are not opened for visitors; the click simply
                    // returns.
                    if ("1".equals(wstServiceInfo.getBsdtBmfwVo().getIsLogin())) {
                        return;
                    }
                    ClickServiceHandler.getInstance().clickService(activity, wstServiceInfo.getBsdtBmfwVo(), "wst_home_lunbo");
                }
            } else if ("2".equals(wstServiceInfo.getJumpType())) {
                if(WstStringUtils.isNotBlank(wstServiceInfo.getJumpUrl2())) {
                    Intent serviceIntent1 = new Intent(activity, TouristWebActivity.class);
                    serviceIntent1.putExtra("isBmzx", "1");
                    serviceIntent1.putExtra("extra_url", wstServiceInfo.getJumpUrl2());
                    activity.startActivity(serviceIntent1);
                }

            }

        }
    }

    /**
     * 首页城市生活点击
     *
     * @param activity
     * @param homeCityInfo
     */
    public void clickCityLife(Activity activity, HomeCityInfo homeCityInfo) {
        // 跳转 1 服务ID 2 H5链接 3 内部跳转
        if (activity != null && homeCityInfo != null) {

            // A blank jump type ends the click; within each type, the target field must be
            // non-blank, except in the H5 branch.
            if (WstStringUtils.isNotBlank(homeCityInfo.getJumpType())) {
                if ("1".equals(homeCityInfo.getJumpType())) {
                    if(WstStringUtils.isNotBlank(homeCityInfo.getServiceId())) {

                        new ServiceIDJumpHandler(activity).
                            setClickSource("wst_home_cssh").
                            setServiceId(homeCityInfo.getServiceId()).
                            build();
                    }
                } else if ("2".equals(homeCityInfo.getJumpType())) {
                        // The condition tests the jump type, already known to be "2", so whatever
                        // getH5Url holds, blank included, is passed on as extra_url.
                        if(WstStringUtils.isNotBlank(homeCityInfo.getJumpType())) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("extra_url", homeCityInfo.getH5Url());
                            activity.startActivity(intent);
                        }
                } else if ("3".equals(homeCityInfo.getJumpType())) {

                    if (WstStringUtils.isNotBlank(homeCityInfo.getAndroidUrl())) {
                        try {
                            // getAndroidUrl must be a fully qualified activity class name. An
                            // unknown name throws ClassNotFoundException, and an activity not
                            // declared in the manifest throws ActivityNotFoundException; both are
                            // caught and printed, so the click just does nothing.
                            Class clazz = Class.forName(homeCityInfo.getAndroidUrl());
                            Intent nativeIntent = new Intent(activity, clazz);
                            activity.startActivity(nativeIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }


    /**
     * 首页城市生活点击（新接口）
     *
     * @param activity
     * @param homeCityInfo
     */
    public void clickCityLifeNew(Activity activity, SpecialsServiceInfo.ServiceBean homeCityInfo) {
        // 跳转 1 服务ID 0 H5链接 3 内部跳转
        if (activity != null && homeCityInfo != null) {

            // Follows the same flow as clickCityLife for the newer service bean, but reads
            // different fields: getFwId holds the service id and getJumpUrl the web address.
            if (WstStringUtils.isNotBlank(homeCityInfo.getJumpType())) {
                if ("1".equals(homeCityInfo.getJumpType())) {
                    if(WstStringUtils.isNotBlank(homeCityInfo.getFwId())) {

                        new ServiceIDJumpHandler(activity).
                            setClickSource("wst_home_cssh").
                            setServiceId(homeCityInfo.getFwId()).
                            build();
                    }
                } else if ("0".equals(homeCityInfo.getJumpType())) {
                        // As in clickCityLife, only the jump type is tested here, so getJumpUrl is
                        // passed on as it is.
                        if(WstStringUtils.isNotBlank(homeCityInfo.getJumpType())) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("extra_url", homeCityInfo.getJumpUrl());
                            activity.startActivity(intent);
                        }
                } else if ("3".equals(homeCityInfo.getJumpType())) {

                    if (WstStringUtils.isNotBlank(homeCityInfo.getAndroidUrl())) {
                        try {
                            Class clazz = Class.forName(homeCityInfo.getAndroidUrl());
                            Intent nativeIntent = new Intent(activity, clazz);
                            activity.startActivity(nativeIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }


    /**
     * 中部三个服务点击
     *
     * @param activity
     * @param serviceInfo
     */
    public void clickMiddleService(Activity activity, ServiceInfo serviceInfo, boolean isMore) {
        if (activity != null && serviceInfo != null) {
            //  更多服务
            if ("更多服务".equals(serviceInfo.getFwmc()) && isMore) {
                WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                wstBuriedHelper.wstStatistical(activity, "1004");
                Intent intent = new Intent(activity, HomePeopleNewServiceActivity.class);
                activity.startActivity(intent);
            } else { // 3个服务
                WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                // Unlike clickBanner, the item id goes in the third argument, and the second
                // argument is left empty.
                wstBuriedHelper.wstStatistical(activity, "1003", "", serviceInfo.getId(), serviceInfo.getIsGxh());
                ClickServiceHandler.getInstance().
                    clickService(activity,
                        serviceInfo,
                        "wst_home_tjfw");
            }
        }
    }

    /**
     * 中部三个服务点击,未登录
     *
     * @param activity
     * @param serviceInfo
     */
    public void clickMiddleServiceVisitor(Activity activity, ServiceInfo serviceInfo, boolean isMore) {
        if (activity != null && serviceInfo != null) {
            //  更多服务
            if ("更多服务".equals(serviceInfo.getFwmc()) && isMore) {
                WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                wstBuriedHelper.wstStatistical(activity, "1004");
                Intent intent = new Intent(activity, HomePeopleNewServiceActivity.class);
                activity.startActivity(intent);
            } else { // 3个服务
                ClickServiceHandler.getInstance().
                    clickService(activity,
                        serviceInfo,
                        "wst_home_tjfw");
            }
        }
    }

    /**
     * 首页消息点击
     *
     * @param activity
     * @param homeMessageInfo
     */
    public void clickMessage(Activity activity, HomeMessageInfo homeMessageInfo) {
        // Event 1005 is recorded for every non-null message. A non-blank name routes to
        // getJumpUrl2 with isBmzx set. Otherwise getIsShowDetails decides: "1" opens getValue as a
        // URL, "2" treats getValue as a service id, and any other value does nothing.
        if (activity != null && homeMessageInfo != null) {
            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
            wstBuriedHelper.wstStatistical(activity, "1005");
            if (WstStringUtils.isNotBlank(homeMessageInfo.getName())) {

                if(WstStringUtils.isNotBlank(homeMessageInfo.getJumpUrl2()))  {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("isBmzx", "1");
                    intent.putExtra("extra_url", homeMessageInfo.getJumpUrl2());
                    activity.startActivity(intent);
                }

            } else {

                if ("1".equals(homeMessageInfo.getIsShowDetails())) {//是 否 是否进入app消息 是，否 h5链接
                    if (WstStringUtils.isNotBlank(homeMessageInfo.getValue())) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", homeMessageInfo.getValue());
                        activity.startActivity(intent);
                    }
                } else if("2".equals(homeMessageInfo.getIsShowDetails())){

                    //服务id
                    if(WstStringUtils.isNotBlank(homeMessageInfo.getValue())) {

                        new ServiceIDJumpHandler(activity).
                            setClickSource("wst_message").
                            setServiceId(homeMessageInfo.getValue()).
                            build();
                    }
                }
            }
        }

    }

    /**
     * 首页消息更多
     *
     * @param activity
     */
    public void clickMessageArrow(Activity activity){
        // The messageId, typeName and title extras are fixed constants, not taken from any message
        // item.
        if(activity == null) return;
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("messageId", "idbmzxct");
        intent.putExtra("typeName", "bmzxct");  // 部门资讯传递 bmzxct
        intent.putExtra("title", "便民资讯");
        activity.startActivity(intent);
    }

    /**
     * 首页消息点击新埋点
     *
     * @param activity
     * @param homeMessageInfo
     */
    public void clickMessageNew(Activity activity, HomeMessageInfo homeMessageInfo) {
        // Uses the same routing and the same event code, 1005, as clickMessage; the two methods
        // behave identically.
        if (activity != null && homeMessageInfo != null) {
            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
            wstBuriedHelper.wstStatistical(activity, "1005");
            if (WstStringUtils.isNotBlank(homeMessageInfo.getName())) {

                if(WstStringUtils.isNotBlank(homeMessageInfo.getJumpUrl2()))  {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("isBmzx", "1");
                    intent.putExtra("extra_url", homeMessageInfo.getJumpUrl2());
                    activity.startActivity(intent);
                }

            } else {

                if ("1".equals(homeMessageInfo.getIsShowDetails())) {//是 否 是否进入app消息 是，否 h5链接
                    if (WstStringUtils.isNotBlank(homeMessageInfo.getValue())) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", homeMessageInfo.getValue());
                        activity.startActivity(intent);
                    }
                } else if("2".equals(homeMessageInfo.getIsShowDetails())){

                    //服务id
                    if(WstStringUtils.isNotBlank(homeMessageInfo.getValue())) {

                        new ServiceIDJumpHandler(activity).
                            setClickSource("wst_message").
                            setServiceId(homeMessageInfo.getValue()).
                            build();
                    }
                }
            }
        }

    }

    /**
     * 首页定制服务
     *
     * @param activity
     * @param wstServiceInfo
     */
    public void clickFixedService(Activity activity, WstServiceInfo wstServiceInfo) {

        if (activity != null && wstServiceInfo != null) {

            // 埋点
            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
            // Event 1036 carries only the item id. Unlike clickBanner, there is no isJump test,
            // and type "0" accepts any non-blank URL without checking its scheme.
            wstBuriedHelper.wstStatistical(activity, "1036", wstServiceInfo.getId(), "", "");
            if ("0".equals(wstServiceInfo.getJumpType())) {

                if (WstStringUtils.isNotBlank(wstServiceInfo.getJumpUrl())) {
                    Intent serviceIntent = new Intent(activity, CrossActivity.class);
                    serviceIntent.putExtra("extra_url", wstServiceInfo.getJumpUrl());
                    serviceIntent.putExtra("serviceName", wstServiceInfo.getCdName());
                    activity.startActivity(serviceIntent);
                }

            } else if ("1".equals(wstServiceInfo.getJumpType())) {
                // Type "1" hands getBsdtBmfwVo to ClickServiceHandler with source wst_home_jgq;
                // any other type does nothing after the event.
                ClickServiceHandler.getInstance().
                    clickService(activity,
                        wstServiceInfo.getBsdtBmfwVo(),
                        "wst_home_jgq");
            }

        }
    }


    /**
     * 首页特色专题服务点击
     *
     * @param activity
     * @param wstServiceInfo
     */
    public void clickSpecialService(Activity activity, SpecialsServiceInfo.ServiceBean wstServiceInfo) {

        // 埋点
        WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
        // There is no null guard, so callers must pass a non-null item: getId is read before
        // anything else.
        wstBuriedHelper.wstStatistical(activity, "1037", wstServiceInfo.getId(), "", "");
        // Routing matches the three jump types of clickBanner, using source wst_home_tszt and
        // getServiceName as the page title.
        if ("0".equals(wstServiceInfo.getJumpType())) {
            String url = wstServiceInfo.getJumpUrl();
            if (WstStringUtils.isNotBlank(url) &&
                    (url.startsWith("http://") || url.startsWith("https://"))) {
                Intent serviceIntent = new Intent(activity, CrossActivity.class);
                serviceIntent.putExtra("extra_url", url);
                serviceIntent.putExtra("serviceName", wstServiceInfo.getServiceName());
                activity.startActivity(serviceIntent);
            }
        } else if ("1".equals(wstServiceInfo.getJumpType())) {
            if(wstServiceInfo.getBsdtBmfwVo() != null) {
                ClickServiceHandler.getInstance().clickService(activity, wstServiceInfo.getBsdtBmfwVo(), "wst_home_tszt");
            }
        } else if ("2".equals(wstServiceInfo.getJumpType())) {
            if(WstStringUtils.isNotBlank(wstServiceInfo.getJumpUrl2())) {
                Intent serviceIntent1 = new Intent(activity, CrossActivity.class);
                serviceIntent1.putExtra("isBmzx", "1");
                serviceIntent1.putExtra("extra_url", wstServiceInfo.getJumpUrl2());
                activity.startActivity(serviceIntent1);
            }
        }
    }

    /**
     * 旗舰店服务点击
     *
     * @param activity
     * @param flagshipInfo
     */
    public void clickFlagshipService(Activity activity, FlagshipInfo flagshipInfo) {

        // Only the item is null-checked, so callers must supply an activity for either route.
        if (flagshipInfo == null) {
            return;
        }
        String mImgJumpType = flagshipInfo.getJumpType();
        if ("0".equals(mImgJumpType)) {
            Intent flagIntent = new Intent(activity, CrossActivity.class);
            String flagUrl = flagshipInfo.getQjdQueryUrl();
            if (WstStringUtils.isNotBlank(flagUrl)) {
                // areaCode is appended with & when the URL already has a query and with ?
                // otherwise: "page?x=1" becomes "page?x=1&areaCode=" followed by getUpDm(), while
                // "page" becomes "page?areaCode=" followed by it. A blank URL still starts
                // CrossActivity, just without extra_url.
                if (flagUrl.contains("?")) {
                    flagIntent.putExtra("extra_url", flagshipInfo.getQjdQueryUrl() + "&areaCode=" + WstSpHandler.getUpDm());
                } else {
                    flagIntent.putExtra("extra_url", flagshipInfo.getQjdQueryUrl() + "?areaCode=" + WstSpHandler.getUpDm());

                }
            }
            activity.startActivity(flagIntent);
        } else if ("1".equals(mImgJumpType)) {
            if(flagshipInfo.getBsdtBmfwVo() != null) {
                ClickServiceHandler.getInstance().clickService(activity, flagshipInfo.getBsdtBmfwVo(), "wst_home_qjd");
            }
        }

    }

    /**
     * 根据首页配置的主题类别，跳转到全部服务页面
     *
     * @param activity
     */
    public void gotoAllService(Activity activity, String titleName) {
        // Event 1013 is logged. The screen is started for a result with request code 10006, the
        // same code clickCounty uses, so onActivityResult sees both as one request. ztmc is added
        // only when titleName is non-blank.
        if(activity == null) return;
        // 埋点
        WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
        wstBuriedHelper.wstStatistical(activity, "1013");
        Intent intent = new Intent(activity, HomePeopleNewServiceActivity.class);
        if (WstStringUtils.isNotBlank(titleName)) {
            intent.putExtra("ztmc", titleName);
        }
        activity.startActivityForResult(intent, 10006);
    }

    /**
     * 点击首页县域专栏跳转
     *  跳转类型为2时按服务id跳转，否则按关联主题跳转全部服务页面
     * @param activity
     * @param homeCountyCity
     */
    public void clickCounty(Activity activity, HomeCountryCityInfo homeCountyCity) {

        if (activity != null && homeCountyCity != null) {
            // 埋点
            WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
            wstBuriedHelper.wstStatistical(activity, "1014", homeCountyCity.getId(), "", "");
            // Any value other than "2", null included, opens the all-services screen filtered by
            // getRelaServiceType, and a blank type name there does nothing; the service-id jump
            // uses source wst_qxzl.
            if ("2".equals(homeCountyCity.getJumpType())) {
                if(WstStringUtils.isNotBlank(homeCountyCity.getServiceId())) {
                    new ServiceIDJumpHandler(activity).
                        setClickSource("wst_qxzl").
                        setServiceId(homeCountyCity.getServiceId()).
                        build();
                }
            } else {
                if (WstStringUtils.isNotBlank(homeCountyCity.getRelaServiceType())) {
                    Intent intent = new Intent(activity, HomePeopleNewServiceActivity.class);
                    intent.putExtra("ztmc", homeCountyCity.getRelaServiceType());
                    activity.startActivityForResult(intent, 10006);
                }
            }

        }

    }

    /**
     * 搜索 ：跳转搜索页面
     *
     * @param activity
     * @param searchHintStr placeholder的内容
     */
    public void gotoSearch(Activity activity, String searchHintStr) {
        if(activity == null) return;
        // 埋点
        WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
        // Event 1001 is logged before the search screen opens; a blank hint adds no searchHint
        // extra.
        wstBuriedHelper.wstStatistical(activity, "1001");

        Intent intent = new Intent(activity, SearchActivity.class);
        if (WstStringUtils.isNotBlank(searchHintStr)) {
            intent.putExtra("searchHint", searchHintStr);
        }
        activity.startActivity(intent);
    }

    /**
     * 你想要的服务，跳转
     *
     * @param activity
     * @param service
     */
    public void clickYouWantService(Activity activity, ServiceInfo service) {
        // Differs from clickYouWantServiceHome only in its source tag, wst_search_cnxb versus
        // wst_home_cnxb; neither method logs an event.
        if(activity != null && service != null) {
            ClickServiceHandler.getInstance().
                clickService(activity,
                    service,
                    "wst_search_cnxb");
        }
    }

    /**
     * 首页你想要的服务，跳转
     *
     * @param activity
     * @param service
     */
    public void clickYouWantServiceHome(Activity activity, ServiceInfo service) {
        if(activity != null && service != null) {
            ClickServiceHandler.getInstance().
                clickService(activity,
                    service,
                    "wst_home_cnxb");
        }
    }
}
