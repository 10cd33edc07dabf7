/*
 * Shows one service's header and a paged list of evaluations, and opens a web rating page for
 * logged-in users. initView reads the serviceInfo JSON and serviceId extras and wires the buttons,
 * the load-more listener and the list. initData then fills the header from serviceInfo and
 * requests page 1, so it relies on the fields that initView sets. Each page request is tagged 4210
 * and returns through mHandler to handleMessage, which parses the rows and passes them to setList.
 * The load-more listener, handleMessage and setList share currentPageNo and isComplete to advance
 * the page, roll it back after a failure and stop paging after the last page.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationListInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceEvaluationBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceEvaluationAdapter;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceEvaluationActivity extends MpaasBaseActivity implements Handler.Callback {
    public ActivityServiceEvaluationBinding binding;
    private Activity activity;
    private Handler mHandler;
    private ServiceInfo serviceInfo;
    private String serviceInfoString;
    private ServiceEvaluationAdapter mAdapter;
    private List<ServiceEvaluationListInfo> mList;
    /**
     * One-based number of the page most recently requested.
     */
    private int currentPageNo = 1;
    /**
     * setList sets this once a page returns fewer than 20 rows or none; after that, load-more
     * stops sending requests.
     */
    private boolean isComplete = false;
    private String serviceId;

    @Override
    public View getInflater() {
        binding = ActivityServiceEvaluationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        mHandler = new Handler(this);


        // serviceInfo is null when the extra was blank or could not be parsed, and the header is
        // then left as laid out.
        if (serviceInfo != null) {
            WstImageUtil.loadDefaltImage(activity, serviceInfo.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, binding.serviceIcon);
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                // HTML tags are stripped from the name before it is shown.
                binding.serviceName.setText(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getClickCount())) {
                binding.usedNum.setText(serviceInfo.getClickCount() + "次");
            }
        }
        getServiceEvaluationList(serviceId);
    }

    private void getServiceEvaluationList(String serviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        // The page size of 20 matches the threshold in setList: any page with fewer rows is
        // treated as the last one.
        map.put("pageSize", String.valueOf(20));
        map.put("pageNum", String.valueOf(currentPageNo));
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryServiceEvaluatePage", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4210);
    }

    @Override
    public void initView() {
        activity = this;
        if (getIntent() != null) {
            serviceInfoString = getIntent().getStringExtra("serviceInfo");
            serviceId = getIntent().getStringExtra("serviceId");
            if (WstStringUtils.isNotBlank(serviceInfoString)) {
                try {
                    // A parse failure is only logged; serviceInfo stays null, so the header is not
                    // filled and the evaluation button does not navigate.
                    serviceInfo = new Gson().fromJson(serviceInfoString, ServiceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.evaluationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick()) {
                    // A user who is not logged in is sent to the login flow; a logged-in user with
                    // no serviceInfo gets no response from the tap.
                    if(WstSpHandler.isLogin()){
                        if(serviceInfo !=null ) {
                            Intent intent1 = new Intent(activity, CrossActivity.class);
                            // The web rating page opens in CrossActivity with serviceId appended
                            // as its id parameter.
                            intent1.putExtra("extra_url", "https://www.service-portal.example/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                            startActivity(intent1);
                        }
                    }else{
                        WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                        wstLoginHandler.startWstLogin("");
                    }
                }
            }
        });

        binding.titleLayout.titleTv.setText(R.string.see_evaluate);
        // Pull-to-refresh is turned off, so only load-more is used and onRefresh has nothing to
        // do.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete) {
                    // The page number moves forward before the request, and handleMessage moves it
                    // back if that page fails. For example, if page 2 fails, the counter returns
                    // to 1 and the next load-more asks for page 2 again.
                    currentPageNo++;
                    getServiceEvaluationList(serviceId);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // The -1 message reaches handleMessage only so that it ends the loading
                    // indicators; the switch ignores it.
                    mHandler.sendEmptyMessage(-1);
                }
            }
        });
        mList = new ArrayList<>();
        // mList is passed to the adapter, and setList keeps mList and the adapter in step.
        mAdapter = new ServiceEvaluationAdapter(mList, false);
        binding.evaluationRecycler.setNestedScrollingEnabled(false);
        binding.evaluationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.evaluationRecycler.setAdapter(mAdapter);

    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message, including the -1 sent from load-more, ends the refresh and load-more
        // indicators before any parsing.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4210:
                if (soapResult != null && soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        try {
                            if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                                JsonObject dataObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                                if (dataObject != null && dataObject.get("rows") != null) {
                                    // The rows array is turned back into a string and deserialized
                                    // into a typed list by using a TypeToken.
                                    List<ServiceEvaluationListInfo> list = new Gson().fromJson(dataObject.get("rows").toString(), new TypeToken<List<ServiceEvaluationListInfo>>() {
                                    }.getType());
                                    setList(list);
                                    // Returning early here means the fallback below runs only when
                                    // the reply failed, was blank, was not an object, had no rows,
                                    // or threw.
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A failed or unparsable first page shows the empty view. A failed later page
                // keeps the rows already shown and is requested again on the next load-more.
                if (currentPageNo == 1) {
                    binding.evaluationRecycler.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    currentPageNo--;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setList(List<ServiceEvaluationListInfo> result) {
        // A null or empty page ends paging. On page 1, it also disables load-more and shows the
        // empty view; on a later page, the rows already shown stay.
        if (result == null || result.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.evaluationRecycler.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.evaluationRecycler.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            // A page of 20 rows means more may follow, while a page of 7 rows marks the last page.
            if (result.size() < 20) {
                isComplete = true;
            }
            // Page 1 replaces the adapter's data; later pages are appended to both mList and the
            // adapter.
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(result);
                mAdapter.setNewData(result);
            } else {
                mList.addAll(result);
                mAdapter.addData(result);
            }
        }
    }
}
