/*
 * Runs the message center screen: a news-channel header, a latest-app-version header and the
 * logged-in user's paged list of message forms. Each of the four requests passes this activity's
 * Handler and a request code (4201 list, 4202 news, 4203 version, 4204 mark read), so every result
 * comes back to handleMessage, which parses the JSON data with Gson and fills the two reused
 * header beans or the list adapter. Pull-to-refresh resets to page 1, load-more pages forward
 * until a short page arrives, and LiveEventBus login events reload the data. Marking read also
 * edits the unread-id string in BaseSaveInstance and posts a MessageDotEvent for the home menu
 * dot. initData uses activity, which initView assigns, so initView must run first.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.MessageSaveBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMessageBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageCenterAdapter;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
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
public class MessageActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Assigned to this in initView; used as the context for image loading, preferences, intents,
     * the dialog and the notification check.
     */
    private Activity activity;
    /**
     * Created in initData with this activity as its callback, so each apiRequest result and each
     * -1 message from onLoadMore reaches handleMessage.
     */
    private Handler mHandler;
    public ActivityMessageBinding binding;
    /**
     * One-based page sent as pageNum; set back to 1 on refresh and on login, and raised by one on
     * each load-more.
     */
    private int currentPageNo = 1;
    /**
     * Rows asked for per page; a returned page with fewer rows than this marks the list complete.
     */
    private int pageSize = 50;
    /**
     * Set by setData once a short or empty page arrives; while true, load-more stops without a
     * request.
     */
    private boolean isComplete = false;
    /**
     * List given to MessageCenterAdapter in initData; click positions and the 4204 read updates
     * index into it, so it must stay in step with the adapter's rows.
     */
    private List<MessageFormsBean> mList;
    private MessageCenterAdapter mAdapter;
    private CommonDialog commonDialog;
    /**
     * Created once in initData and changed in place by the 4202 and 4203 responses, so a field
     * missing from a later response keeps its earlier value.
     */
    private MessageFormsBean versionFormBean, bmfwFormBean;
    /**
     * Attached to the two header beans in initData; the response code writes send time and
     * headline into these objects, not into new ones.
     */
    private MessageFormsBean.MessagePushLogVoEntity bmfwPush, versionPush;
    /**
     * Per-user do-not-disturb settings as JSON, read from preferences under the user id plus
     * "MESSAGE_FORMS"; reloaded on refresh and load-more so new settings apply to the next rows.
     */
    private String userMessage;
    /**
     * Set only when notification settings are opened, so onResume rechecks the permission once
     * after returning.
     */
    private boolean isClickNotification = false;
    /**
     * List index of the row being marked read; -1 means a header item or nothing, and the 4204
     * single-row update then changes no list row.
     */
    private int messageFormsPosition = -1;
    /**
     * True while a "mark all read" request is pending, so the 4204 success path clears every row
     * instead of one.
     */
    private boolean isClickUnread = false;

    /**
     * Observer is tied to this activity's lifecycle. Login resets paging and clears the list
     * before reloading all three sources; logout clears the list and reloads only the two headers,
     * since getMessageForms does nothing without a login.
     */
    private void changeLiveEventBus() {
        //登录状态变化时刷新数据：登录后刷新便民资讯、最新版本信息、消息列表；退出登录后刷新便民资讯、最新版本信息
        LiveEventBus.get(LoginStatusEvent.class).observe(this, new Observer<LoginStatusEvent>(){
            @Override
            public void onChanged(@Nullable LoginStatusEvent value) {
                if("login_in".equals(value.getLoginStatus())){
                    currentPageNo = 1;
                    isComplete = false;
                    if (mList != null) {
                        mList.clear();
                    }
                    if(mAdapter != null){
                        // Hands the adapter a fresh empty list; later page-1 results come in
                        // through setData, which refills mList and the adapter from the same rows.
                        mAdapter.setNewData(new ArrayList<MessageFormsBean>());
                    }
                    getBmfwForms();
                    getNewVersionForms();
                    getMessageForms();
                }else if("login_out".equals(value.getLoginStatus())){
                    if (mList != null) {
                        mList.clear();
                    }
                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<MessageFormsBean>());
                    }
                    getBmfwForms();
                    getNewVersionForms();
                }
            }
        });
    }

    /**
     * 获取便民资讯
     */
    private void getBmfwForms(){
        // The token is sent only when logged in, so the news header is also loaded for users who
        // are not logged in.
        Map<String, String> map = new HashMap<>();
        if (WstSpHandler.isLogin()) {
            map.put("token", WstSpHandler.getToken());
        }
        map.put("xzqhbm", WstSpHandler.getUpDm());
        // For this one region code the request asks for two comma-joined column names; any other
        // region asks for one.
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            map.put("columnName", "便民资讯,媒体聚焦");
        } else {
            map.put("columnName", "便民资讯");
        }
        // Result comes back to handleMessage as code 4202.
        WstRestClient.getInstance().apiRequest("/v3/messageForms/queryInformationInfoByToken", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4202);
    }

    /**
     * 获取消息列表
     */
    private void getMessageForms(){
        // Without a login no request is sent, so no 4201 response arrives and the list stays as it
        // is.
        if(!WstSpHandler.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // Result comes back to handleMessage as code 4201 and goes into setData.
        WstRestClient.getInstance().apiRequest("/messageForms/queryMessageFormsByUserToken", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4201);
    }

    /**
     * 获取APP有无新版本
     */
    private void getNewVersionForms(){
        Map<String, String> map = new HashMap<>();
        // Page 1 with size 1 asks for only the first entry, which 4203 shows as the version
        // header.
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        WstRestClient.getInstance().apiRequest("/information/queryUpdateAppInfoList", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4203);
    }

    /**
     * 判断该消息是否开启了免打扰
     */
    private boolean getUserMessageInfo(String id, String typeName) {
        // Parses userMessage on every call and returns true only when the first saved entry whose
        // formsId equals id has a detail whose message is exactly "true" and typeName is
        // "message". Blank settings, no matching entry, a null detail or a parse error all give
        // false. Callers pass a non-null id; the local list hides the field mList, which stays
        // untouched.
        try{
            if (WstStringUtils.isNotBlank(userMessage)) {
                List<MessageSaveBean> mList = new Gson().fromJson(userMessage, new TypeToken<List<MessageSaveBean>>() {
                }.getType());
                if (mList != null) {
                    int len = mList.size();
                    for (int i = 0; i < len; i++) {
                        if (id.equals(mList.get(i).getFormsId())) {
                            if ("message".equals(typeName) && mList.get(i).getMessageDetailInfo() != null) {
                                return "true".equals(mList.get(i).getMessageDetailInfo().getMessage());
                            }
                            return false;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新首页消息显示状态
     */
    private void homeMenuMessageDot(String messageFormId){
        // Unread ids are kept as one string of ids, each followed by a comma. If the string is
        // already blank, no event is posted.
        String messageFormsUnRead = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        if(WstStringUtils.isBlank(messageFormsUnRead)){
            return;
        }
        MessageDotEvent messageDotEvent = new MessageDotEvent();
        // "allMessage" is the mark-all case: the whole string is cleared and the home dot hidden.
        if("allMessage".equals(messageFormId)){
            BaseSaveInstance.getInstance().setMessageFormsUnRead("");
            messageDotEvent.setMsgDotIcon("hidden");
            LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
            return;
        }
        // Example: with "12,34," and id "12", replace leaves "34,", so the dot stays shown;
        // removing "34" next leaves "", so the dot is hidden.
        if(messageFormsUnRead.contains(messageFormId)){
            messageFormsUnRead = messageFormsUnRead.replace((messageFormId+","),"");
        }
        BaseSaveInstance.getInstance().setMessageFormsUnRead(messageFormsUnRead);
        if(WstStringUtils.isBlank(messageFormsUnRead)){
            messageDotEvent.setMsgDotIcon("hidden");
        }else{
            messageDotEvent.setMsgDotIcon("show");
        }
        LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
    }

    /**
     * 初始化便民资讯模块
     */
    private void initBmfwForm(MessageFormsBean formBean){
        // Blank values are written as empty text, so the view never keeps text from an earlier
        // bean.
        if(WstStringUtils.isNotBlank(formBean.getFormsName())){
            binding.bmfwTitleTv.setText(formBean.getFormsName());
        }else{
            binding.bmfwTitleTv.setText("");
        }
        // "bmzxImage" is a marker set by the 4202 code when no imgUrl comes back; it selects the
        // bundled drawable instead of a URL.
        if("bmzxImage".equals(formBean.getImgUrl())){
            WstImageUtil.loadDefaltImage(activity, R.drawable.message_bmzx_icon, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        }else{
            WstImageUtil.loadDefaltImage(activity, formBean.getImgUrl(), R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        }
        if (formBean.getMessagePushLogVo() != null) {
            if (WstStringUtils.isNotBlank(formBean.getMessagePushLogVo().getMessageHeadline())) {
                binding.bmfwContentTv.setText(formBean.getMessagePushLogVo().getMessageHeadline());
            } else {
                binding.bmfwContentTv.setText("");
            }
            if (WstStringUtils.isNotBlank(formBean.getMessagePushLogVo().getSendTime())) {
                binding.bmfwTimeTv.setText(TimeUtil.showSendTime(formBean.getMessagePushLogVo().getSendTime()));
            } else {
                binding.bmfwTimeTv.setText("");
            }
        } else {
            binding.bmfwTimeTv.setText("");
            binding.bmfwContentTv.setText("暂无消息");
        }
        // The red dot shows only when do-not-disturb is off and readsState is not 0; 0 means read
        // here, as the 4204 code sets rows to 0.
        if(!formBean.isOpenNotDisturb()){
            if(formBean.getReadsState() == 0){
                binding.dotIcon.setVisibility(View.GONE);
            }else{
                binding.dotIcon.setVisibility(View.VISIBLE);
            }
        }else{
            binding.dotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化版本更新模块
     */
    private void initVersionForm(MessageFormsBean formBean){
        // Same filling steps as initBmfwForm, but without the unread dot.
        if(WstStringUtils.isNotBlank(formBean.getFormsName())){
            binding.versionTitleTv.setText(formBean.getFormsName());
        }else{
            binding.versionTitleTv.setText("");
        }
        // The 4203 code always sets imgUrl to "versionImage", so this header uses the bundled
        // drawable.
        if("versionImage".equals(formBean.getImgUrl())){
            WstImageUtil.loadDefaltImage(activity, R.drawable.message_version, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.versionIcon);
        }else{
            WstImageUtil.loadDefaltImage(activity, formBean.getImgUrl(), R.drawable.recommend_circle, R.drawable.recommend_circle, binding.versionIcon);
        }
        if (formBean.getMessagePushLogVo() != null) {
            if (WstStringUtils.isNotBlank(formBean.getMessagePushLogVo().getMessageHeadline())) {
                binding.versionContentTv.setText(formBean.getMessagePushLogVo().getMessageHeadline());
            } else {
                binding.versionContentTv.setText("");
            }
            if (WstStringUtils.isNotBlank(formBean.getMessagePushLogVo().getSendTime())) {
                binding.versionTimeTv.setText(TimeUtil.showSendTime(formBean.getMessagePushLogVo().getSendTime()));
            } else {
                binding.versionTimeTv.setText("");
            }
        } else {
            binding.versionTimeTv.setText("");
            binding.versionContentTv.setText("暂无消息");
        }
    }

    /**
     * 初始化消息列表模块
     */
    private void setData(List<MessageFormsBean> list) {
        // Guards against results that arrive before initData has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // Example with pageSize 50: a page of 50 rows leaves more to load; 37 rows, an empty page
        // or null marks the list complete.
        if (list != null && list.size() != 0) {
            int len = list.size();
            if (len < pageSize) {
                isComplete = true;
            }
            for (int i = 0; i < len; i++) {
                // Rows without an id keep their parsed do-not-disturb value, since
                // getUserMessageInfo needs a non-null id.
                if(list.get(i).getId() != null){
                    list.get(i).setOpenNotDisturb(getUserMessageInfo(list.get(i).getId(), "message"));
                }
            }

            // Page 1 replaces both mList and the adapter rows; later pages append the same rows to
            // both, keeping positions aligned.
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(list);
                mAdapter.setNewData(list);
            } else {
                mList.addAll(list);
                mAdapter.addData(list);
            }
        }else{
            isComplete = true;
        }
    }

    /**
     * 消息已读
     */
    private void userRemoveUnread(String messageFormsIds){
        // Only logged-in users can mark read; a blank id also resets messageFormsPosition so no
        // stale row is updated later.
        if(!WstSpHandler.isLogin()){
            return;
        }
        if(WstStringUtils.isBlank(messageFormsIds)){
            messageFormsPosition = -1;
            return;
        }
        // The home dot is updated before the request is sent and is not changed back if the
        // request fails.
        homeMenuMessageDot(messageFormsIds);
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("messageFormsIds", messageFormsIds);
        // Sent as a form POST; "allMessage" as the id marks all forms read. The result returns as
        // code 4204.
        WstRestClient.getInstance().apiRequest("/v4/mPaasMessage/messageReadByUserTokenAndMessageFormsId", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, 4204);
    }

    @Override
    public View getInflater() {
        // Creates the view binding that every other method uses through binding.
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message, including the bare -1 from onLoadMore, stops both refresh and load-more
        // animations.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        // For a -1 message obj is null, so result is null and the switch takes the default branch.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what){
            case 4201:      //获取用户消息列表
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            // Only an object body is used; its "rows" array is read as the page of
                            // message forms.
                            JsonElement jsonElement = new JsonParser().parse(result.getData());
                            if (jsonElement.isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if(jsonObject != null && jsonObject.get("rows") != null){
                                    List<MessageFormsBean> saveBeanList = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<MessageFormsBean>>() {}.getType());
                                    setData(saveBeanList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // A 403 in either error field logs the user out.
                    if(result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))){
                        new WstLoginHandler(activity).wstLogOut(true);
                    }
                }
                break;
            case 4202:      //便民资讯
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            JsonElement jsonElement = new JsonParser().parse(result.getData());
                            if (jsonElement.isJsonObject()) {
                                // The header is shown first; the break at the end of the success
                                // path jumps past the GONE line, so a parse exception or a
                                // non-object body ends with the header hidden.
                                binding.bmfwLayout.setVisibility(View.VISIBLE);
                                //便民资讯
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if(jsonObject != null){
                                    // "bmzxct" is the state passed on as typeName when this header
                                    // opens MessageDetailActivity.
                                    bmfwFormBean.setState("bmzxct");
                                    if(jsonObject.get("id") != null && jsonObject.get("id").isJsonPrimitive()){
                                        bmfwFormBean.setId(jsonObject.get("id").getAsString());
                                        bmfwFormBean.setOpenNotDisturb(getUserMessageInfo(jsonObject.get("id").getAsString(), "message"));
                                    }
                                    if(jsonObject.get("formsName") != null && jsonObject.get("formsName").isJsonPrimitive()){
                                        bmfwFormBean.setFormsName(jsonObject.get("formsName").getAsString());
                                    }
                                    if(jsonObject.get("imgUrl") != null && jsonObject.get("imgUrl").isJsonPrimitive()){
                                        bmfwFormBean.setImgUrl(jsonObject.get("imgUrl").getAsString());
                                    }else{
                                        bmfwFormBean.setImgUrl("bmzxImage");
                                    }
                                    // readsState is copied only when present; otherwise the reused
                                    // bean keeps its earlier value.
                                    if(jsonObject.get("readsState") != null && jsonObject.get("readsState").isJsonPrimitive()){
                                        bmfwFormBean.setReadsState(jsonObject.get("readsState").getAsInt());
                                    }
                                    if(jsonObject.get("tbsdtInformation") != null && jsonObject.get("tbsdtInformation").isJsonObject()){
                                        JsonObject informationObject = jsonObject.get("tbsdtInformation").getAsJsonObject();
                                        if(informationObject != null){
                                            if(informationObject.get("postTime") != null && informationObject.get("postTime").isJsonPrimitive()){
                                                String sendTime = informationObject.get("postTime").getAsString();
                                                // Keeps the first 12 characters; a 19-character
                                                // value is cut to 12, shorter ones are stored whole.
                                                if(sendTime.length() > 12){
                                                    sendTime = sendTime.substring(0, 12);
                                                }
                                                bmfwPush.setSendTime(sendTime);
                                            }
                                            if(informationObject.get("name") != null && informationObject.get("name").isJsonPrimitive()){
                                                bmfwPush.setMessageHeadline(informationObject.get("name").getAsString());
                                            }
                                        }
                                    }
                                    initBmfwForm(bmfwFormBean);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // On 403 the stored user data is cleared and the news request is sent again
                    // without a token; returning here skips hiding the header meanwhile.
                    if(result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))){
                        WstSpHandler.clearUserData();
                        getBmfwForms();
                        return false;
                    }
                }
                binding.bmfwLayout.setVisibility(View.GONE);
                break;
            case 4203:      //获取APP有无新版本
                if (result != null && result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            JsonElement jsonElement = new JsonParser().parse(result.getData());
                            // The header and divider are shown first; only a full parse of the
                            // first row reaches the break, so any other outcome falls through to
                            // hide both.
                            if (jsonElement.isJsonObject()) {
                                binding.versionLayout.setVisibility(View.VISIBLE);
                                binding.lineMessage.setVisibility(View.VISIBLE);
                                //是否有新版本
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if(jsonObject != null && jsonObject.get("rows") != null && jsonObject.get("rows").isJsonArray()){
                                    JsonArray versionArray = jsonObject.get("rows").getAsJsonArray();
                                    if(versionArray != null && versionArray.size() > 0 && versionArray.get(0) != null && versionArray.get(0).isJsonObject()){
                                        JsonObject versionObject = versionArray.get(0).getAsJsonObject();
                                        if(versionObject != null){
                                            versionFormBean.setState("newVersion");
                                            if(versionObject.get("id") != null && versionObject.get("id").isJsonPrimitive()){
                                                versionFormBean.setId(versionObject.get("id").getAsString());
                                            }
                                            // Name and image marker are fixed here rather than
                                            // taken from the response.
                                            versionFormBean.setFormsName("版本新功能介绍");
                                            versionFormBean.setImgUrl("versionImage");
                                            if(versionObject.get("postTime") != null && versionObject.get("postTime").isJsonPrimitive()){
                                                String versionSendTime = versionObject.get("postTime").getAsString();
                                                // Same 12-character cut as the news send time.
                                                if(versionSendTime.length() > 12){
                                                    versionSendTime = versionSendTime.substring(0, 12);
                                                }
                                                versionPush.setSendTime(versionSendTime);
                                            }
                                            if(versionObject.get("name") != null && versionObject.get("name").isJsonPrimitive()){
                                                versionPush.setMessageHeadline(versionObject.get("name").getAsString());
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
            case 4204:     //消息已读
                if (result != null && result.isFlag()) {
                    // Mark-all success sets every row with a non-zero readsState to 0 and redraws
                    // the whole list.
                    if(isClickUnread){
                        int messageLen = mList.size();
                        for(int i = 0; i < messageLen; i++){
                            if(mList.get(i).getReadsState() != 0){
                                mList.get(i).setReadsState(0);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }else{
                        // Single-row success updates only the row saved at click time; header
                        // clicks leave -1, so no list row changes.
                        if(messageFormsPosition != -1){
                            mList.get(messageFormsPosition).setReadsState(0);
                            mAdapter.notifyItemChanged(messageFormsPosition);
                        }
                    }
                }else{
                    // On 403 the user is logged out and the break skips the flag reset below.
                    if(result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))){
                        new WstLoginHandler(activity).wstLogOut(true);
                        break;
                    }
                }
                isClickUnread = false;
                break;
            default:
                break;
        }
        // Returning false lets Handler run its own handleMessage, which a plain Handler leaves
        // empty.
        return false;
    }

    @Override
    public void initData() {
        // Handler and header beans must exist before any request is sent, as the responses write
        // into them.
        mHandler = new Handler(this);
        bmfwFormBean = new MessageFormsBean();
        bmfwPush = new MessageFormsBean.MessagePushLogVoEntity();
        bmfwFormBean.setMessagePushLogVo(bmfwPush);
        versionFormBean = new MessageFormsBean();
        versionPush = new MessageFormsBean.MessagePushLogVoEntity();
        versionFormBean.setMessagePushLogVo(versionPush);
        // Loads the do-not-disturb settings before the first requests, so 4201 and 4202 can apply
        // them.
        userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");

        // Shows the hint bar that links to notification settings only while app notifications are
        // off.
        if(!NotificationManagerCompat.from(activity).areNotificationsEnabled()){
            binding.hintLayout.setVisibility(View.VISIBLE);
        }else{
            binding.hintLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.messageRecycler.setLayoutManager(layoutManager);
        // The adapter is built over mList, so the click handler can read rows from mList by
        // position.
        mList = new ArrayList<>();
        mAdapter = new MessageCenterAdapter(mList);
        binding.messageRecycler.setAdapter(mAdapter);
        binding.messageRecycler.setNestedScrollingEnabled(false);

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When complete or logged out, no request is sent; the -1 message goes through
                // handleMessage to stop the load-more animation.
                if (!isComplete) {
                    if(WstSpHandler.isLogin()){
                        // The page number is raised before the request, so the next 4201 response
                        // is appended rather than replacing the list.
                        currentPageNo++;
                        userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
                        getMessageForms();
                    }else{
                        refreshlayout.finishLoadMoreWithNoMoreData();
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets paging and reloads all three sources; setNoMoreData(false) turns
                // load-more back on after an earlier no-more-data finish.
                currentPageNo = 1;
                isComplete = false;
                userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
                getBmfwForms();
                getNewVersionForms();
                getMessageForms();
                refreshlayout.setNoMoreData(false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Runs only when ClickCountUtil.isFastClick() returns true. An unread row saves
                // its position and sends the read request, then the detail screen opens either way
                // with the row's id, state and forms name.
                if (ClickCountUtil.isFastClick()) {
                    if(mList.get(position).getReadsState() != 0){
                        messageFormsPosition = position;
                        userRemoveUnread(mList.get(position).getId());
                    }
                    Intent intent = new Intent(activity, MessageDetailActivity.class);
                    intent.putExtra("messageId", mList.get(position).getId());
                    intent.putExtra("typeName", mList.get(position).getState());
                    intent.putExtra("title", mList.get(position).getFormsName());
                    startActivity(intent);
                }
            }
        });

        // The login observer is registered before the first loads are sent.
        changeLiveEventBus();
        getBmfwForms();
        getNewVersionForms();
        getMessageForms();
    }

    @Override
    public void initView() {
        // Must run before initData, which uses activity as its context.
        activity = this;
        binding.backLayout.setOnClickListener(this);
        binding.removeUnread.setOnClickListener(this);
        binding.openInform.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.bmfwLayout.setOnClickListener(this);
        binding.versionLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            // Header items are not in mList, so messageFormsPosition is set to -1 before the read
            // request and the 4204 result changes no list row.
            case R.id.bmfw_layout:
                if (ClickCountUtil.isFastClick()) {
                    if(bmfwFormBean != null){
                        if(bmfwFormBean.getReadsState() != 0){
                            messageFormsPosition = -1;
                            userRemoveUnread(bmfwFormBean.getId());
                        }
                        Intent intent = new Intent(activity, MessageDetailActivity.class);
                        intent.putExtra("messageId", bmfwFormBean.getId());
                        intent.putExtra("typeName", bmfwFormBean.getState());
                        intent.putExtra("title", bmfwFormBean.getFormsName());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.close_layout:
                binding.hintLayout.setVisibility(View.GONE);
                break;
            // The flag makes onResume recheck the notification permission when the user comes back
            // from settings.
            case R.id.open_inform:
                if (ClickCountUtil.isFastClick()){
                    isClickNotification = true;
                    new PermissionJudgeUtil(activity).goNotifySetting();
                }
                break;
            case R.id.remove_unread:
                if (ClickCountUtil.isFastClick()) {
                    // The dialog is created once and reused; it is only set up and shown again
                    // when not already showing.
                    if(commonDialog == null){
                        commonDialog = new CommonDialog(activity);
                    }
                    if(!commonDialog.isShowing()){
                        commonDialog.setCancelAble(false)
                                .setContentText("是否将所有消息设为已读？")
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onOkClick(View v) {
                                        // OK sets the mark-all flag before the request, so the
                                        // 4204 success path clears every row.
                                        isClickUnread = true;
                                        userRemoveUnread("allMessage");
                                    }

                                    @Override
                                    public void onCancelClick(View v) {

                                    }
                                }, "取消", "确认")
                                .build();
                    }
                }
                break;
            // Same steps as the news header, but with the version bean.
            case R.id.version_layout:
                if (ClickCountUtil.isFastClick()) {
                    if(versionFormBean != null){
                        if(versionFormBean.getReadsState() != 0){
                            messageFormsPosition = -1;
                            userRemoveUnread(versionFormBean.getId());
                        }
                        Intent intent = new Intent(activity, MessageDetailActivity.class);
                        intent.putExtra("messageId", versionFormBean.getId());
                        intent.putExtra("typeName", versionFormBean.getState());
                        intent.putExtra("title", versionFormBean.getFormsName());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the activity is gone keeps it from staying attached to a
        // destroyed window.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is rechecked only after opening settings from the hint bar, and the flag
        // is cleared so it runs once.
        if(isClickNotification){
            isClickNotification = false;
            if(!NotificationManagerCompat.from(activity).areNotificationsEnabled()){
                binding.hintLayout.setVisibility(View.VISIBLE);
            }else{
                binding.hintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setScreenState(Boolean apply, Boolean preventScreenShot) {
        // The passed values are ignored; the parent always gets true and false.
        super.setScreenState(true, false);
    }
}
