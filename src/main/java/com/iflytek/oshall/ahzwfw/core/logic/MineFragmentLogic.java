/*
 * Handles taps on the "mine" screen: the status entry, found services, the personal-info entry and
 * configurable menu items. It also builds the fixed card-tile list whose types, and whose "全部卡包"
 * name, HomeMyCardDataLogic branches on. The methods share no state. Login checks go through
 * WstSpHandler, and WstLoginHandler starts the login flow when the user is not logged in.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.LinenceBean;
import com.iflytek.oshall.ahzwfw.data.model.MineJumpInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PersonalActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentLogic {


    /**
     * 点击AKM状态
     * @param activity
     * @param jumpUrl
     */
    public void clickAkmStatus(Activity activity, String jumpUrl) {
        // The statistic is recorded before the blank check, so it is counted even when jumpUrl is
        // blank.
        new WstBuriedHelper().wstStatistical(activity, "1017");

        if (WstStringUtils.isNotBlank(jumpUrl)) {
            Intent intent = new Intent(activity, CrossActivity.class);
            intent.putExtra("extra_url", jumpUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * 点击发现
     * @param activity
     * @param bsdtBmfwVo
     * @param areaCode 缴存地
     */
    public void clickMineFound(Activity activity, ServiceInfo bsdtBmfwVo, String areaCode) {
        // 判断登录状态
        if (WstSpHandler.isLogin()) {
            // 判断缴存地
            if (WstStringUtils.isNotBlank(areaCode)) {
                // Login, then a non-blank areaCode, then a non-null service are checked in turn;
                // each failure gives one toast or the login flow and stops.
                if (bsdtBmfwVo != null) {
                    ClickServiceHandler.getInstance().clickService(activity, bsdtBmfwVo, "wst_mine");
                } else {
                    WstToastUtil.showCenterToast(activity, "服务暂未开放");
                }
            } else {
                WstToastUtil.showCenterToast(activity, "请先选择缴存地");
            }
        } else {
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

    /**
     * 点击个人信息
     * @param activity
     */
    public void clickMineInfo(Activity activity) {
        /**
         * 根据用户类型区分 ，法人时为特定的跳转
         */
        if (WstSpHandler.isLogin()) {
            // A blank user type does nothing. Type "1" opens UserInfoActivity with the token; any
            // other type opens PersonalActivity with a web URL. Both use request code 10022, so
            // the caller's onActivityResult sees the same code from either screen.
            if (WstStringUtils.isNotBlank(WstSpHandler.getUserType())) {
                if ("1".equals(WstSpHandler.getUserType())) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    intent.putExtra("token",WstSpHandler.getToken());
                    activity.startActivityForResult(intent, 10022);
                } else {
                    Intent intent = new Intent(activity, PersonalActivity.class);

                    // The token is concatenated into the query string as it is, without URL
                    // encoding.
                    String url = "https://sso.ahzwfw.gov.cn"
                            + "/uccp-user/resources/appSystem/legal/homeIndex.html"
                            + "?type=app&token=" + WstSpHandler.getToken() + "&appType=" + "YOUR_APP_TYPE";
                    intent.putExtra("jumpurl",url);

                    activity.startActivityForResult(intent, 10022);
                }
            }
        } else {
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

    /**
     * 初始化
     * @return
     */
    public List<LinenceBean> initMyCardList() {
        // Order matters: HomeMyCardDataLogic reads these tiles by position and matches dzkbType
        // against server entries. There "C" routes to the social-security card flow and "A0003"
        // opens directly.
        List<LinenceBean> list = new ArrayList<>();
        LinenceBean bean1 = new LinenceBean();
        bean1.setName("医保电子凭证");
        bean1.setUrl("");
        bean1.setDzkbType("A0003");
        bean1.setIconRes(R.drawable.home_card_dzybpz_new);
        list.add(bean1);

        LinenceBean bean2 = new LinenceBean();
        bean2.setName("电子身份证明");
        bean2.setUrl("");
        bean2.setDzkbType("B");
        bean2.setIconRes(R.drawable.home_card_sfz_new);
        list.add(bean2);

        LinenceBean bean9 = new LinenceBean();
        bean9.setName("电子社保卡");
        bean9.setUrl("");
        bean9.setDzkbType("C");
        bean9.setIconRes(R.drawable.home_card_sbk_new);
        list.add(bean9);

        LinenceBean bean12 = new LinenceBean();
        bean12.setName("机动车驾驶证");
        bean12.setUrl("");
        bean12.setDzkbType("E");
        bean12.setIconRes(R.drawable.home_card_jsz_new);
        list.add(bean12);

        LinenceBean bean7 = new LinenceBean();
        bean7.setName("机动车行驶证");
        bean7.setUrl("");
        bean7.setDzkbType("H");
        bean7.setIconRes(R.drawable.home_card_xsz_new);
        list.add(bean7);

        LinenceBean bean13 = new LinenceBean();
        // The last tile has no type or URL and is recognised by its name alone.
        bean13.setName("全部卡包");
        bean13.setIconRes(R.drawable.mine_card_all);
        list.add(bean13);

        return list;
    }

    /**
     * 点击我的菜单
     * @param activity
     * @param data
     */
    public void mineMenuClick(Activity activity, MineJumpInfo data) {
        if (data == null) {
            return;
        }

        // Type "1" opens the service detail when one exists; type "0" opens only http(s) URLs; any
        // other type does nothing.
        if ("1".equals(data.getJumpType())) {
            if (data.getBsdtBmfwVo() != null) {
                ClickServiceHandler.getInstance().clickService(activity, data.getBsdtBmfwVo(), "wst_mine");
            }
        } else if ("0".equals(data.getJumpType())) {
            if (WstStringUtils.isNotBlank(data.getJumpUrl())) {
                if (data.getJumpUrl().startsWith("http://") || data.getJumpUrl().startsWith("https://")) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", data.getJumpUrl());
                    // isNeedHead "1" adds the header flag and the menu name, and isNeedBack "1"
                    // adds "isBack". Any other value leaves the extra out.
                    if ("1".equals(data.getIsNeedHead())) {
                        intent.putExtra("isAddHeader", "1");
                        intent.putExtra("serviceName",data.getMenuName());
                    }
                    if ("1".equals(data.getIsNeedBack())) {
                        intent.putExtra("isBack","1");
                    }
                    activity.startActivity(intent);
                }
            }
        }
    }
}
