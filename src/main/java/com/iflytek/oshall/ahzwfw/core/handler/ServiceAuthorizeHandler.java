/*
 * Decides whether the current user may open a service without being asked again, and reports the
 * answer through a ServiceAuthorizeImp callback. Callers set the service id, name, icon and
 * callback through the chained setters, then call startAuthorize. The check reads the service ids
 * this user has already granted from the local ServiceAuthorityDao, where they are kept as a JSON
 * string array. A match, a disabled check or a blank id gives an immediate true result, while no
 * match opens ServiceAuthorizeActivity with the service details instead of calling back.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.impl.ServiceAuthorizeImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceAuthorizeHandler {

    private Context context;
    private String serviceId;
    private String serviceName;
    private String serviceIcon;
    private ServiceAuthorizeImp authorizeInterface;
    private List<String> serviceIdArray;
    /**
     * Local store of granted service ids, looked up by user id.
     */
    private ServiceAuthorityDao authorityDao = new ServiceAuthorityDao();

    public ServiceAuthorizeHandler(@NonNull Context context) {
        this.context = context;
    }

    //判断用户是否授权
    private void judgeServiceAuthorize() {
        // The check is on unless the SERVICE_AUTHORITY_OPEN preference is false; when it is off,
        // or the service id or user id is blank, control falls to the unconditional true result at
        // the end.
        if (WstPreferencesUtils.getBoolean(context, "SERVICE_AUTHORITY_OPEN", true)) {
            if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(WstSpHandler.getUserId())) {
                try {
                    //读取本地记录的该用户已授权的服务id列表
                    if (serviceIdArray == null) {
                        // The list is reused across calls, so it is emptied first to drop ids left
                        // from an earlier check.
                        serviceIdArray = new ArrayList<>();
                    } else {
                        serviceIdArray.clear();
                    }
                    if (authorityDao.getUserInfoById(WstSpHandler.getUserId()) != null) {
                        String serviceIdList;
                        try {
                            List<ServiceAuthorityTable> authorityTable = authorityDao.getUserInfoById(WstSpHandler.getUserId());
                            if (authorityTable != null && authorityTable.size() > 0) {
                                serviceIdList = authorityTable.get(0).getServiceIdList();
                                // Only the first row's JSON is used. For example, a stored value
                                // of ["a","b"] with serviceId "b" puts two ids in the list and the
                                // loop below finds a match. Bad or empty JSON is caught by the
                                // inner catch, which leaves the list empty, so the authorization
                                // screen opens.
                                serviceIdArray.addAll(new Gson().fromJson(serviceIdList, new TypeToken<List<String>>() {
                                }.getType()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    boolean isService = false;
                    //判断当前进入插件是否授权
                    if (serviceIdArray.size() > 0) {
                        for (String service : serviceIdArray) {
                            if (service.equals(serviceId)) {
                                isService = true;
                                break;
                            }
                        }
                    }

                    if (isService) {
                        if (authorizeInterface != null) {
                            authorizeInterface.authorizeResult(true);
                        }
                    } else {
                        // This method makes no callback on this path; the launched activity gets
                        // the service id, icon and name as extras.
                        Intent intent = new Intent(context, ServiceAuthorizeActivity.class);
                        intent.putExtra("serviceId", serviceId);
                        intent.putExtra("serviceIcon", serviceIcon);
                        intent.putExtra("serviceName", serviceName);
                        context.startActivity(intent);
                    }
                    // Returning here stops the true result below from also firing after a normal
                    // decision; only an exception thrown above reaches it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (authorizeInterface != null) {
            authorizeInterface.authorizeResult(true);
        }
    }

    public ServiceAuthorizeHandler setAuthorizeInterface(ServiceAuthorizeImp authorizeInterface) {
        this.authorizeInterface = authorizeInterface;
        // The callback is also stored in the shared ImpInstanceHandler instance, where code
        // outside this object can reach it.
        ImpInstanceHandler.getInstance().setServiceAuthorizeImp(authorizeInterface);
        return this;
    }

    public ServiceAuthorizeHandler setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
        return this;
    }

    public ServiceAuthorizeHandler setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ServiceAuthorizeHandler setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public void startAuthorize() {
        // A null context ends the call with no callback at all.
        if (context == null) {
            return;
        }
        judgeServiceAuthorize();
    }
}
