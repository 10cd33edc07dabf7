/*
 * Shows the signed-in user's own ratings of one service, with a button that opens the rating web
 * page. initView runs first: it casts the host activity, sets up the load-more list and adapter,
 * registers the result launcher and subscribes to login events. initData then reads serviceId and
 * serviceInfo from that activity, so it must come after initView. It requests the list only when
 * the user is logged in. The reply comes back through mHandler into handleMessage, which parses a
 * JSON array and hands it to setList. A later login event, or a rating page returning flag "true",
 * sends the same request again.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationListInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentServiceAllIntroductionBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEvaluationNewActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceEvaluationAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.WstRefreshServiceIntroductionFooter;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:服务说明
 */
public class ServiceIntroductionMyFragment extends MpaasBaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Assigned in getLayoutId, so any view access before the layout is built would hit null.
     */
    public FragmentServiceAllIntroductionBinding binding;

    @Override
    public View getLayoutId() {
        binding=FragmentServiceAllIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    /**
     * Created in initData with this fragment as its callback, so replies to each request land in
     * handleMessage on the thread that created it.
     */
    private Handler mHandler;
    /**
     * Assigned in initView by a cast, so the host must be a ServiceEvaluationNewActivity; initData
     * and the click handler read serviceId, serviceInfo and the context from it.
     */
    private ServiceEvaluationNewActivity activity;
    private WstLoadingDialog mLoadingDialog;
    private ServiceEvaluationAdapter mAdapter;
    private List<ServiceEvaluationListInfo> mList;
    private int currentPageNo = 1;
    private boolean isComplete = false;
    private String serviceId;
    public ServiceInfo serviceInfo;
    private ActivityResultLauncher<Intent> myActivityResultLauncher;
    /**
     * initData sets this to "1"; the login observer reloads only when it equals "1", so a login
     * event seen before initData runs sends no request.
     */
    private String tag="";
    /**
     * Set to "1" each time the rating page is opened.
     */
    private String clickTag="";

    @Override
    public void initData() {
        mHandler = new Handler(this);
        serviceId = activity.serviceId;
        serviceInfo = activity.serviceInfo;
        tag = "1";
        // Guests get no request here; if they log in later, the login observer sends it.
        if (WstSpHandler.isLogin()) {
            getServiceEvaluationList(serviceId);
        }

    }

    @Override
    public void initView() {
        activity=(ServiceEvaluationNewActivity)getActivity();
        binding.evaluationBtn.setOnClickListener(this);
        // The empty state after a load uses emptyLayout, not this layout.
        binding.noMessageLayout.setVisibility(View.GONE);//暂无评价无这个信息

        mLoadingDialog = new WstLoadingDialog(getContext());
        // Only pull-up loading is active, which is why onRefresh can stay empty.
        binding.refreshLayout.setEnableRefresh(false);//刷新关闭
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isComplete is set by setList once a page returns fewer than 20 items or none.
                // The request has no page number, so it loads the whole list again as page 1.
                if (!isComplete) {
                    getServiceEvaluationList(serviceId);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // A message with what -1 carries no result; handleMessage only closes the
                    // dialog and ends the footer animation, because -1 is not 4210.
                    mHandler.sendEmptyMessage(-1);
                }
            }

        });

        binding.refreshLayout.setRefreshFooter(new WstRefreshServiceIntroductionFooter(activity));

        mList = new ArrayList<>();
        // mList is filled alongside the adapter by setList, but on page 1 the adapter is given the
        // parsed list itself rather than mList.
        mAdapter = new ServiceEvaluationAdapter(mList, true);
        binding.evaluationRecycler.setNestedScrollingEnabled(false);//recycleview可以滑动，不会影响嵌套的外层父布局
        binding.evaluationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.evaluationRecycler.setAdapter(mAdapter);
        // registerForActivityResult has to be called before the fragment is started, which is why
        // it runs during initView and not on click.
        activityForResult();
        changeLiveEventBus();

    }
    private void changeLiveEventBus() {
        LiveEventBus
                .get(LoginStatusEvent.class)
                .observe(this, new Observer<LoginStatusEvent>() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void onChanged(LoginStatusEvent status) {
                        String loginStatus = status.getLoginStatus();
                        // Only the "login_in" status triggers a reload; any other status is
                        // ignored.
                        if ("login_in".equals(loginStatus)) {
                            if (tag.equals("1")){
                                getServiceEvaluationList(serviceId);
                            }
                        }

                    }
                });

    }

    /**
     * Reuses the loading dialog if it is already showing, so overlapping calls share one dialog.
     * serviceId and the stored token go out as GET parameters with no page number. The reply
     * reaches mHandler tagged 4210, which handleMessage matches.
     */
    private void getServiceEvaluationList(String serviceId) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("serviceId", serviceId);
        parameters.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest(
                "/v3/serviceIntroduceV2/queryServiceMyEvaluatePage",
                HttpMethod.GET,
                parameters,
                ResponseType.CUSTOM,
                mHandler,
                4210);
    }

    /**
     * Worked cases on page 1: 0 items or null sets isComplete, turns off load more and shows
     * emptyLayout. 5 items sets isComplete and replaces the list. 20 items leaves isComplete
     * false, so the next pull-up requests again.
     */
    private void setList(List<ServiceEvaluationListInfo> mInfoList) {
        if (mInfoList == null || mInfoList.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.evaluationRecycler.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.evaluationRecycler.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        if (mInfoList.size() < 20) {
            isComplete = true;
        }
        // Page 1 replaces the rows; any other page appends them.
        if (currentPageNo == 1) {
            mList.clear();
            mList.addAll(mInfoList);
            mAdapter.setNewData(mInfoList);
        } else {
            mList.addAll(mInfoList);
            mAdapter.addData(mInfoList);
        }

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs for every message, including -1, so the dialog and both footer animations always
        // end. finishRefresh and finishLoadMore are given a 100 ms delay.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();

        }
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // The cast happens before the what check. A -1 message has no obj, so value is null there.
        SoapResult value = (SoapResult) msg.obj;
        if (msg.what == 4210) {
            // Needs a successful flag and non-blank data. The text is parsed once to test for an
            // array and again to read it.
            if (value != null && value.isFlag() && WstStringUtils.isNotBlank(value.getData())) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    if (jsonParser.parse(value.getData()).isJsonArray()) {
                        JsonElement asJsonArray = jsonParser.parse(value.getData()).getAsJsonArray();
                        if (asJsonArray != null) {
                            List<ServiceEvaluationListInfo> infoList = new Gson().fromJson(
                                    asJsonArray.toString(),
                                    new TypeToken<List<ServiceEvaluationListInfo>>() {
                                    }.getType());
                            setList(infoList);
                            // Returns early so a parsed list, even an empty one, skips the
                            // fallback below.
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached on a failed request, blank or non-array data, or a parse exception. On page
            // 1 the empty layout is shown.
            if (currentPageNo == 1) {
                binding.evaluationRecycler.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }

        }
        return false;
    }

    public void activityForResult() {
        //注册一个启动窗口和接收返回值的对象
        myActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK with a "flag" extra equal to "true" reloads the list; a
                        // cancelled or flagless return changes nothing.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null){
                                String flag = intent.getStringExtra("flag");
                                if ("true".equals(flag)){
                                    getServiceEvaluationList(serviceId);
                                }

                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.evaluation_btn:
                // Acts only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        // With no serviceInfo from the host, a logged-in tap does nothing.
                        if (serviceInfo != null) {
                            clickTag ="1";
                            Intent intent = new  Intent(activity, CrossActivity.class);
                            // serviceId is appended to the page's hash route as its id value.
                            intent.putExtra("extra_url","https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id="+serviceId);
                            myActivityResultLauncher.launch(intent);
                        }

                    } else {
                        WstLoginHandler loginHandler = new WstLoginHandler(activity);
                        // After a successful login, the login event observer reloads the list.
                        loginHandler.startWstLogin("");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left on a window that is being destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();

        }
    }
    @Override
    public void noVisibleData() {

    }

    @Override
    public void refreshData() {

    }
}
