/*
 * Turns a tapped search topic into navigation: type "1" opens the linked service detail and type
 * "2" opens the topic URL in CrossActivity. One shared instance is exposed through getInstance.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.content.Context;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.model.SearchTopics;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 用于处理搜索时的所有状态点击
 */
public class SearchClickLogic {

    /**
     * Holder's static field is initialised when Holder is first used, so the instance is created
     * lazily and once, through class initialisation.
     */
    public static SearchClickLogic getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder{
        private static SearchClickLogic INSTANCE = new SearchClickLogic();

        private Holder() {
        }
    }



    /**
     * 点击专题时的操作
     *
     */
    public void clickTopics(Context context, SearchTopics.Children data) {
        if (context == null || data == null) {
            return;
        }

        // Any type other than "1" or "2", e.g. "0", does nothing.
        if (data.getZtJumpType().equals("1")) {
            // 跳转事项详情
            ClickServiceHandler.getInstance().clickService(context, data.getBmfw(), "wst_search_ztfw");

        } else if (data.getZtJumpType().equals("2")){
            // 指定跳转页面
            if (WstStringUtils.isNotBlank(data.getJumpUrl())) {
                Intent intent = new Intent(context, CrossActivity.class);
                intent.putExtra("extra_url", data.getJumpUrl());
                context.startActivity(intent);
            }
        }
    }
}
