package com.iflytek.wst.gateway.sdk.client;

import java.util.concurrent.TimeUnit;

/**
 * WstRestClient with the caller's own timeouts, in milliseconds; 0 means no limit. It shares the
 * connections and threads of the plain client, and reads replies the same way.
 */
public class WstTimeRestClient extends WstRestClient {

    private WstTimeRestClient(long connectTimeout, long readTimeout, long writeTimeout) {
        super(sharedClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build());
    }

    /**
     * @param connectTimeout 连接超时（毫秒）
     * @param readTimeout    读取超时（毫秒）
     * @param writeTimeout   写入超时（毫秒）
     */
    public static WstTimeRestClient getInstance(long connectTimeout, long readTimeout, long writeTimeout) {
        return new WstTimeRestClient(connectTimeout, readTimeout, writeTimeout);
    }
}
