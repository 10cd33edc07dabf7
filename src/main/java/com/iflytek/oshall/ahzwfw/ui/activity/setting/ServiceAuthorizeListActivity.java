/*
 * Lists the services the current user has authorized, fetched by token, and opens the detail
 * screen for a tapped row. initView binds the adapter to authorizeListInfo. initData creates the
 * Handler, sends the list request that is answered in handleMessage under code 4132, and registers
 * the row click handler. handleMessage shows exactly one of the recycler, the empty view or the
 * exception view. When the detail screen returns RESULT_OK with a position, that row is removed,
 * and the empty view appears once nothing is left.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorizeListInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAuthorizeListBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.ServiceAuthorizeListAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 授权服务列表
 */
public class ServiceAuthorizeListActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    public ActivityServiceAuthorizeListBinding binding;
    private Activity activity;
    private Handler mHandler;

    /**
     * The same list object is handed to the adapter's constructor and to setNewData. The emptiness
     * check in onActivityResult relies on the adapter's remove acting on this list.
     */
    private List<ServiceAuthorizeListInfo> authorizeListInfo;
    private ServiceAuthorizeListAdapter authorizeListAdapter;

    @Override
    public View getInflater() {
        binding = ActivityServiceAuthorizeListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.titleTv.setText(R.string.account_authorize);
        binding.titleLayout.backLayout.setOnClickListener(this);

        authorizeListInfo = new ArrayList<>();
        authorizeListAdapter = new ServiceAuthorizeListAdapter(authorizeListInfo);

        binding.authorizeRecycler.setNestedScrollingEnabled(false);
        binding.authorizeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.authorizeRecycler.setAdapter(authorizeListAdapter);
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);

        getServiceAuthorize();

        authorizeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when ClickCountUtil.isFastClick() returns true.
                if (!ClickCountUtil.isFastClick())
                    return;

                // The bounds check drops clicks on positions that no longer exist in the list.
                if (authorizeListInfo == null || authorizeListInfo.size() <= position)
                    return;

                Intent intent = new Intent(activity, ServiceAuthorizeDetailActivity.class);
                intent.putExtra("serviceId", authorizeListInfo.get(position).getId());
                intent.putExtra("serviceName", authorizeListInfo.get(position).getServiceName());
                intent.putExtra("authorizeTime", authorizeListInfo.get(position).getCreateTime());
                intent.putExtra("serviceIcon", authorizeListInfo.get(position).getIcon());
                intent.putExtra("position", position);
                // Request code 10036 is the one onActivityResult checks for before removing the
                // returned row.
                startActivityForResult(intent, 10036);

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {

            finish();

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {

            case 4132:
                //服务授权列表
                if (result != null && result.isFlag()) {
                    // The list is shown before parsing. If parsing then fails or the parsed list
                    // is null, control falls through and the exception view replaces it.
                    binding.authorizeRecycler.setVisibility(View.VISIBLE);
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    try {
                        if (result.getData() != null) {
                            // Gson maps the data straight into ServiceAuthorizeListInfo objects,
                            // and an empty array switches to the empty view.
                            List<ServiceAuthorizeListInfo> list = new Gson().fromJson(result.getData(), new TypeToken<List<ServiceAuthorizeListInfo>>() {
                            }.getType());
                            if (this.authorizeListInfo == null) {
                                this.authorizeListInfo = new ArrayList<>();
                            } else {
                                this.authorizeListInfo.clear();
                            }

                            if (list != null) {
                                if (list.size() > 0) {
                                    authorizeListInfo.addAll(list);
                                    authorizeListAdapter.setNewData(authorizeListInfo);

                                } else {
                                    binding.authorizeRecycler.setVisibility(View.GONE);
                                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                                }
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result != null && ("30001".equals(result.getErrCode()) || "30001".equals(result.getErrorCode())
                        || "4396".equals(result.getErrCode()) || "4396".equals(result.getErrorCode()))) {
                    binding.authorizeRecycler.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    return false;
                }
                // This is reached by a failed result with any other code, a null result, null or
                // unparsable data, or a parse exception.
                binding.authorizeRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
                binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                break;

        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen sends back the row position only after a successful revoke. A value of
        // -1 means the extra was absent, so no row is removed.
        if (resultCode == Activity.RESULT_OK && requestCode == 10036 && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position == -1)
                return;
            // The adapter's remove acts on authorizeListInfo, so the size check below sees the row
            // already gone.
            authorizeListAdapter.remove(position);
            if (authorizeListInfo.size() == 0) {
                binding.authorizeRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
            }
        }

        // super is called on every path, including ignored results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取服务授权列表
     */
    private void getServiceAuthorize() {
        // The list is keyed only by the stored token, and the reply is delivered to mHandler as
        // code 4132.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryUserServiceAuthByToken", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4132);
    }
}
