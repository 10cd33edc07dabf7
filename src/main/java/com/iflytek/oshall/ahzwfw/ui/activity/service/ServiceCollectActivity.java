/*
 * Shows the user's collected services as a paged, pull-to-refresh list and lets them open one,
 * remove one, or clear all. Each action sends a WstRestClient request with mHandler and a request
 * code. The reply arrives as a Message in handleMessage, which switches on that code to update
 * mList, the adapter and the empty, exception and error views. pageNum, isComplete and pos are
 * shared between the listeners and the reply handling, and onResume reconciles the list through
 * the BaseSaveInstance service flag. queryCollectedStatus at the end of initData passes mHandler,
 * which initView creates, so initView must already have run.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.CollectedBean;
import com.iflytek.oshall.ahzwfw.data.model.CollectedInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceCollectBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.CollectedServiceAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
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
 * Implements Handler.Callback so every network reply is delivered to handleMessage, and
 * View.OnClickListener for the title bar, manage, delete-all and retry buttons.
 */
public class ServiceCollectActivity extends MpaasBaseActivity implements Handler.Callback,
        View.OnClickListener {
    private Activity activity;
    private Handler mHandler;
    private ActivityServiceCollectBinding binding;
    private Context context;
    /**
     * One-based page index. Load-more increments it, while pull-to-refresh and the retry buttons
     * reset it to 1, and setData uses it to choose between replacing and appending rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set by setData when a page returns no rows or fewer than pageSize rows. While true,
     * load-more requests nothing and only ends the footer.
     */
    private boolean isComplete = false;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Every add or remove on the adapter is repeated on this list, so the same index picks the
     * same row in both.
     */
    private List<CollectedInfo> mList; //列表数据
    private CollectedServiceAdapter adapter;
    private CommonDialog commonDialog;
    /**
     * Index of the row last tapped or swiped. The 68503 reply and onResume both act on it, so it
     * is assigned before the delete dialog opens or a service is fetched.
     */
    private int pos = -1; //当前点击的位置
    /**
     * True while manage mode is on. Tapping a row then records pos and isClicked but does not
     * fetch the service.
     */
    private boolean managed; //是否点击的管理按钮
    /**
     * Set on a row tap so the next onResume applies the service flag once, after which it is
     * cleared.
     */
    private boolean isClicked; //当前是否被点击过

    @Override
    public View getInflater() {
        // Every other method reaches its views through binding, so this inflation has to happen
        // before initView and initData touch them.
        binding = ActivityServiceCollectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

        //监听刷新和加载更多的动作
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageSize 10, a first page of 10 rows leaves isComplete false, so pageNum
                // goes from 1 to 2 and page 2 is requested. If page 2 returns 4 rows, the next
                // pull takes the else branch.
                if (!isComplete) {
                    pageNum++;
                    // 获取最新数据列表
                    queryCollectedStatus();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // A message with what -1 matches no case in handleMessage. It still runs the
                    // common part there, dismissing the loading dialog and finishing the refresh
                    // and load-more animations; message.obj is null, so result is null.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重置收藏列表
                pageNum = 1;
                // Clearing isComplete and the no-more-data footer lets load-more work again after
                // a refresh, even when the previous pass reached the last page.
                isComplete = false;
                queryCollectedStatus();
                refreshLayout.setNoMoreData(false);
            }
        });

        //列表设置布局样式
        binding.collectedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));
        //绘制分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_inset);
        divider.setDrawable(drawable);
        binding.collectedList.addItemDecoration(divider);

        // Created before the adapter because it is the adapter's initial data, which keeps the two
        // in step until setData replaces the adapter's rows.
        mList = new ArrayList<>();
        // The adapter's delete callback passes the row's serviceId and position. The position is
        // stored in pos before the dialog opens so the later 68503 reply removes that row.
        adapter = new CollectedServiceAdapter(mList, new CollectedServiceAdapter.DeleteServiceClick() {
            @Override
            public void onClick(String serviceId, int position) {
                // Each click path here only proceeds when ClickCountUtil.isFastClick() returns
                // true.
                if (ClickCountUtil.isFastClick()) {
                    pos = position;
                    showDeleteDialog(serviceId);
                }
            }
        });
        binding.collectedList.setAdapter(adapter);

        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // Sets the guess-show flag to "1" when a row is tapped; onDestroy resets it to
                    // an empty string.
                    BaseSaveInstance.getInstance().setGuessShow("1");
                    pos = position;
                    isClicked = true;
                    if (!managed) {
                        // The service id of the tapped row is sent as the ids query. The reply,
                        // code 4098, opens the service through ClickServiceHandler.
                        getService(mList.get(position).getServiceId());
                    }
                }
            }
        });
        //删除点击
        adapter.setOnDeleteClickListener(new CollectedServiceAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(String serviceId, int position) {
                if (ClickCountUtil.isFastClick()) {
                    pos = position;
                    //调用删除
                    showDeleteDialog(serviceId);
                    // Closes the swiped row's menu once the dialog is requested, so the row does
                    // not stay open behind it.
                    binding.collectedList.closeMenu();
                }
            }
        });

        // Clears the service flag before the first load so onResume does not act on a value left
        // over from an earlier screen.
        BaseSaveInstance.getInstance().setService("");
        queryCollectedStatus();
    }

    @Override
    public void initView() {
        activity = this;
        context = this;
        // The Handler is tied to the Looper of the thread running initView. Replies are handled on
        // that thread, and handleMessage changes views directly.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(context);
        binding.titleLayout.titleTv.setText("我的收藏");
        binding.emptyView.text.setText("您还没有收藏任何服务");

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.deleteAll.setOnClickListener(this);
        binding.manageTv.setOnClickListener(this);
        binding.exceptionView.errorRefreshExce.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);

        // All three state views start hidden, and handleMessage or setData choose which one to
        // show. The exception view's retry button is forced visible so that state can always
        // reload.
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.errorRefreshExce.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Runs for every request code, including -1, so any reply ends the loading dialog and both
        // refresh animations.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);

        // For the -1 message from load-more, obj is null and result is null.
        SoapResult result = (SoapResult) message.obj;
        switch (message.what) {
            //查询收藏
            case 68504:
                if (result != null && result.isFlag()) {
                    // A success whose data is null or the literal text "null" is treated as an
                    // empty collection and shows the empty view instead of parsing.
                    if (result.getData() != null && !"null".equals(result.getData())) {
                        try {
                            CollectedBean bean = new Gson().fromJson(result.getData(),
                                    CollectedBean.class);
                            if (bean != null) {
                                setData(bean.getRows());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                        binding.data.setVisibility(View.GONE);
                        binding.refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A failure whose error name equals the no-network text shows errorView; any
                    // other failure shows exceptionView. Both retry buttons lead to the same
                    // reload in onClick.
                    if ("网络未连接，请先连接网络！".equals(result.getErrorName())) {
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }
                }
                break;
            //取消收藏
            case 68503:
                if (result != null && result.isFlag()) {
                    try {
                        // Only a data value of exactly "true" counts as deleted. The row at pos is
                        // then removed from both mList and the adapter, and the empty view appears
                        // once no rows remain.
                        if (result.getData().equals("true")) {
                            mList.remove(pos);
                            adapter.remove(pos);
                            if (mList.size() == 0) {
                                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                binding.data.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                            WstToastUtil.showCenterToast(context, "已取消收藏");
                            // This break leaves the switch, so the generic network toast below is
                            // reached only when the flag, the data check or the try block fails.
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
                WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                break;

            //删除所有
            case 68505:
                if (result != null && result.isFlag()) {
                    try {
                        // A "true" reply switches straight to the empty view and hides the list.
                        // Any other reply, or an exception, falls through to the network toast.
                        if ("true".equals(result.getData())) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.data.setVisibility(View.GONE);
                            binding.refreshLayout.setVisibility(View.GONE);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
                WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                break;
            //根据id查询服务
            case 4098:
                // On success, the data is parsed as a list of ServiceInfo and only the first entry
                // is opened, with the source tag "wst_collect". Any non-null data ends at the
                // break, even if the list is empty.
                if (result.isFlag()) {
                    if (result.getData() != null) {
                        List<ServiceInfo> serviceInfos = new Gson().fromJson(result.getData(),
                                new TypeToken<List<ServiceInfo>>() {
                                }.getType());
                        if (serviceInfos != null && serviceInfos.size() > 0) {
                            ClickServiceHandler.getInstance().clickService(activity,
                                    serviceInfos.get(0), "wst_collect");//执行服务点击跳转方法
                        }
                        break;
                    }
                } else {
                    // Error code "304" gets its own toast saying the service is no longer
                    // available; other failures get the generic network toast.
                    if ("304".equals(result.getErrorCode())) {
                        WstToastUtil.showCenterToast(context, "该服务已下架");
                        break;
                    }
                }
                WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                break;
        }
        // Returning false from Handler.Callback lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            //全部删除
            case R.id.delete_all:
                if (ClickCountUtil.isFastClick()) {
                    showDeleteAllDialog();
                }
                break;

            case R.id.manage_tv:
                if (ClickCountUtil.isFastClick()) {
                    binding.collectedList.closeMenu();
                    // The button's label is the mode state. With "管理", entering manage mode
                    // enables swiping, shows delete-all, sets managed and puts the adapter in
                    // delete mode; any other label reverses all four.
                    if (binding.manageTv.getText().equals(
                            "管理")) {
                        binding.collectedList.setSlide(true);
                        binding.deleteAll.setVisibility(View.VISIBLE);
                        binding.manageTv.setText("退出管理");
                        managed = true;
                        adapter.setDelete(true);
                    } else {
                        binding.collectedList.setSlide(false);
                        binding.deleteAll.setVisibility(View.GONE);
                        binding.manageTv.setText("管理");
                        managed = false;
                        adapter.setDelete(false);
                    }
                }
                break;

            // Both retry buttons reload from page 1.
            case R.id.error_refresh_exce:
            case R.id.error_refresh:
                if (ClickCountUtil.isFastClick()) {
                    pageNum = 1;
                    queryCollectedStatus();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the guess-show flag set by row taps so it does not outlive this screen.
        BaseSaveInstance.getInstance().setGuessShow("");
        // 关闭对话框
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a row tap, the service flag is checked. With "0", the row at pos is dropped. With
        // "1", it moves to the top, so with pos 3 the row leaves index 3, is inserted at index 0,
        // and rows 0 to 2 shift down by one.
        if (isClicked) {
            if ("0".equals(BaseSaveInstance.getInstance().getService())) {
                if (adapter != null) {
                    adapter.remove(pos);
                }
                if (mList.size() != 0) {
                    mList.remove(pos);
                }
                WstLogUtil.d("==============>service", "0");
            } else if ("1".equals(BaseSaveInstance.getInstance().getService())) {
                //操作数据
                CollectedInfo info = mList.get(pos);
                adapter.remove(pos);
                mList.remove(pos);
                adapter.addData(0, info);
                mList.add(0, info);
                WstLogUtil.d("==============>service", "1");
            }
            isClicked = false;
            // Clearing both isClicked and the flag means a later resume without a new tap changes
            // nothing.
            BaseSaveInstance.getInstance().setService("");
            WstLogUtil.d("==============>service", "2");
        }
    }

    /**
     * 设置数据
     *
     * @param data 收藏列表
     */
    private void setData(List<CollectedInfo> data) {
        // Replies are only applied once initData has built the adapter.
        if (adapter == null) {
            return;
        }
        // An empty page marks the list complete. Only on page 1 does this mean there is nothing at
        // all, so refresh and load-more are disabled and the empty view replaces the list; an
        // empty later page just stops paging.
        if (data == null || data.size() == 0) {
            isComplete = true;
            if (pageNum == 1) {
                binding.refreshLayout.setEnableLoadMore(false);//禁用加载更多
                binding.refreshLayout.setEnableRefresh(false);//禁用刷新事件
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.data.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);

            binding.data.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);

            // A short page, for example 7 rows when pageSize is 10, has to be the last one, so no
            // further page is requested.
            if (data.size() < pageSize) {
                isComplete = true;
            }

            // Page 1 replaces both mList and the adapter rows, which discards old rows on refresh.
            // Later pages are appended to both.
            if (pageNum == 1) {
                mList.clear();
                mList.addAll(data);
                adapter.setNewData(data);
            } else {
                mList.addAll(data);
                adapter.addData(data);
            }
        }
    }

    /**
     * 查询收藏列表
     */
    private void queryCollectedStatus() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The user's token from WstSpHandler identifies whose collections are listed. pageSize and
        // pageNum travel as strings because the form parameters are a String map.
        params.put("token", WstSpHandler.getToken());
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        WstRestClient.getInstance().apiRequest("/myCollect/pageMyCollectList", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHandler, 68504);
    }

    /**
     * 根据服务id_单条删除
     */
    private void changeCollectedStatus(String serviceId) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // Sent with status "0" as the single-delete request. The reply, code 68503, is applied to
        // whatever row pos holds when it arrives.
        params.put("status", "0");
        WstRestClient.getInstance().apiRequest("/myCollect/addOrDelCollectByServiceId",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 68503);
    }

    /**
     * 删除所有
     */
    private void deleleAllCollectService() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        // Only the token is sent, and the reply returns as code 68505.
        WstRestClient.getInstance().apiRequest("/myCollect/cleanMyCollect",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 68505);
    }


    /**
     * 展示删除对话框
     */
    private void showDeleteDialog(String serviceId) {
        // One CommonDialog instance is created on demand and shared with showDeleteAllDialog. It
        // is only reconfigured and built while not showing, so a second tap during an open dialog
        // does nothing.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setContentText("确定从收藏里删除该服务吗？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            //执行删除
                            changeCollectedStatus(serviceId);
                        }

                        @Override
                        public void onCancelClick(View view) {
                            //取消动作
                        }
                    }, "返回", "确定")
                    .build();
        }
    }

    /**
     * 展示全部删除对话框
     */
    private void showDeleteAllDialog() {
        // Uses the same shared dialog as showDeleteDialog, replacing its text and button listener
        // when it is built here.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setContentText("确定从收藏里删除所有服务吗？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            //执行删除
                            deleleAllCollectService();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            //取消动作
                        }
                    }, "返回", "确定")
                    .build();
        }
    }

    /**
     * 根据id查询点击服务
     *
     * @param id 服务id
     */
    private void getService(String id) {
        // Unlike the other requests, this one shows no loading dialog, although handleMessage
        // still dismisses one if it is open. appType is fixed to "android", and the reply is code
        // 4098.
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D",
                HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4098);
    }
}
