/*
 * Shows a message center screen with two fixed summary rows and a paged list of message forms. All
 * three are loaded over WstRestClient and rendered through one Handler. Each request method passes
 * mHandler and a what code: 4201 for messages, 4202 for the bmfw row, 4203 for the newest version
 * and 4204 for mark-read. handleMessage parses the SoapResult JSON for that code and updates views
 * and fields. Paging state is reset by pull-to-refresh, login, city change and delete events, and
 * advanced by load-more. Read state lives in each bean's readsState, the adapter rows and a
 * comma-terminated unread id string in BaseSaveInstance that drives the home header dot through
 * MessageDotEvent.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageDelEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.MessageSaveBean;
import com.iflytek.oshall.ahzwfw.databinding.FragmentMessageCenterBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageCenterAdapter;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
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
 * 消息中心
 */
public class MessageCenterFragment extends MpaasBaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * Host activity, cast in initView; used as the Context for preferences, dialogs, images and
     * intents, and as lifecycle owner for three of the four event observers.
     */
    private HomeActivity activity;
    /**
     * Created in getLayoutId; initView, initData and every handler branch dereference it, so they
     * must run after inflation.
     */
    public FragmentMessageCenterBinding binding;
    /**
     * One-based page sent as pageNum; every reset sets it back to 1 so that setData replaces the
     * list instead of appending.
     */
    private int currentPageNo = 1;
    private int pageSize = 50;
    /**
     * Set by setData when a page comes back short or empty; while true, load-more ends at once
     * without sending a request.
     */
    private boolean isComplete = false;
    /**
     * Marks that the user was sent to the notification settings, so onResume re-reads the
     * permission only when returning from there.
     */
    private boolean isClickNotification = false;
    private Handler mHandler;
    private MessageCenterAdapter mAdapter;
    /**
     * Parallel copy of the adapter rows; item clicks and mark-read replies index it by adapter
     * position, so it must be cleared and appended in the same order as the adapter.
     */
    private List<MessageFormsBean> mList;
    private CommonDialog commonDialog;
    /**
     * List row to mark read when the 4204 reply succeeds; -1 means no list row, as for the bmfw
     * row or a blank id.
     */
    private int messageFormsPosition = -1;
    /**
     * True only between confirming mark-all-read and its 4204 reply, which then clears every row
     * instead of one.
     */
    private boolean isClickUnread = false;
    /**
     * JSON list of MessageSaveBean read from preferences under the user id plus "MESSAGE_FORMS";
     * re-read on refresh and load-more so do-not-disturb flags follow what was saved since.
     */
    private String userMessage;
    /**
     * The bean and its push entity are linked once in initData and filled in place by each 4202
     * reply, so a field missing from a later reply keeps its earlier value.
     */
    private MessageFormsBean bmfwFormBean;
    private MessageFormsBean.MessagePushLogVoEntity bmfwPush;
    /**
     * Same pairing for the newest-version row, filled in place by each 4203 reply.
     */
    private MessageFormsBean versionFormBean;
    private MessageFormsBean.MessagePushLogVoEntity versionPush;

    @Override
    public View getLayoutId() {
        binding = FragmentMessageCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Throws ClassCastException if the host is not HomeActivity; every later use of activity
        // relies on this cast.
        activity = (HomeActivity) getActivity();
        binding.removeUnread.setOnClickListener(this);
        binding.openInform.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.bmfwLayout.setOnClickListener(this);
        binding.versionLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Handler(Callback) binds to the looper of the calling thread, so messages sent to it run
        // handleMessage on that thread.
        mHandler = new Handler(this);

        // Beans exist before any request, so the 4202 and 4203 branches can write into them
        // without null checks.
        bmfwFormBean = new MessageFormsBean();
        bmfwPush = new MessageFormsBean.MessagePushLogVoEntity();
        bmfwFormBean.setMessagePushLogVo(bmfwPush);

        versionFormBean = new MessageFormsBean();
        versionPush = new MessageFormsBean.MessagePushLogVoEntity();
        versionFormBean.setMessagePushLogVo(versionPush);

        // First read of the do-not-disturb settings; getUserMessageInfo parses this string once
        // per id it checks.
        userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");

        // The hint bar is visible only while app notifications are off; onResume repeats this
        // check after the settings screen.
        boolean notificationSwitchState = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!notificationSwitchState) {
            binding.hintLayout.setVisibility(View.VISIBLE);
        } else {
            binding.hintLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.messageRecycler.setLayoutManager(manager);
        mList = new ArrayList<>();
        // The adapter starts over mList, but setData hands page-one data straight to setNewData,
        // so the two lists stay aligned only because both receive the same rows.
        mAdapter = new MessageCenterAdapter(mList);
        binding.messageRecycler.setAdapter(mAdapter);
        binding.messageRecycler.setNestedScrollingEnabled(false);

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends a request only while more pages may exist and a user is logged
                // in. Otherwise it ends with no-more-data and sends an empty what -1 message,
                // which reaches handleMessage only to stop the refresh and load-more animations.
                if (!isComplete) {
                    if (WstSpHandler.isLogin()) {
                        // The page is advanced before the request; after a first page of 50 rows,
                        // this asks for pageNum 2.
                        currentPageNo++;
                        userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
                        getMessageForms();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Paging is reset before the requests so that the 4201 reply replaces the list
                // instead of appending to it.
                currentPageNo = 1;
                isComplete = false;
                userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
                // Offline, the placeholder is shown, both spinners stop after 100 ms and no
                // request is sent.
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.messageDefault.setVisibility(View.VISIBLE);
                    binding.messageLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(100);
                    refreshLayout.finishLoadMore(100);
                } else {
                    getBmfwForms();
                    getNewVersionForms();
                    getMessageForms();
                }
                // Clears a no-more-data footer left by an earlier load-more, whether or not the
                // network was up.
                refreshLayout.setNoMoreData(false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only when ClickCountUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (ClickCountUtil.isFastClick()) {
                    // Only unread rows, with readsState other than 0, send mark-read; the saved
                    // position lets the 4204 reply flip that row.
                    if (mList.get(position).getReadsState() != 0) {
                        messageFormsPosition = position;
                        userRemoveUnread(mList.get(position).getId());
                    }
                    // The detail screen opens at once without waiting for the mark-read reply.
                    Intent intent = new Intent(activity, MessageDetailActivity.class);
                    intent.putExtra("messageId", mList.get(position).getId());
                    intent.putExtra("typeName", mList.get(position).getState());
                    intent.putExtra("title", mList.get(position).getFormsName());
                    startActivity(intent);
                }
            }
        });
        changeLiveEventBus();

        // The three requests are independent; replies may arrive in any order, since each what
        // code updates only its own views.
        getBmfwForms();
        getNewVersionForms();
        getMessageForms();
    }

    private void changeLiveEventBus() {
        // Bound to the fragment's lifecycle, unlike the other three observers, which use the
        // activity.
        LiveEventBus.get(LoginStatusEvent.class).observe(this, new Observer<LoginStatusEvent>() {
            @Override
            public void onChanged(LoginStatusEvent loginStatusEvent) {
                // On login, paging and both lists are reset and all three sources reloaded. On
                // logout the list is emptied and only the two summary rows reload, since
                // getMessageForms sends nothing without a login.
                if ("login_in".equals(loginStatusEvent.getLoginStatus())) {
                    currentPageNo = 1;
                    isComplete = false;
                    binding.messageRefreshLayout.setNoMoreData(false);
                    if (mList != null) {
                        mList.clear();
                    }
                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<>());
                    }
                    getBmfwForms();
                    getNewVersionForms();
                    getMessageForms();
                } else if ("login_out".equals(loginStatusEvent.getLoginStatus())) {
                    if (mList != null) {
                        mList.clear();
                    }
                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<>());
                    }
                    getBmfwForms();
                    getNewVersionForms();
                }
            }
        });

        // A city change reloads everything from page 1; getBmfwForms sends the current
        // WstSpHandler.getUpDm() as xzqhbm. The list is not cleared here; the page-one reply
        // replaces it in setData.
        LiveEventBus.get(SelectCityEvent.class).observe(activity, new Observer<SelectCityEvent>() {
            @Override
            public void onChanged(SelectCityEvent selectCityEvent) {
                currentPageNo = 1;
                isComplete = false;
                binding.messageRefreshLayout.setNoMoreData(false);
                getBmfwForms();
                getNewVersionForms();
                getMessageForms();
            }
        });

        LiveEventBus.get(MessageDotEvent.class).observe(activity, new Observer<MessageDotEvent>() {
            @Override
            public void onChanged(MessageDotEvent messageDotEvent) {
                // A non-blank formsId marks that form read with the saved position set to 0, so a
                // successful 4204 reply sets the first list row to read.
                if (WstStringUtils.isNotBlank(messageDotEvent.getFormsId())) {
                    messageFormsPosition = 0;
                    userRemoveUnread(messageDotEvent.getFormsId());
                }
            }
        });

        LiveEventBus.get(MessageDelEvent.class).observe(activity, new Observer<MessageDelEvent>() {
            @Override
            public void onChanged(MessageDelEvent messageDelEvent) {
                // Reloads from page 1 after a message was deleted elsewhere.
                if (WstStringUtils.isNotBlank(messageDelEvent.getMsgPosition())) {
                    // Only the message list reloads; the two summary rows keep their current
                    // state.
                    currentPageNo = 1;
                    isComplete = false;
                    binding.messageRefreshLayout.setNoMoreData(false);
                    getMessageForms();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, including the what -1 from load-more, stops the refresh and load-more
        // animations after 100 ms.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        // obj is null for the -1 message; casting null is allowed, and each branch checks result
        // before use.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4202: // 获取便民资讯
                // A successful reply switches from placeholder to content even if its data later
                // proves blank or unparsable.
                if (result != null && result.isFlag()) {
                    binding.messageDefault.setVisibility(View.GONE);
                    binding.messageLayout.setVisibility(View.VISIBLE);
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            // Only a parsed JSON object reaches the break inside. Blank data, a
                            // non-object, a parse exception or a failed reply without 403 all fall
                            // through and hide the bmfw row below.
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                binding.bmfwLayout.setVisibility(View.VISIBLE);
                                JsonObject object = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (object != null) {
                                    bmfwFormBean.setState("bmzxct");
                                    if (object.get("id") != null && object.get("id").isJsonPrimitive()) {
                                        bmfwFormBean.setId(object.get("id").getAsString());
                                        // Do-not-disturb for this row is looked up by its id in
                                        // the cached userMessage JSON.
                                        bmfwFormBean.setOpenNotDisturb(getUserMessageInfo(object.get("id").getAsString(), "message"));
                                    }
                                    if (object.get("formsName") != null && object.get("formsName").isJsonPrimitive()) {
                                        bmfwFormBean.setFormsName(object.get("formsName").getAsString());
                                    }
                                    if (object.get("imgUrl") != null && object.get("imgUrl").isJsonPrimitive()) {
                                        bmfwFormBean.setImgUrl(object.get("imgUrl").getAsString());
                                    } else {
                                        // "bmzxImage" is a marker that initBmfwForm turns into the
                                        // bundled drawable when the reply sends no imgUrl.
                                        bmfwFormBean.setImgUrl("bmzxImage");
                                    }
                                    if (object.get("readsState") != null && object.get("readsState").isJsonPrimitive()) {
                                        bmfwFormBean.setReadsState(object.get("readsState").getAsInt());
                                    }
                                    if (object.get("tbsdtInformation") != null && object.get("tbsdtInformation").isJsonObject()) {
                                        JsonObject detail = object.get("tbsdtInformation").getAsJsonObject();
                                        if (detail != null) {
                                            if (detail.get("postTime") != null && detail.get("postTime").isJsonPrimitive()) {
                                                String time = detail.get("postTime").getAsString();
                                                // Keeps only the first 12 characters of postTime
                                                // before TimeUtil.showSendTime formats it; a value
                                                // of 12 characters or fewer is kept whole.
                                                if (time.length() > 12) {
                                                    time = time.substring(0, 12);
                                                }
                                                bmfwPush.setSendTime(time);
                                            }
                                            if (detail.get("name") != null && detail.get("name").isJsonPrimitive()) {
                                                bmfwPush.setMessageHeadline(detail.get("name").getAsString());
                                            }
                                        }
                                    }

                                    // This break leaves the switch, so the hide after the try
                                    // block runs only on the failure paths.
                                    initBmfwForm(bmfwFormBean);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
                    WstSpHandler.clearUserData();
                    getBmfwForms();
                    break;
                }
                binding.bmfwLayout.setVisibility(View.GONE);
                break;

            case 4203: // 获取最新版本
                if (result != null && result.isFlag()) {
                    binding.messageDefault.setVisibility(View.GONE);
                    binding.messageLayout.setVisibility(View.VISIBLE);
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            // Same fall-through rule: only a parsed first row breaks out. Missing
                            // or empty rows, or any exception, hide both the row and its separator
                            // line.
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                binding.versionLayout.setVisibility(View.VISIBLE);
                                binding.lineMessage.setVisibility(View.VISIBLE);
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                // The request asks for one row, so only rows[0] is read.
                                if (jsonObject != null && jsonObject.get("rows") != null && jsonObject.get("rows").isJsonArray()) {
                                    JsonArray jsonArray = jsonObject.get("rows").getAsJsonArray();
                                    if (jsonArray != null && jsonArray.size() > 0 && jsonArray.get(0) != null && jsonArray.get(0).isJsonObject()) {
                                        JsonObject object = jsonArray.get(0).getAsJsonObject();
                                        if (object != null) {
                                            versionFormBean.setState("newVersion");
                                            if (object.get("id") != null && object.get("id").isJsonPrimitive()) {
                                                versionFormBean.setId(object.get("id").getAsString());
                                            }
                                            // Title and image marker are fixed here, not taken
                                            // from the reply.
                                            versionFormBean.setFormsName("版本新功能介绍");
                                            versionFormBean.setImgUrl("versionImage");
                                            if (object.get("postTime") != null && object.get("postTime").isJsonPrimitive()) {
                                                String time = object.get("postTime").getAsString();
                                                if (time.length() > 12) {
                                                    time = time.substring(0, 12);
                                                }
                                                versionPush.setSendTime(time);
                                            }
                                            if (object.get("name") != null && object.get("name").isJsonPrimitive()) {
                                                versionPush.setMessageHeadline(object.get("name").getAsString());
                                            }
                                            initVersionForm(versionFormBean);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                binding.versionLayout.setVisibility(View.GONE);
                binding.lineMessage.setVisibility(View.GONE);
                break;

            case 4201: // 获取消息
                if (result != null && result.isFlag()) {
                    binding.messageDefault.setVisibility(View.GONE);
                    binding.messageLayout.setVisibility(View.VISIBLE);
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (jsonObject != null && jsonObject.get("rows") != null) {
                                    // Gson maps each row to MessageFormsBean; if rows is JSON
                                    // null, toString gives "null", fromJson returns null and
                                    // setData treats it as an empty last page.
                                    List<MessageFormsBean> list = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<MessageFormsBean>>() {
                                    }.getType());
                                    setData(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Unlike 4202, a 403 here logs the user out through WstLoginHandler instead of
                    // retrying.
                    if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
                        new WstLoginHandler(activity).wstLogOut(true);
                    }
                }
                break;
            case 4204: // 标为已读
                if (result != null && result.isFlag()) {
                    // Mark-all reply: every row is set to readsState 0 and the whole list is
                    // redrawn.
                    if (isClickUnread) {
                        int size = mList.size();
                        for (int i = 0; i < size; i++) {
                            if (mList.get(i).getReadsState() != 0) {
                                mList.get(i).setReadsState(0);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Single-row reply: only the saved row changes; -1, used for the bmfw row
                        // or a blank id, leaves the list alone.
                        if (messageFormsPosition != -1) {
                            mList.get(messageFormsPosition).setReadsState(0);
                            mAdapter.notifyItemChanged(messageFormsPosition);
                        }
                    }
                } else if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
                    new WstLoginHandler(activity).wstLogOut(true);
                    break;
                }
                // Any other outcome, success or plain failure, ends the pending mark-all.
                isClickUnread = false;
                break;
            default:
                break;
        }
        // Returning false lets Handler also call its own handleMessage after this callback.
        return false;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.remove_unread: // 标为已读
                if (ClickCountUtil.isFastClick()) {
                    // The dialog is created once and reused, and it is rebuilt only when it is not
                    // already showing.
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(activity);
                    }
                    if (!commonDialog.isShowing()) {
                        commonDialog.setCancelAble(false)
                                .setContentText("是否将所有消息设为已读？")
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        isClickUnread = true;
                                        // "allMessage" is the id the server receives for all
                                        // messages; homeMenuMessageDot also treats it as clearing
                                        // the whole unread string.
                                        userRemoveUnread("allMessage");
                                    }

                                    @Override
                                    public void onCancelClick(View view) {
                                    }
                                }, "取消", "确认")
                                .build();
                    }
                }
                break;
            case R.id.open_inform: // 开启通知权限
                if (ClickCountUtil.isFastClick()) {
                    isClickNotification = true;
                    // onResume reads this flag when the user comes back from the system settings.
                    new PermissionJudgeUtil(activity).goNotifySetting();
                }
                break;
            case R.id.close_layout: // 关闭通知提示
                // Hides the hint only until initData or a later onResume after the settings screen
                // shows it again.
                binding.hintLayout.setVisibility(View.GONE);
                break;
            case R.id.bmfw_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (bmfwFormBean != null) {
                        // For an unread bmfw row, the bean and dot are marked read at once, before
                        // the server replies. Position -1 keeps the 4204 reply away from the list
                        // rows.
                        if (bmfwFormBean.getReadsState() != 0) {
                            messageFormsPosition = -1;
                            userRemoveUnread(bmfwFormBean.getId());
                            bmfwFormBean.setReadsState(0);
                            binding.dotIcon.setVisibility(View.GONE);
                        }
                        intent = new Intent(activity, MessageDetailActivity.class);
                        intent.putExtra("messageId", bmfwFormBean.getId());
                        intent.putExtra("typeName", bmfwFormBean.getState());
                        intent.putExtra("title", bmfwFormBean.getFormsName());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.version_layout:
                if (ClickCountUtil.isFastClick()) {
                    // The version row opens its detail without any mark-read request.
                    if (versionFormBean != null) {
                        intent = new Intent(activity, MessageDetailActivity.class);
                        intent.putExtra("messageId", versionFormBean.getId());
                        intent.putExtra("typeName", versionFormBean.getState());
                        intent.putExtra("title", versionFormBean.getFormsName());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取便民资讯
     */
    private void getBmfwForms() {
        Map<String, String> map = new HashMap<>();
        // The token is optional here, so this row also loads while logged out.
        if (WstSpHandler.isLogin()) {
            map.put("token", WstSpHandler.getToken());
        }
        map.put("xzqhbm", WstSpHandler.getUpDm());
        // When getUpDm() equals "340000000000", two column names are sent comma-joined; any other
        // value asks for one.
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            map.put("columnName", "便民资讯,媒体聚焦");
        } else {
            map.put("columnName", "便民资讯");
        }
        WstRestClient.getInstance().apiRequest("/v3/messageForms/queryInformationInfoByToken", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4202);
    }

    /**
     * 获取消息
     */
    private void getMessageForms() {
        // Without a login nothing is sent, and paging state is left as it was.
        if (!WstSpHandler.isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        WstRestClient.getInstance().apiRequest("/messageForms/queryMessageFormsByUserToken", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4201);
    }

    /**
     * 获取最新版本
     */
    private void getNewVersionForms() {
        Map<String, String> map = new HashMap<>();
        // Asks for only the newest entry, matching the rows[0] read in the 4203 branch.
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        WstRestClient.getInstance().apiRequest("/information/queryUpdateAppInfoList", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4203);
    }

    /**
     * 标为已读
     */
    private void userRemoveUnread(String noticeIds) {
        // When not logged in, it returns without touching messageFormsPosition; blank ids reset it
        // to -1 so that no row is changed for them.
        if (!WstSpHandler.isLogin()) {
            return;
        }
        if (WstStringUtils.isBlank(noticeIds)) {
            messageFormsPosition = -1;
            return;
        }
        //实时同步头部消息按钮显隐状态
        homeMenuMessageDot(noticeIds);
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("messageFormsIds", noticeIds);
        WstRestClient.getInstance().apiRequest("/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, 4204);
    }

    /**
     * 当前消息标已读的处理
     */
    private void homeMenuMessageDot(String msgFormsId) {
        // The unread string holds ids each followed by a comma; when it is blank there is nothing
        // to update and no event is posted.
        String messageFormsUnRead = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        if (WstStringUtils.isBlank(messageFormsUnRead)) {
            return;
        }
        MessageDotEvent messageDotEvent = new MessageDotEvent();
        if ("allMessage".equals(msgFormsId)) {
            BaseSaveInstance.getInstance().setMessageFormsUnRead("");
            messageDotEvent.setMsgDotIcon("hidden");
            LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
            return;
        }
        // With "12,34," and id "34" this gives "12,"; with id "12" it gives "34,".
        if (messageFormsUnRead.contains(msgFormsId)) {
            messageFormsUnRead = messageFormsUnRead.replace(msgFormsId + ",", "");
        }
        // The string is written back even when unchanged, and every non-blank case posts a show or
        // hidden event.
        BaseSaveInstance.getInstance().setMessageFormsUnRead(messageFormsUnRead);
        if (WstStringUtils.isBlank(messageFormsUnRead)) {
            messageDotEvent.setMsgDotIcon("hidden");
        } else {
            messageDotEvent.setMsgDotIcon("show");
        }
        LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
    }

    /**
     * 初始化便民资讯
     *
     * @param bean
     */
    private void initBmfwForm(MessageFormsBean bean) {
        if (WstStringUtils.isNotBlank(bean.getFormsName())) {
            binding.bmfwTitleTv.setText(bean.getFormsName());
        } else {
            binding.bmfwTitleTv.setText("");
        }
        // The marker selects the bundled drawable; any other value is loaded as an image URL, with
        // R.drawable.recommend_circle passed for both other image arguments.
        if ("bmzxImage".equals(bean.getImgUrl())) {
            WstImageUtil.loadDefaltImage(activity, R.drawable.message_bmzx_icon, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        } else {
            WstImageUtil.loadDefaltImage(activity, bean.getImgUrl(), R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        }
        // bmfwFormBean receives its push entity in initData, so the fallback text applies only to
        // a bean without one.
        if (bean.getMessagePushLogVo() != null) {
            if (WstStringUtils.isNotBlank(bean.getMessagePushLogVo().getMessageHeadline())) {
                binding.bmfwContentTv.setText(bean.getMessagePushLogVo().getMessageHeadline());
            } else {
                binding.bmfwContentTv.setText("");
            }
            if (WstStringUtils.isNotBlank(bean.getMessagePushLogVo().getSendTime())) {
                binding.bmfwTimeTv.setText(TimeUtil.showSendTime(bean.getMessagePushLogVo().getSendTime()));
            } else {
                binding.bmfwTimeTv.setText("");
            }
        } else {
            binding.bmfwTimeTv.setText("");
            binding.bmfwContentTv.setText("暂无消息");
        }
        // The dot is hidden when the row is muted or already read; otherwise the id is recorded in
        // the unread string.
        if (bean.isOpenNotDisturb() || bean.getReadsState() == 0) {
            binding.dotIcon.setVisibility(View.GONE);
        } else {
            String messageFormsUnRead = BaseSaveInstance.getInstance().getMessageFormsUnRead();
            // Only the first unread id posts show to the home header; later ids are appended
            // without an event, and an id already contained is not added again.
            if (WstStringUtils.isBlank(messageFormsUnRead)) {
                BaseSaveInstance.getInstance().setMessageFormsUnRead(bean.getId() + ",");
                //同步更新首页头部消息按钮
                MessageDotEvent messageDotEvent = new MessageDotEvent();
                messageDotEvent.setMsgDotIcon("show");
                LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
            } else {
                if (!messageFormsUnRead.contains(bean.getId())) {
                    BaseSaveInstance.getInstance().setMessageFormsUnRead(messageFormsUnRead + bean.getId() + ",");
                }
            }
            binding.dotIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化最新版本
     *
     * @param bean
     */
    private void initVersionForm(MessageFormsBean bean) {
        // Mirrors initBmfwForm but shows no dot and never touches the unread string.
        if (WstStringUtils.isNotBlank(bean.getFormsName())) {
            binding.versionTitleTv.setText(bean.getFormsName());
        } else {
            binding.versionTitleTv.setText("");
        }
        if ("versionImage".equals(bean.getImgUrl())) {
            WstImageUtil.loadDefaltImage(activity, R.drawable.message_version, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.versionIcon);
        } else {
            WstImageUtil.loadDefaltImage(activity, bean.getImgUrl(), R.drawable.recommend_circle, R.drawable.recommend_circle, binding.versionIcon);
        }
        if (bean.getMessagePushLogVo() != null) {
            if (WstStringUtils.isNotBlank(bean.getMessagePushLogVo().getMessageHeadline())) {
                binding.versionContentTv.setText(bean.getMessagePushLogVo().getMessageHeadline());
            } else {
                binding.versionContentTv.setText("");
            }
            if (WstStringUtils.isNotBlank(bean.getMessagePushLogVo().getSendTime())) {
                binding.versionTimeTv.setText(TimeUtil.showSendTime(bean.getMessagePushLogVo().getSendTime()));
            } else {
                binding.versionTimeTv.setText("");
            }
        } else {
            binding.versionTimeTv.setText("");
            binding.versionContentTv.setText("暂无消息");
        }
    }

    /**
     * 判断消息是否开启免打扰
     */
    private boolean getUserMessageInfo(String id, String flag) {
        // Returns true only when the cached list has an entry with this formsId whose detail
        // message equals "true". Blank cache, no match, null detail, a flag other than "message"
        // or a parse error all give false, and only the first matching entry is checked.
        try {
            if (WstStringUtils.isNotBlank(userMessage)) {
                List<MessageSaveBean> beanList = new Gson().fromJson(userMessage, new TypeToken<List<MessageSaveBean>>() {
                }.getType());
                if (beanList != null) {
                    int size = beanList.size();
                    for (int i = 0; i < size; i++) {
                        String formsId = beanList.get(i).getFormsId();
                        if (id.equals(formsId)) {
                            if (beanList.get(i).getMessageDetailInfo() != null) {
                                if ("message".equals(flag)) {
                                    return "true".equals(beanList.get(i).getMessageDetailInfo().getMessage());
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置消息数据
     */
    private void setData(List<MessageFormsBean> data) {
        // Guards against a reply arriving before initData created the adapter.
        if (mAdapter == null) {
            return;
        }
        if (data != null && data.size() != 0) {
            int dataSize = data.size();
            // A page shorter than pageSize is the last one. With pageSize 50, a reply of 30 rows
            // sets isComplete, so the next load-more ends without a request; a null or empty page
            // does the same.
            if (dataSize < pageSize) {
                isComplete = true;
            }
            for (int i = 0; i < dataSize; i++) {
                // Rows without an id keep their default do-not-disturb flag.
                if (data.get(i).getId() != null) {
                    data.get(i).setOpenNotDisturb(getUserMessageInfo(data.get(i).getId(), "message"));
                }
            }
            // Page one replaces the contents of both lists and later pages append to both, keeping
            // positions aligned for click handling.
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(data);
                mAdapter.setNewData(data);
            } else {
                mList.addAll(data);
                mAdapter.addData(data);
            }
        } else {
            isComplete = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks only after open_inform, so a hint closed with close_layout stays hidden on
        // other resumes.
        if (isClickNotification) {
            isClickNotification = false;
            boolean notificationSwitchState = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            if (!notificationSwitchState) {
                binding.hintLayout.setVisibility(View.VISIBLE);
            } else {
                binding.hintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void refreshData() {

    }
}
