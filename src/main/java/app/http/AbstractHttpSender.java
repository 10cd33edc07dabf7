/*
 * Gives subclasses one-call helpers for DELETE, GET, POST and PUT. Each method packs its arguments
 * into an HttpRequest through HttpRequest.RequestBuilder, then calls that request's verb method
 * with the caller's callback, so results come back only through HttpCallback. Nothing is kept
 * between calls, so the helpers can be called in any order.
 */
package app.http;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class AbstractHttpSender {
    public void sendDeleteRequest(String url, Object body, HttpCallback reqHandler) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url)
                .setBody(body).build();
        request.delete(reqHandler);
    }

    public void sendGetRequest(String url, HttpCallback reqHandler) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url).build();
        request.get(reqHandler);
    }

    public void sendPostRequest(String url, Object body, HttpCallback req) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url)
                .setBody(body).build();
        request.post(req);
    }

    /**
     * Only the URL is set here, so this PUT carries no body; the JSONObject overload below is the
     * one that sends a body.
     */
    public void sendPutRequest(String url, HttpCallback req) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url).build();
        request.put(req);
    }

    public void sendGetRequest(String url, Map<String, String> params, HttpCallback reqHandler) {
        HttpRequest request = new HttpRequest.RequestBuilder()
                .setUrl(url).setParams(params).build();
        request.get(reqHandler);
    }

    public void sendPutRequest(String url, JSONObject jsondata, HttpCallback req) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url).setBody(jsondata).build();
        request.put(req);
    }

    /**
     * The bodyType passed to the builder decides how the body is encoded, whereas the
     * three-argument POST sets no body type at all.
     */
    public void sendPostRequest(String url, JSONObject body, HttpRequest.BodyType bodyType, HttpCallback req) {
        HttpRequest request = new HttpRequest.RequestBuilder().setUrl(url)
                .setBody(body).setBodyType(bodyType).build();
        request.post(req);
    }

}
