/*
 * Shows the user's blocked message templates in a refreshable list and lets a tapped entry be
 * subscribed again. The list request and the re-subscribe request both go through WstRestClient
 * with mHandler, and their results come back to handleMessage, which tells them apart by request
 * code. A successful list reply replaces orderList, which the adapter shares, and switches between
 * the list, empty and exception views. A successful re-subscribe reloads the list and posts a
 * MessageOrderEvent for other listeners. mHandler is created in initData, before the first
 * request.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.MessageOrderEvent;
import com.iflytek.oshall.ahzwfw.data.model.TopServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMessageOrderBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageOrderAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageOrderActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback{

    /**
     * View binding inflated in getInflater; every view access below goes through it, so
     * getInflater must run before initView.
     */
    private ActivityMessageOrderBinding binding;
    /**
     * Target for WstRestClient replies and for the load-more signal; it is null until initData
     * runs.
     */
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    private Activity activity;
    /**
     * Backing list passed to the adapter; handleMessage clears and refills this list rather than
     * replacing it.
     */
    private List<TopServiceInfo> orderList;
    private MessageOrderAdapter orderAdapter;

    @Override
    public View getInflater() {

        binding = ActivityMessageOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {

        activity = this;
        binding.titleLayout.titleTv.setText(R.string.manager_order);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.emptyView.emptyTextview.setText("暂无已屏蔽消息");
        binding.emptyView.emptyImg.setBackgroundResource(R.drawable.message_empty);

        orderList = new ArrayList<>();
        mLoadingDialog = new WstLoadingDialog(this);
        orderAdapter = new MessageOrderAdapter(activity,orderList);
        binding.orderRecycler.setNestedScrollingEnabled(false);
        binding.orderRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.orderRecycler.setAdapter(orderAdapter);

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The list comes back in one response, so load-more is marked as exhausted right
                // away. The -1 message matches no case in handleMessage, so it only stops the
                // load-more animation and closes the loading dialog.
                refreshLayout.finishLoadMoreWithNoMoreData();
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                getOrderList();
                // Resets the no-more-data flag set by onLoadMore, so a later pull-up can trigger
                // load-more again.
                refreshLayout.setNoMoreData(false);
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Re-subscribes only when ClickCountUtil.isFastClick() returns true. The template
                // id is read from orderList at the clicked position.
                if (ClickCountUtil.isFastClick()) {
                    subscribeMessage(orderList.get(position).getTemplateId());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The handler must exist before getOrderList, because the request passes it as the reply
        // target.
        mHandler = new Handler(this);
        getOrderList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-visible loading dialog so it does not outlive the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void getOrderList(){

        // Shows the dialog only if the activity is not finishing and the dialog is not already up,
        // so overlapping requests do not show it twice.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        // The reply arrives in handleMessage with what == 4245.
        WstRestClient.getInstance().apiRequest("/v4/subMessage/queryUnsubscribeMessageList", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4245);
    }

    private void subscribeMessage(String templateId) {

        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("templateId", templateId);
        // The reply arrives in handleMessage with what == 4109.
        WstRestClient.getInstance().apiRequest("/v4/subMessage/subscribeMessage", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4109);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        // Runs for every message, including the -1 load-more signal, so both refresh animations
        // always stop, after 100 ms.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) message.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        switch (message.what) {
            case 4245:

                // Error path: when the flag is false, the data is null, Gson returns null, or
                // parsing throws, execution drops through to the exception view below.
                if (soapResult != null && soapResult.isFlag()) {
                    try {

                        binding.orderRecycler.setVisibility(View.VISIBLE);
                        binding.worningTv.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);

                        if (soapResult.getData() != null) {

                            // Parses the reply data as a JSON array of TopServiceInfo.
                            List<TopServiceInfo> topServiceInfoList = new Gson().fromJson(soapResult.getData(), new TypeToken<List<TopServiceInfo>>(){}.getType());
                            if (orderList == null) {
                                orderList = new ArrayList<>();
                            } else {
                                orderList.clear();
                            }

                            if (topServiceInfoList != null) {

                                if (topServiceInfoList.size() > 0) {
                                    orderList.addAll(topServiceInfoList);
                                    // A non-empty reply keeps the list and warning text visible;
                                    // for example, 3 parsed items replace the old contents and
                                    // fill 3 rows.
                                    orderAdapter.setNewData(orderList);
                                } else {
                                    binding.orderRecycler.setVisibility(View.GONE);
                                    binding.worningTv.setVisibility(View.GONE);
                                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                                }
                                // Returning here skips the exception-view block that follows,
                                // which is reached only on failure.
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                binding.orderRecycler.setVisibility(View.GONE);
                binding.worningTv.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
                binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                break;
            case 4109:

                if (soapResult.isFlag()) {
                    // After a template is restored, the list is fetched again so the entry
                    // disappears. The event with true tells other screens that subscriptions
                    // changed.
                    WstToastUtil.showToast(activity, "已恢复此消息");
                    getOrderList();
                    LiveEventBus.get(MessageOrderEvent.class).post(new MessageOrderEvent(true));
                }

                break;
        }
        return false;
    }
}
