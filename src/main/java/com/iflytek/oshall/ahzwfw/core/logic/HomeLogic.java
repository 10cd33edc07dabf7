/*
 * Routes taps on home-screen items (a guide advert and digital-space service entries) to their
 * destinations. A destination is a web page in CrossActivity, a service detail through
 * ClickServiceHandler, or the handling-centre page. Each method reads a string jump type from the
 * tapped item and branches on "0", "1" or "2"; a type that no branch handles opens nothing. The
 * class holds no state, so methods may be called in any order on any instance. clickMineFound
 * opens a service only after a login check and a non-blank payment area.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.GuideADConfig;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class HomeLogic {

    /**
     * 点击引导AD
     * @param context
     * @param guideADInfo
     */
    public void clickGuideAD(Context context, GuideADConfig.GuideADInfo guideADInfo) {
        // A null context or advert ends the tap silently, before the statistics event is recorded.
        if (context == null || guideADInfo == null) {
            return;
        }
        // The event is recorded before the jump checks, so adverts that do not navigate are still
        // counted.
        new WstBuriedHelper().wstStatistical(context, "1007");

        // 是否需要跳转 0:不需要
        if ("0".equals(guideADInfo.getIsJump())) {
            // An isJump of "0" marks a display-only advert; any other value, null included, goes
            // on to the jump type.
            return;
        }

        // 跳转类型 0:跳转指定链接，1跳转事项详情，2跳转办件中心
        if ("0".equals(guideADInfo.getJumpType())) {
            // 指定链接
            String jumpUrl = guideADInfo.getJumpUrl();
            if (WstStringUtils.isBlank(jumpUrl)) {
                return;
            }
            if (jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://")) {
                Intent intent = new Intent(context, CrossActivity.class);
                // Extras under "extra_url" and "serviceName" carry the link and the advert's
                // service name to CrossActivity.
                intent.putExtra("extra_url", jumpUrl);
                intent.putExtra("serviceName", guideADInfo.getFwName());
                context.startActivity(intent);
            }
        } else if ("1".equals(guideADInfo.getJumpType())) {
            // 事项详情
            if (guideADInfo.getBsdtBmfwVo() != null) {
                // The service object is handed over with the source tag "wst_guide_ad"; a null
                // service skips the jump.
                ClickServiceHandler.getInstance().clickService(context, guideADInfo.getBsdtBmfwVo(), "wst_guide_ad");
            }
        } else if ("2".equals(guideADInfo.getJumpType())) {
            // 办件中心
            if (WstStringUtils.isNotBlank(guideADInfo.getJumpUrl2())) {
                Intent intent = new Intent(context, CrossActivity.class);
                // The handling-centre page is sent with the flag "isBmzx" set to "1" and the
                // second URL. Unlike type "0", no service name is passed and the scheme is not
                // checked.
                intent.putExtra("isBmzx", "1");
                intent.putExtra("extra_url", guideADInfo.getJumpUrl2());
                context.startActivity(intent);
            }
        }
    }

    /**
     * 我的--------点击服务
     * @param activity
     * @param bsdtBmfwVo
     * @param archiveCode
     */
    public void clickMineFound(Activity activity, ServiceInfo bsdtBmfwVo, String archiveCode) {
        // 判断登录状态
        if (WstSpHandler.isLogin()) {
            // 判断缴存地
            if (WstStringUtils.isNotBlank(archiveCode)) {
                // Checks run in this order: login (otherwise the login flow starts), then a
                // non-blank archiveCode, then a non-null service. Each failed check shows one
                // centred toast and stops.
                if (bsdtBmfwVo != null) {
                    ClickServiceHandler.getInstance().clickService(activity, bsdtBmfwVo, "wst_mine");
                } else {
                    WstToastUtil.showCenterToast(activity, "服务暂未开放");
                }
            } else {
                WstToastUtil.showCenterToast(activity, "请先选择缴存地");
            }
        } else {
            // Starts the login flow with an empty argument; this method does not resume the click
            // afterwards.
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

    /**
     * 点击自然人数字空间大厅的服务点击
     * @param activity
     * @param info
     */
    public void clickSpaceHallService(Activity activity, WstServiceInfo info) {
        if (activity == null || info == null) {
            return;
        }

        // 链接跳转类型 为 0 时，直接跳转指定链接
        if ("0".equals(info.getJumpType())) {
            // Type "0" returns whether or not the URL was blank, so it never reaches the detail
            // branch.
            if (WstStringUtils.isNotBlank(info.getJumpUrl())) {
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", info.getJumpUrl());
                intent.putExtra("serviceName", info.getCdName());
                activity.startActivity(intent);
            }
            return;
        }

        // Only types "0" and "1" are handled here. Type "2", which the menu-list variant opens,
        // does nothing in the hall.
        if ("1".equals(info.getJumpType())) {
            // 事项详情页
            ClickServiceHandler.getInstance().clickService(activity, info.getBsdtBmfwVo(), "wst_space_hall");
        }
    }

    /**
     * 点击自然人数字空间全部事项菜单列表的点击
     * @param context
     * @param info
     */
    public void clickSpaceMenuService(Context context, WstServiceInfo info) {
        // Same guard as the hall: a null context or item opens nothing.
        if (context == null || info == null) {
            return;
        }

        // Type "0" opens any non-blank URL, with no http/https check, unlike the guide advert.
        if ("0".equals(info.getJumpType())) {
            if (WstStringUtils.isNotBlank(info.getJumpUrl())) {
                Intent intent = new Intent(context, CrossActivity.class);
                intent.putExtra("extra_url", info.getJumpUrl());
                intent.putExtra("serviceName", info.getCdName());
                context.startActivity(intent);
            }
        } else if ("1".equals(info.getJumpType())) {
            // 事项详情
            ClickServiceHandler.getInstance().clickService(context, info.getBsdtBmfwVo(), "wst_space_menu_list");
        } else if ("2".equals(info.getJumpType())) {
            // 办件中心
            if (WstStringUtils.isNotBlank(info.getJumpUrl2())) {
                // Type "2" mirrors the advert's handling-centre jump and uses the same "isBmzx"
                // flag.
                Intent intent = new Intent(context, CrossActivity.class);
                intent.putExtra("isBmzx", "1");
                intent.putExtra("extra_url",info.getJumpUrl2());
                context.startActivity(intent);
            }
        }
    }
}
