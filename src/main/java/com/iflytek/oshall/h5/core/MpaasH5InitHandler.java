/*
 * Registers the project's own providers with the mPaaS Nebula H5 container in one static pass:
 * user agent, file chooser, AB test, scheme interceptor, and a custom view provider for the title
 * bar. init is the only public entry point. It runs the private setters in a fixed order and
 * passes its two callbacks through to the scheme interceptor and the title view provider.
 */
package com.iflytek.oshall.h5.core;

import com.alipay.mobile.nebula.provider.H5ABTestProvider;
import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider;
import com.iflytek.oshall.h5.imp.H5TitleMoreImp;
import com.iflytek.oshall.h5.imp.WstAbilityImp;
import com.iflytek.oshall.h5.impl.H5ABTestProviderImpl;
import com.iflytek.oshall.h5.impl.H5OpenFileChooserProviderImpl;
import com.iflytek.oshall.h5.impl.H5SchemeProviderImpl;
import com.iflytek.oshall.h5.impl.H5UaProviderImpl;
import com.iflytek.oshall.h5.impl.H5ViewProviderImpl;
import com.mpaas.nebula.adapter.api.MPNebula;

public class MpaasH5InitHandler {

    /**
     * 长按（AB测试）
     */
    private static void changeLongClickProvider(){
        // Registered under the H5ABTestProvider interface name, which is the key
        // H5Utils.setProvider stores it under.
        H5Utils.setProvider(H5ABTestProvider.class.getName(), new H5ABTestProviderImpl());
    }

    /**
     * scheme
     */
    private static void changeSchemeProvider(WstAbilityImp wstAbilityImp){
        // The scheme interceptor keeps the ability callback given to init; a null wstAbilityImp is
        // passed on unchecked.
        H5Utils.setProvider(H5SchemeInterceptProvider.class.getName(),new H5SchemeProviderImpl(wstAbilityImp));
    }

    /**
     * 初始化
     */
    public static void init(WstAbilityImp wstAbilityImp, H5TitleMoreImp h5TitleMoreImp){
        // Each step registers one provider; only the scheme and title steps use the callbacks the
        // caller supplies.
        setUA();
        setInputProvider();
        changeLongClickProvider();
        //scheme
        changeSchemeProvider(wstAbilityImp);
        //自定义标题
        setH5MpaasTitle(h5TitleMoreImp);
    }

    /**
     * 自定义标题
     */
    private static void setH5MpaasTitle(H5TitleMoreImp h5TitleMoreImp){
        //自定义标题
        MPNebula.setCustomViewProvider(new H5ViewProviderImpl(h5TitleMoreImp));
    }

    /**
     * Input
     */
    private static void setInputProvider(){
        // Registers the object returned by getInstance, while every other provider here is built
        // fresh with new.
        H5Utils.setProvider(MPH5OpenFileChooserProvider.class.getName(),
                H5OpenFileChooserProviderImpl.getInstance());
    }

    /**
     * UA
     */
    private static void setUA(){
        // The user agent goes through MPNebula.setUa, not through the H5Utils.setProvider registry
        // used by the AB test, scheme and file chooser steps.
        MPNebula.setUa(new H5UaProviderImpl());
    }
}
