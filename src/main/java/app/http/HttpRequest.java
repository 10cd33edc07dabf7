/*
 * Describes one call to the app's HTTP server and sends it through HttpManager. RequestBuilder
 * collects the path, body, query params, encryption and body type, and build() hands the builder
 * to the constructor. The constructor copies those values, adds the common client headers, then
 * adds either a custom signature (as headers or as query string) or a token Authorization header,
 * and takes the builder's header map last. The request keeps the builder's own header and params
 * maps, not copies, so later builder changes show up in the request.
 */
package app.http;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rtc.helper.UrlConstant;

/**
 * des http请求类
 *
 */

public final class HttpRequest {

    public String url;
    public Object body;

    /**
     * Only put() forwards this. Nothing gives it a default, so it stays null unless setEncryptType
     * is called.
     */
    public EncryptType encryptType;

    public Map<String, String> params;
    /**
     * Only post() forwards this. The builder starts it at JSON.
     */
    public BodyType bodyType;

    public HashMap<String, String> headers;

    public enum EncryptType {
        // DES和base64
        DES_BASE64,
        // 不加密
        NONE
    }

    public enum BodyType{
        JSON,
        STREAM
    }

    public static class RequestBuilder{
        public String url;
        public Object body;
        public EncryptType encryptType;
        public Map<String, String> params;
        public HashMap<String, String> headers;
        public BodyType bodyType;

        public RequestBuilder(){
            headers = new HashMap<>();
            bodyType = BodyType.JSON;
        }

        public RequestBuilder setUrl(String url) {
            // The argument is a path joined to UrlConstant.getHttpUrl(), so pass only the part
            // after the base.
            this.url = UrlConstant.getHttpUrl() + url;
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map rather than replacing it. A null argument changes nothing,
         * and an equal key takes the new value.
         */
        public RequestBuilder setHeaders(HashMap<String, String> headers) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public RequestBuilder setBody(Object body) {
            this.body = body;
            return this;
        }

        public RequestBuilder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder setEncryptType(EncryptType encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        public RequestBuilder setBodyType(BodyType bodyType) {
            this.bodyType = bodyType;
            return this;
        }

        /**
         * Each call runs the constructor again, which re-adds the common and auth headers to this
         * builder's map. The keys are the same, so the values are overwritten rather than
         * duplicated.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public static String getUrl(RequestBuilder builder) {
            return builder.url;
        }

        public static Object getBody(RequestBuilder builder) {
            return builder.body;
        }

        public static EncryptType getEncryptType(RequestBuilder builder) {
            return builder.encryptType;
        }

        public static Map getParams(RequestBuilder builder) {
            return builder.params;
        }

        public static BodyType getBodyType(RequestBuilder builder){
            return builder.bodyType;
        }

        public static HashMap getHeaders(RequestBuilder builder) {
            return builder.headers;
        }

    }


    public HttpRequest(RequestBuilder builder){
        // url is copied before the signature step because type 1 rewrites this field, not the
        // builder's.
        url = RequestBuilder.getUrl(builder);
        body = RequestBuilder.getBody(builder);
        encryptType = RequestBuilder.getEncryptType(builder);
        params = RequestBuilder.getParams(builder);
        bodyType = RequestBuilder.getBodyType(builder);

        //公共请求头：clientType userId deviceId appKey
        builder.addHeader("clientType", "android")
                .addHeader("userId", IXConstant.log_uid)
                .addHeader("deviceId", IXConstant.log_uuid)
                .addHeader("appKey", HttpConfig.getAppKey());
        // Ends true only for a valid config of type 0 or 1, and that decides whether the token
        // header is skipped.
        boolean customSign = false;
        IXRTCCloudDef.IXRTCCustomSignConfig customSignConfig = HttpConfig.getCustomSignConfig();
        if (customSignConfig != null && customSignConfig.isValid()){
            customSign = true;
            // Type 0 merges signConfigMaps into the headers, overwriting any common header with
            // the same name.
            if (customSignConfig.type == 0){
                //在hearder里传自定义的签名
                builder.setHeaders(customSignConfig.signConfigMaps);
            }else if (customSignConfig.type == 1){
                //在url后面拼接自定义的签名
                StringBuilder urlBuilder = new StringBuilder(url);
                // Adds '?' unless the URL already ends with it, then joins each entry as key=value
                // with '&' between entries. For example, a path with {a=1, b=2} becomes
                // path?a=1&b=2, in the map's iteration order. Values are appended without URL
                // encoding.
                String urlEnd = "?";
                if (!urlBuilder.toString().endsWith(urlEnd)){
                    urlBuilder.append(urlEnd);
                }
                Iterator<Map.Entry<String, String>> iterator = customSignConfig.signConfigMaps.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String, String> entry = iterator.next();
                    if (!urlBuilder.toString().endsWith(urlEnd)){
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                }
                url = urlBuilder.toString();
            }else {
                // Any other type falls back to token authentication.
                customSign = false;
            }

        }
        // Reached for a null or invalid config or an unknown type.
        if (!customSign){
            //传token鉴权
            builder.addHeader("Authorization", HttpConfig.getToken());
        }
        // Taken last so it includes the common, signature and Authorization headers.
        headers = RequestBuilder.getHeaders(builder);


    }

    /**
     * Delete请求
     *
     */
    public void delete(HttpCallback reqHandler) {
        HttpManager.getInstance().delete(url, headers, body, reqHandler);
    }

    /**
     * Get请求
     *
     */
    public void get(HttpCallback reqHandler) {
        HttpManager.getInstance().get(url, params, headers,  reqHandler);
    }

    /**
     * post请求
     *
     */
    public void post(HttpCallback req) {
        HttpManager.getInstance().post(url, headers, body, bodyType, req);
    }

    /**
     * Put请求
     *
     */
    public void put(HttpCallback req) {
        HttpManager.getInstance().put(url, headers, body, encryptType, req);
    }

}
