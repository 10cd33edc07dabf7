/*
 * Launches ServiceAgreementActivity with the service id and serialized service as extras. Call the
 * chained setters before startServiceAgreement, which stores the confirmation callback and then
 * starts the activity.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAgreementActivity;

public class ServiceAgreementHandler {

    private Context context;
    private Intent intent;

    public ServiceAgreementHandler(@NonNull Context context) {
        this.context = context;
        this.intent = new Intent(context, ServiceAgreementActivity.class);
    }

    public ServiceAgreementHandler setServiceId(String serviceId) {
        intent.putExtra("serviceId", serviceId);
        return this;
    }

    public ServiceAgreementHandler setServiceInfo(String serviceInfo) {
        intent.putExtra("serviceInfo", serviceInfo);
        return this;
    }

    public void startServiceAgreement(ServiceAgreementImp imp) {
        // Kept in a shared holder, so a later call replaces an earlier pending callback.
        ImpInstanceHandler.getInstance().setServiceAgreementImp(imp);
        context.startActivity(intent);
    }
}
