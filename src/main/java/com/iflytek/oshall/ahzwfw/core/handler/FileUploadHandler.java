/*
 * An upload starts with startUpLoadHead or startUpLoadFile, which pass the endpoint and the name
 * of their type field to upload. upload checks the file and the base address, builds the form,
 * shows the dialog and queues the call on the static OkHttpClient. Both the success and the
 * failure path then reach finish, which hops to the main thread to close the dialog and call the
 * callback. Call setUploadCallBack before starting, since finish reads it only when the result
 * arrives.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.utils.GetFileMineTypeUtil;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one local file to the gateway as a multipart form (the file as "file", plus the token
 * and the type fields) while a loading dialog shows. The reply body goes to the UploadCallBack as
 * it is, on the main thread: callers read {"result": "{\"data\": path, \"msg\": ...}"} from it. A
 * missing file, no connection or an HTTP error calls onFailed.
 */
public class FileUploadHandler {

    /**
     * 上传头像
     */
    private static final String UPLOAD_HEAD_PATH = "/v2/user/uploadHeadImg";
    /**
     * 上传证件照等附件
     */
    private static final String UPLOAD_FILE_PATH = "/v2/user/uploadFile";

    /**
     * Created on the first upload by client(), which is synchronized; every FileUploadHandler then
     * reuses it.
     */
    private static OkHttpClient client;

    private final Activity activity;
    /**
     * OkHttp runs its callbacks on a background thread, so finish posts through this handler to
     * reach the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadCallBack uploadCallBack;
    /**
     * Set only by showLoading; finish dismisses whichever dialog this holds when it runs.
     */
    private WstLoadingDialog loadingDialog;

    public interface UploadCallBack {
        void onSuccess(String data);

        void onFailed();
    }

    public FileUploadHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    public FileUploadHandler setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
        return this;
    }

    /**
     * 上传头像
     *
     * @param userType 账号类型：0 个人，1 法人
     */
    public void startUpLoadHead(String filePath, String token, String userType) {
        upload(UPLOAD_HEAD_PATH, filePath, token, "userType", userType);
    }

    /**
     * 上传文件
     *
     * @param type 文件用途，可为空
     */
    public void startUpLoadFile(String filePath, String token, String type) {
        upload(UPLOAD_FILE_PATH, filePath, token, "type", type);
    }

    private void upload(String path, String filePath, String token, String typeField, String typeValue) {
        // An empty or null path gives no File, so the check below fails.
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        String base = baseUrl();
        // No request is sent here, but the failure still goes through finish, so onFailed arrives
        // later on the main thread and no dialog was shown.
        if (file == null || !file.isFile() || TextUtils.isEmpty(base)) {
            finish(false, null);
            return;
        }
        // The MIME type comes from the file name; a null token is sent as "", so the token part is
        // always present.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(GetFileMineTypeUtil.getMIMEType(file.getName())), file))
                .addFormDataPart("token", token == null ? "" : token);
        // An empty type value leaves out its part, so startUpLoadFile with a null type sends only
        // file and token.
        if (!TextUtils.isEmpty(typeValue)) {
            body.addFormDataPart(typeField, typeValue);
        }
        // baseUrl drops one trailing "/" and the path starts with one, so a base of "x/" becomes
        // "x/v2/user/uploadFile".
        Request request = new Request.Builder().url(base + path).post(body.build()).build();
        // The dialog shows only once the call is certain to be queued, so every shown dialog
        // reaches finish.
        showLoading();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A non-2xx body is still read but reported as onFailed; onSuccess gets the
                    // body only when the status is 2xx and a body exists.
                    String text = response.body() == null ? null : response.body().string();
                    finish(response.isSuccessful() && text != null, text);
                } catch (IOException e) {
                    finish(false, null);
                } finally {
                    // Runs on every path, including a failed read, so the response is always
                    // released.
                    response.close();
                }
            }
        });
    }

    /**
     * The gateway base address, the same string resource WstRestClient reads, without a trailing
     * "/".
     */
    private String baseUrl() {
        // The resource is looked up by name at run time; 0 means the app has no such string, and
        // upload then fails.
        int id = activity.getResources().getIdentifier(WstRestClient.BASE_URL_RESOURCE, "string", activity.getPackageName());
        if (id == 0) {
            return null;
        }
        String base = activity.getString(id).trim();
        // Only one trailing slash is removed, for example "x/" becomes "x".
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void showLoading() {
        // When the activity is finishing, no dialog is made and loadingDialog keeps its earlier
        // value.
        if (!activity.isFinishing()) {
            loadingDialog = new WstLoadingDialog(activity, "上传中...");
            loadingDialog.show();
        }
    }

    private void finish(final boolean success, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked because the dialog may never have been shown, as on the early failure
                // path.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Without a callback, the dialog is still closed and the result is dropped.
                if (uploadCallBack == null) {
                    return;
                }
                if (success) {
                    uploadCallBack.onSuccess(data);
                } else {
                    uploadCallBack.onFailed();
                }
            }
        });
    }
}
