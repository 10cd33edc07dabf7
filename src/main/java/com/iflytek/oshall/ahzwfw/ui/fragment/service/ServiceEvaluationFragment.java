/*
 * Shows a service's evaluation tab: the average star score, a bar per star level and a paged list
 * of user evaluations. initView reads the service id from the host activity and wires the list and
 * its load-more listener. initData then sends two gateway requests whose results return to
 * handleMessage as messages 4209 (score summary) and 4210 (one list page). currentPageNo and
 * isComplete are shared by the load-more listener, getServiceEvaluationList, handleMessage and
 * setList, and together decide whether another page is fetched. The requests use serviceId and
 * binding, so getLayoutId and initView must run before initData.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.service;

import android.annotation.SuppressLint;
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
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationScoreInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentServiceEvaluationBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceEvaluationAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceEvaluationFragment extends MpaasBaseFragment implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getLayoutId; every view access in this class goes through it, so nothing here may
     * run before that inflation.
     */
    public FragmentServiceEvaluationBinding binding;

    private ServiceIntroductionActivity activity;

    private String serviceId;

    private Handler mHandler;

    private List<ServiceEvaluationListInfo> mList;

    private ServiceEvaluationAdapter mAdapter;

    /**
     * One-based page number sent as pageNum. It is raised before a load-more request and lowered
     * again in handleMessage when that page fails.
     */
    private int currentPageNo = 1;

    /**
     * Set by setList once a page comes back short or empty; after that, load-more stops requesting
     * pages.
     */
    private boolean isComplete = false;

    @Override
    public void initView() {
        // The cast means this fragment can only be hosted by ServiceIntroductionActivity; any
        // other host throws ClassCastException here.
        activity = (ServiceIntroductionActivity) getActivity();
        serviceId = activity.serviceId;
        binding.evaluateLayout.setOnClickListener(this);
        binding.evaluationBtn.setOnClickListener(this);
        // Pull-to-refresh is off, so only load-more is active and the empty onRefresh body is
        // never needed.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete){
                    // The page number is advanced before the request so getServiceEvaluationList
                    // sends the next page, for example page 2 after the first 20 rows.
                    currentPageNo++;
                    getServiceEvaluationList(serviceId);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Message -1 matches no case in handleMessage; it only triggers that method's
                    // finishRefresh and finishLoadMore calls.
                    mHandler.sendEmptyMessage(-1);
                }
            }
        });

        mList = new ArrayList<>();
        mAdapter = new ServiceEvaluationAdapter(mList,false);
        binding.evaluationRecycler.setNestedScrollingEnabled(false);
        binding.evaluationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.evaluationRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The handler is passed to both requests as their reply target, so it must exist before
        // they are sent. It uses the looper of the thread running initData.
        this.mHandler = new Handler(this);
        getServiceEvaluationScore(serviceId);
        getServiceEvaluationList(serviceId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.evaluate_layout || id == R.id.evaluation_btn) {
            // The rest of the click only runs when ClickCountUtil.isFastClick() returns true.
            if (ClickCountUtil.isFastClick()){
                if (WstSpHandler.isLogin()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    // The service id is appended as the id query value inside the page's hash
                    // route.
                    intent.putExtra("extra_url", "https://wst.example/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                    startActivity(intent);
                } else {
                    // Without a login the evaluation page is not opened; the login flow is started
                    // instead.
                    WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                    wstLoginHandler.startWstLogin("");
                }
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply, including the -1 message from load-more, ends both the refresh and
        // load-more indicators after 100 ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // obj is null for the -1 message, so every case checks result before use.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what){
            case 4209:
                if (result != null && result.isFlag()){
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())){
                            ServiceEvaluationScoreInfo evaluationScoreInfo = new Gson().fromJson(result.getData(),ServiceEvaluationScoreInfo.class);
                            if (evaluationScoreInfo != null){
                                if (WstStringUtils.isNotBlank(evaluationScoreInfo.getAvgStars())){
                                    // The fraction picks the half star. For example, "3.5" gives
                                    // star 3 and 3.5 > 3, so setStarView(3, true) fills three
                                    // stars and half of the fourth. "4" gives setStarView(4,
                                    // false). "0.5" gives star 0, which matches no case, so all
                                    // five stay empty.
                                    float avgStar = Float.parseFloat(evaluationScoreInfo.getAvgStars());
                                    int star;
                                    if (avgStar > (star = (int) avgStar)){
                                        setStarView(star,true);
                                    }else {
                                        setStarView(star,false);
                                    }
                                }

                                if (WstStringUtils.isNotBlank(evaluationScoreInfo.getTotalEva())){
                                    binding.scoreNum.setText(evaluationScoreInfo.getTotalEva() + "次评分");

                                    // A non-numeric count throws NumberFormatException, which the
                                    // catch below turns into the empty-score texts.
                                    long totalEva = Long.parseLong(evaluationScoreInfo.getTotalEva());
                                    if (totalEva > 0){
                                        binding.scoreTv.setText(evaluationScoreInfo.getAvgStars());
                                        binding.allEvaluation.setText("全部评价("+evaluationScoreInfo.getTotalEva()+")");
                                        // Each bar's maximum is the total count, so a bar's fill
                                        // is that star's share. For example, 4 five-star ratings
                                        // out of 10 fill the five-star bar to 40%.
                                        binding.fivePb.setMax((int) totalEva);
                                        binding.fourPb.setMax((int) totalEva);
                                        binding.threePb.setMax((int) totalEva);
                                        binding.twoPb.setMax((int) totalEva);
                                        binding.onePb.setMax((int) totalEva);
                                    }else {
                                        // With a zero total the bar maximums are not set here, so
                                        // they keep whatever value they already had.
                                        binding.scoreTv.setText("——");
                                        binding.allEvaluation.setText("全部评价");
                                    }

                                    // Each star count is applied only when present; a missing
                                    // count leaves that bar's earlier progress.
                                    if (WstStringUtils.isNotBlank(evaluationScoreInfo.getStar1())){
                                        binding.onePb.setProgress(Integer.parseInt(evaluationScoreInfo.getStar1()));
                                    }
                                    if (WstStringUtils.isNotBlank(evaluationScoreInfo.getStar2())){
                                        binding.twoPb.setProgress(Integer.parseInt(evaluationScoreInfo.getStar2()));
                                    }
                                    if (WstStringUtils.isNotBlank(evaluationScoreInfo.getStar3())){
                                        binding.threePb.setProgress(Integer.parseInt(evaluationScoreInfo.getStar3()));
                                    }
                                    if (WstStringUtils.isNotBlank(evaluationScoreInfo.getStar4())){
                                        binding.fourPb.setProgress(Integer.parseInt(evaluationScoreInfo.getStar4()));
                                    }
                                    if (WstStringUtils.isNotBlank(evaluationScoreInfo.getStar5())){
                                        binding.fivePb.setProgress(Integer.parseInt(evaluationScoreInfo.getStar5()));
                                    }
                                }else {
                                    // Reached when the total count is blank: the score reads as
                                    // unrated even if the star row was already drawn above.
                                    binding.scoreTv.setText("——");
                                    binding.scoreNum.setText("0次评分");
                                    binding.allEvaluation.setText("全部评价");
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        binding.scoreTv.setText("——");
                        binding.scoreNum.setText("0次评分");
                        binding.allEvaluation.setText("全部评价");
                    }
                }
                break;
            case 4210:
                JsonObject jsObj = null;
                try {
                    JsonParser parser = new JsonParser();
                    if(result != null && result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                        // 判断是否JsonObject
                        if (parser.parse(result.getData()).isJsonObject()) {
                            jsObj = parser.parse(result.getData()).getAsJsonObject();
                            if (jsObj != null && jsObj.get("rows") != null) {
                                // The return skips the failure handling, which would otherwise
                                // hide the list or undo the page number.
                                setList(new Gson().fromJson(jsObj.get("rows").toString(), new TypeToken<List<ServiceEvaluationListInfo>>(){}.getType()));
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a failed or unusable first page the empty view replaces the list. On later
                // pages the rows already shown stay and the page is requested again next time.
                if (currentPageNo == 1){
                    binding.evaluationRecycler.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    currentPageNo--;
                }

                break;
        }
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public View getLayoutId() {
        // The binding is created here rather than in initView, so it exists before initView uses
        // it.
        binding = FragmentServiceEvaluationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void noVisibleData() {

    }

    private void getServiceEvaluationScore(String serviceId){
        Map<String,String> params = new HashMap<>();
        params.put("serviceId",serviceId);
        // The summary reply comes back to handleMessage as message 4209.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryAvgEvaluateByService", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4209);
    }

    private void getServiceEvaluationList(String serviceId){
        Map<String,String> params = new HashMap<>();
        params.put("serviceId",serviceId);
        // The page size of 20 must match the short-page test in setList, or the last page would be
        // detected wrongly.
        params.put("pageSize",String.valueOf(20));
        params.put("pageNum",String.valueOf(currentPageNo));
        // Each page reply comes back to handleMessage as message 4210; pageNum is read from
        // currentPageNo when the request is built.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryServiceEvaluatePage", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4210);
    }

    private void setList(List<ServiceEvaluationListInfo> resultList){
        if (resultList != null && resultList.size() != 0) {
            binding.evaluationRecycler.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            // A page with fewer rows than the page size is treated as the last one. For example,
            // 13 rows marks paging complete, so the next load-more only shows "no more data".
            if (resultList.size() < 20){
                isComplete = true;
            }

            // The first page replaces the backing list and the adapter contents. Later pages are
            // appended to both so the shown rows and mList stay in step.
            if (currentPageNo == 1){
                mList.clear();
                mList.addAll(resultList);
                mAdapter.setNewData(resultList);
            }else {
                mList.addAll(resultList);
                mAdapter.addData(resultList);
            }
        }else {
            // An empty page ends paging. On the first page it also disables load-more and shows
            // the empty view; on a later page the rows already shown stay visible.
            isComplete = true;
            if (currentPageNo == 1){
                binding.refreshLayout.setEnableLoadMore(false);
                binding.evaluationRecycler.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setStarView(int starLevel,boolean hasHalf){
        binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        switch (starLevel){
            case 1:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (hasHalf){
                    binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 2:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (hasHalf){
                    binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 3:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (hasHalf){
                    binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 4:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (hasHalf){
                    binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 5:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                break;
        }
    }
}
