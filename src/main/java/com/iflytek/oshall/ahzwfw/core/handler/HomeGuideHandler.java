/*
 * Static helpers that gray a view, or remove the gray, according to the "HOME_GUIDE_TYPE" string
 * stored in preferences. The stored value "0" disables all three methods. A missing value matches
 * no tag and none of the listed types.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.view.View;

import com.iflytek.oshall.wst.base.data.WstAPP;
import com.iflytek.oshall.wst.base.utils.SettingViewGrayUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

/**
 *  页面设置灰态和取消灰态切换
 *
 */
public class HomeGuideHandler {
    /**
     * 取消灰态设置
     * @param view
     * @param tag
     */
    public static void cancelViewGray(View view, String tag){
        String type = WstPreferencesUtils.getString(WstAPP.getContext(),
                "HOME_GUIDE_TYPE");
        if("0".equals(type)){
            return;
        }
        // The gray is removed only when the tag equals the stored type. A null tag throws here
        // unless the type is "0".
        if(tag.equals(type)){
            SettingViewGrayUtil.cancelViewGray(view);
        }
    }

    /**
     * 类型为1或2时设置灰态
     * @param view
     */
    public static void setViewGray(View view){
        String type = WstPreferencesUtils.getString(WstAPP.getContext(),
                "HOME_GUIDE_TYPE");
        if("0".equals(type)){
            return;
        }
        // Type "1" or "2" grays every view passed here, whatever its tag. Any other value leaves
        // the view unchanged.
        if("1".equals(type) || "2".equals(type) ){
            SettingViewGrayUtil.setViewGray(view);
        }
    }
    /**
     * 类型与tag一致时设置灰态
     * @param view
     * @param tag
     */
    public static void setViewGray(View view, String tag){
        String type = WstPreferencesUtils.getString(WstAPP.getContext(),
                "HOME_GUIDE_TYPE");
        if("0".equals(type)){
            return;
        }
        // For example, stored type "1" grays a view tagged "1" but leaves a view tagged "2"
        // unchanged.
        if(tag.equals(type)){
            SettingViewGrayUtil.setViewGray(view);
        }
    }


}
