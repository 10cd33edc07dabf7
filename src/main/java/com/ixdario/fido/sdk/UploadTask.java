package com.ixdario.fido.sdk;

import com.liveness_action.lib.network.simple.FormRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Uploads one image form for {@link ImageUploadWorker}. The result map holds the server's reply
 * under "result" and whether this was the last image under "isEnd"; a failed upload throws, which
 * the worker sees as ExecutionException.
 */
public class UploadTask implements Callable<Object> {
    public final FormRequest.Api api;
    public final boolean isEnd;

    public UploadTask(FormRequest.Api api, boolean isEnd) {
        this.api = api;
        this.isEnd = isEnd;
    }

    @Override
    public Object call() throws Exception {
        Map<String, Object> result = new HashMap<>();
        result.put("result", FormRequest.execute(api));
        result.put("isEnd", isEnd);
        return result;
    }
}
