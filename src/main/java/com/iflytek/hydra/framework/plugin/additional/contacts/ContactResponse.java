package com.iflytek.hydra.framework.plugin.additional.contacts;

/**
 * 联系人查询结果回调，在主线程回调；没有查到时 contact 为 null
 */
public interface ContactResponse {
    void onReceived(Contact contact);
}
