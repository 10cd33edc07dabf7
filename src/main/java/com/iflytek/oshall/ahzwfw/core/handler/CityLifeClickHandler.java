/*
 * Turns taps on city-life items and on direct search results into navigation, and reroutes an
 * intent through a statistics page. For both item types, jumpType "1" goes through
 * ServiceIDJumpHandler by service id, with a click-source tag telling the two lists apart.
 * jumpType "2" opens the item's URL in CrossActivity, and a blank or any other jumpType does
 * nothing.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.data.model.CityInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class CityLifeClickHandler {
    //城市生活服务点击
    public void clickCityLife(Activity activity, CityInfo info){
        if(WstStringUtils.isNotBlank(info.getJumpType())){
            if("1".equals(info.getJumpType())){
                if(WstStringUtils.isNotBlank(info.getServiceId())){
                    ServiceIDJumpHandler builder = new ServiceIDJumpHandler(activity);
                    // The city-life list is tagged "wst_cssh_all", and a blank service id does
                    // nothing.
                    builder.setClickSource("wst_cssh_all").
                            setServiceId(info.getServiceId()).
                            build();
                }
            }else if("2".equals(info.getJumpType())){
                if(WstStringUtils.isNotBlank(info.getJumpType())){
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", info.getH5Url());
                    activity.startActivity(intent);
                }
            }
        }
    }
    //搜索结果直达跳转
    public void clickSearchDirect(Activity activity, WstServiceInfo info){
        if(WstStringUtils.isNotBlank(info.getJumpType())){
            if("1".equals(info.getJumpType())){
                if(WstStringUtils.isNotBlank(info.getServiceId())){
                    ServiceIDJumpHandler builder = new ServiceIDJumpHandler(activity);
                    // Same flow as the city-life list, but tagged "wst_search" and taking its URL
                    // from jumpUrl.
                    builder.setClickSource("wst_search").
                            setServiceId(info.getServiceId()).
                            build();
                }
            }else if("2".equals(info.getJumpType())){
                if(WstStringUtils.isNotBlank(info.getJumpType())){
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", info.getJumpUrl());
                    activity.startActivity(intent);
                }
            }
        }
    }

    //经埋点统计页面跳转到目标页面
    public void startActivityThroughSatis(Context activity, String serviceId, String serviceName, String serviceSource, Intent intent) {
        // The original target class is read before setClass replaces the component, so the intent
        // must already name an explicit component. Extras already on the intent are kept alongside
        // the ids added next.
        intent.putExtra("target_activity", intent.getComponent().getClassName());
        intent.setClass(activity, ServiceStatisticsActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("service_name", serviceName);
        intent.putExtra("serviceSource", serviceSource);
        activity.startActivity(intent);
    }

}
