/*
 * Loads the legal entities linked to the user identified by the "token" extra and lists them
 * vertically, with an empty state when there are none. initData creates the Handler, the loading
 * dialog and the adapter around the shared mList, then calls getLegalInfo. The reply comes back in
 * handleMessage under what 4191. On success mList is refilled and the list, the empty layout and
 * the button are toggled. On 403 an errCode is returned to the caller and the screen finishes, and
 * on other codes the server's errMsg or a generic toast is shown. The button opens a confirm
 * dialog that deep-links into an external enterprise-service app and falls back to its download
 * page.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.RelevanceLegalBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityRelevanceLegalBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.other.RelevanceLegalAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联法人Activity
 */
public class RelevanceLegalActivity extends MpaasBaseActivity implements Handler.Callback {

    public ActivityRelevanceLegalBinding binding;
    private Activity activity;
    /**
     * The launching intent, read once in initData.
     */
    private Intent intent;
    private Handler mHandler;
    /**
     * Taken from the "token" extra. It is the only request parameter and stays null if the extra
     * is absent.
     */
    private String mToken;
    /**
     * The same list instance is given to the adapter and refilled in place by handleMessage.
     */
    private List<RelevanceLegalBean> mList;
    private RelevanceLegalAdapter adapter;
    private WstLoadingDialog mLoadingDialog;
    private CommonDialog commonDialog;

    @Override
    public View getInflater() {
        binding = ActivityRelevanceLegalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Bound to the UI thread's looper, so handleMessage can touch views directly.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        intent = getIntent();
        if (intent != null) {
            mToken = intent.getStringExtra("token");
        }
        mList = new ArrayList<>();
        // The adapter holds mList, so later changes to mList are what it renders.
        adapter = new RelevanceLegalAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.legalRecycler.setLayoutManager(linearLayoutManager);
        binding.legalRecycler.setAdapter(adapter);
        // Stops the RecyclerView from taking part in nested scrolling with its parent.
        binding.legalRecycler.setNestedScrollingEnabled(false);
        // Fired last, after the adapter is attached, so the reply always has a list to fill.
        getLegalInfo();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.about_legal_info);
        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty-state layout stays hidden until a reply reports zero entries.
        binding.noneLayout.setVisibility(View.GONE);
        binding.wqtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string, so the deep link always carries authCode "".
                toWqt("");
            }
        });
    }

    /**
     * Shows the loading dialog if possible and posts the token. The reply is matched in
     * handleMessage by the code 4191.
     */
    private void getLegalInfo() {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        WstRestClient.getInstance().apiRequest(
                "/v2/user/legalInfoByPerUserId",
                HttpMethod.POST_FORM,
                map,
                ResponseType.RESULT_JSON,
                mHandler,
                4191);
    }

    /**
     * 跳转到皖企通
     *
     * @param token 授权码
     */
    private void toWqt(String token) {
        // The callback captures this map and serializes it to JSON as the deep link's param value.
        Map<String, String> map = new HashMap<>();
        map.put("channel", "wst");
        map.put("authCode", token);
        if (commonDialog == null) {
            // Created once and reused on later taps.
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelAble(false).
                setTitleText("提示").
                setContentText("是否切换皖企通APP，体验更多企业服务").setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View v) {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onOkClick(View v) {
                        try {
                            // startActivity throws when no installed app handles the custom
                            // scheme. The catch then shows a toast and opens the download page
                            // instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wqt://antelope.gov.wqt/jump?param=" + new Gson().toJson(map)));
                            startActivity(intent);
                        } catch (Exception e) {
                            WstToastUtil.showCenterToast(activity, "该应用未安装，请先下载安装");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.gov-portal.example/wqt-activity-h5/antelope-download-wqt?type="));
                            startActivity(intent);
                            e.printStackTrace();
                        }
                        // Runs after both the success and the fallback path, so the dialog always
                        // closes.
                        commonDialog.dismiss();

                    }
                }, "取消", "前往皖企通").build();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4191:
                // A null result or a missing JSON body falls through to the generic toast below.
                if (result != null && result.getResultJson() != null) {
                    JsonObject resultJson = result.getResultJson();
                    //解析返回码
                    if (resultJson.get("errCode") != null &&
                            resultJson.get("errCode").isJsonPrimitive()) {
                        //成功
                        if ("200".equals(resultJson.get("errCode").getAsString())) {
                            // If "data" is absent or not an array, the break leaves the current
                            // list and views unchanged.
                            if (resultJson.get("data") != null && resultJson.get("data").isJsonArray()) {
                                ArrayList<RelevanceLegalBean> list = new Gson().fromJson(resultJson.get("data").toString(), new TypeToken<List<RelevanceLegalBean>>() {
                                }.getType());
                                // Clearing and refilling instead of reassigning keeps the adapter
                                // and the field pointing at the same list.
                                mList.clear();
                                mList.addAll(list);
                                // For example, data [] hides the list and the button and shows the
                                // empty layout, while two entries show both the list and the
                                // button.
                                if (mList.size() == 0) {
                                    binding.legalRecycler.setVisibility(View.GONE);
                                    binding.noneLayout.setVisibility(View.VISIBLE);
                                    binding.wqtBtn.setVisibility(View.GONE);
                                } else {
                                    binding.legalRecycler.setVisibility(View.VISIBLE);
                                    binding.wqtBtn.setVisibility(View.VISIBLE);
                                    binding.noneLayout.setVisibility(View.GONE);
                                    adapter.setNewData(mList);
                                }
                            }
                            break;
                        } else if ("403".equals(resultJson.get("errCode").getAsString())) {
                            // The caller gets RESULT_OK with errCode "403" in the result intent.
                            Intent intent = new Intent();
                            intent.putExtra("errCode", "403");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (resultJson.get("errMsg") != null &&
                                resultJson.get("errMsg").isJsonPrimitive()) {
                            WstToastUtil.showCenterToast(activity, resultJson.get("errMsg").getAsString());
                            break;
                        }
                    }
                }
                // Reached when the result is null, errCode is missing or not a primitive, or an
                // error code arrives with no usable errMsg.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so its window does not outlive the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
