/*
 * Drives the message tab. loadAll fires three requests through WstRestClient, each tagged with a
 * what code, and every reply comes back to handleMessage. That method fills the fixed news and
 * version rows, or pages message forms into mList, the list the adapter shows. Read marks are
 * applied optimistically: the shared unread-id string is trimmed and the dot event posted before
 * the read request goes out, while list rows are cleared only when that request succeeds.
 * readPosition and markAll record which rows a pending read covers until its reply resets them,
 * and login, city, dot and delete events from LiveEventBus restart or adjust these loads.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.iflytek.oshall.ahzwfw.data.event.MessageDelEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.MessageSaveBean;
import com.iflytek.oshall.ahzwfw.databinding.FragmentMessageCenterBinding;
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
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心（消息标签页，mPaaS 消息通道）
 * <p>
 * The message tab of both the home shell and the tourist shell, so it works with any host
 * activity. Above the list sit two fixed rows, convenience news (4202) and release notes (4203),
 * which need no login; the list of message forms (4201) is paged from the mPaaS message service
 * and only asked for when logged in. Read marks are 4204. Every reply arrives on mHandler.
 */
public class MessageCenterMpaasFragment extends MpaasBaseFragment implements View.OnClickListener, Handler.Callback {

    private static final int WHAT_FORMS = 4201;
    private static final int WHAT_NEWS = 4202;
    private static final int WHAT_VERSION = 4203;
    private static final int WHAT_READ = 4204;
    /**
     * A page shorter than this ends paging: with 50, a reply of 50 rows allows another load-more,
     * and one of 37 sets isComplete.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Sentinel forms id meaning every form: removeUnread empties the whole store for it, and the
     * read request sends it as the id list.
     */
    private static final String ALL_MESSAGE = "allMessage";

    private FragmentActivity activity;
    public FragmentMessageCenterBinding binding;
    private Handler mHandler;
    private MessageCenterAdapter mAdapter;
    /**
     * The same list object the adapter is built on, so appending here and notifying updates the
     * view without handing the data over again.
     */
    private final List<MessageFormsBean> mList = new ArrayList<>();
    /**
     * One-based page of forms to request next; loadAll and a delete event reset it to 1, and
     * load-more raises it.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back empty or short; load-more then stops until loadAll clears it.
     */
    private boolean isComplete = false;
    /**
     * Set when the notification settings are opened, so onResume rechecks the permission hint only
     * after that trip.
     */
    private boolean isClickNotification = false;
    /**
     * Row whose read mark is on its way, -1 for none; markAll is set by the "all read" dialog.
     */
    private int readPosition = -1;
    private boolean markAll = false;
    private CommonDialog commonDialog;
    /**
     * Fixed news row state, filled from the news reply and handed to the detail screen the same
     * way as a list form.
     */
    private final MessageFormsBean newsForm = new MessageFormsBean();
    /**
     * Fixed version row state; its title is set once in initData and the rest comes from the
     * version reply.
     */
    private final MessageFormsBean versionForm = new MessageFormsBean();

    @Override
    public View getLayoutId() {
        // The binding is created here, and initView and every later step read it through this
        // field.
        binding = FragmentMessageCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = getActivity();
        binding.removeUnread.setOnClickListener(this);
        binding.openInform.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.bmfwLayout.setOnClickListener(this);
        binding.versionLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The Handler takes this fragment as its callback, so every request reply runs
        // handleMessage on the thread that created it.
        mHandler = new Handler(this);
        newsForm.setMessagePushLogVo(new MessageFormsBean.MessagePushLogVoEntity());
        // Both fixed rows open the message detail by these states.
        newsForm.setState("bmzxct");
        versionForm.setMessagePushLogVo(new MessageFormsBean.MessagePushLogVoEntity());
        versionForm.setState("newVersion");
        versionForm.setFormsName("版本新功能介绍");
        // The notification-permission banner shows only when the system reports that notifications
        // are off.
        showNotificationHint();

        binding.messageRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new MessageCenterAdapter(mList);
        binding.messageRecycler.setAdapter(mAdapter);
        binding.messageRecycler.setNestedScrollingEnabled(false);

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Logged-out users have no forms to page, so load-more ends at once, as it does
                // once isComplete is set.
                if (isComplete || !WstSpHandler.isLogin()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The page number is raised before the request so that setData appends the reply
                // instead of replacing the list.
                currentPageNo++;
                getMessageForms();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears the no-more-data flag that an earlier short page left
                // on the footer.
                refreshLayout.setNoMoreData(false);
                // Without a network the empty-state view replaces the content, no request is sent,
                // and the spinner closes after 100 ms.
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.messageDefault.setVisibility(View.VISIBLE);
                    binding.messageLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(100);
                    return;
                }
                loadAll();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap proceeds only when ClickCountUtil.isFastClick returns true; a position
                // past the end of mList is ignored.
                if (!ClickCountUtil.isFastClick() || position >= mList.size()) {
                    return;
                }
                MessageFormsBean form = mList.get(position);
                // A non-zero readsState means unread. The position is remembered so the read reply
                // can clear just that row, and the detail opens without waiting for that reply.
                if (form.getReadsState() != 0) {
                    readPosition = position;
                    userRemoveUnread(form.getId());
                }
                openDetail(form);
            }
        });
        observeEvents();
        loadAll();
    }

    private void observeEvents() {
        LiveEventBus.get(LoginStatusEvent.class).observe(this, loginStatusEvent -> {
            // The rows of the previous user go first; a logout leaves only the two fixed rows.
            mList.clear();
            mAdapter.setNewData(new ArrayList<>());
            loadAll();
        });
        // A city change reloads all three sources.
        LiveEventBus.get(SelectCityEvent.class).observe(this, selectCityEvent -> loadAll());
        LiveEventBus.get(MessageDotEvent.class).observe(this, messageDotEvent -> {
            // A forms id comes from a message opened elsewhere; its row is marked read here too.
            if (WstStringUtils.isNotBlank(messageDotEvent.getFormsId())) {
                // indexOf gives -1 when the form is not on the loaded pages; markRead then skips
                // the row update.
                readPosition = indexOf(messageDotEvent.getFormsId());
                userRemoveUnread(messageDotEvent.getFormsId());
            }
        });
        LiveEventBus.get(MessageDelEvent.class).observe(this, messageDelEvent -> {
            // A delete reloads forms from page one; the fixed rows are not fetched again.
            if (WstStringUtils.isNotBlank(messageDelEvent.getMsgPosition())) {
                currentPageNo = 1;
                getMessageForms();
            }
        });
    }

    private void loadAll() {
        // Paging state is reset before the requests go out, so the forms reply is treated as page
        // one.
        currentPageNo = 1;
        isComplete = false;
        getNewsForm();
        getVersionForm();
        getMessageForms();
    }

    /**
     * Linear search by form id over the loaded rows; returns -1 when the id is absent.
     */
    private int indexOf(String formsId) {
        for (int i = 0; i < mList.size(); i++) {
            if (formsId.equals(mList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void showNotificationHint() {
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        binding.hintLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply, whatever its code or outcome, closes both the refresh spinner and the
        // load-more spinner.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        // A missing payload, or one that is not a SoapResult, is treated as a failure.
        SoapResult result = msg.obj instanceof SoapResult ? (SoapResult) msg.obj : null;
        boolean ok = result != null && result.isFlag();
        // Any successful reply swaps the no-network view back for the content.
        if (ok) {
            binding.messageDefault.setVisibility(View.GONE);
            binding.messageLayout.setVisibility(View.VISIBLE);
        }
        switch (msg.what) {
            case WHAT_NEWS:
                // Failed or unparseable news hides the news row instead of leaving stale text.
                JsonObject news = ok ? parseObject(result.getData()) : null;
                if (news != null) {
                    fillNewsForm(news);
                } else {
                    binding.bmfwLayout.setVisibility(View.GONE);
                }
                break;
            case WHAT_VERSION:
                // The version reply is a page, and only its first row is shown.
                JsonObject version = ok ? firstRow(parseObject(result.getData())) : null;
                if (version != null) {
                    fillVersionForm(version);
                } else {
                    binding.versionLayout.setVisibility(View.GONE);
                    binding.lineMessage.setVisibility(View.GONE);
                }
                break;
            case WHAT_FORMS:
                if (ok) {
                    JsonObject page = parseObject(result.getData());
                    // A successful reply without a rows array leaves the list as it was.
                    if (page != null && page.get("rows") != null && page.get("rows").isJsonArray()) {
                        List<MessageFormsBean> rows = new Gson().fromJson(page.get("rows"),
                                new TypeToken<List<MessageFormsBean>>() {
                                }.getType());
                        setData(rows);
                    }
                } else {
                    // Only form and read failures can log the user out; news and version failures
                    // just hide their rows.
                    logoutOnExpired(result);
                }
                break;
            case WHAT_READ:
                if (ok) {
                    markRead();
                } else {
                    logoutOnExpired(result);
                }
                // These are reset after every read reply, success or not, so the next read starts
                // with no pending row.
                markAll = false;
                readPosition = -1;
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void logoutOnExpired(SoapResult result) {
        // An error code of 403 in either errorCode or errCode ends the session.
        if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
            new WstLoginHandler(activity).wstLogOut(true);
        }
    }

    private void markRead() {
        // The all-read reply zeroes every loaded form and the news row, and hides the news dot.
        if (markAll) {
            for (MessageFormsBean form : mList) {
                form.setReadsState(0);
            }
            newsForm.setReadsState(0);
            binding.dotIcon.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else if (readPosition >= 0 && readPosition < mList.size()) {
            mList.get(readPosition).setReadsState(0);
            mAdapter.notifyItemChanged(readPosition);
        }
    }

    /**
     * Returns null for blank text, malformed JSON, or a top-level value that is not an object, so
     * callers need to test for null only.
     */
    private static JsonObject parseObject(String data) {
        if (WstStringUtils.isBlank(data)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null unless the page has a rows array whose first element is an object.
     */
    private static JsonObject firstRow(JsonObject page) {
        if (page == null || page.get("rows") == null || !page.get("rows").isJsonArray()) {
            return null;
        }
        JsonArray rows = page.get("rows").getAsJsonArray();
        return rows.size() > 0 && rows.get(0).isJsonObject() ? rows.get(0).getAsJsonObject() : null;
    }

    /**
     * Reads a primitive field as text; a null json, a missing key, or an object or array value
     * gives null.
     */
    private static String text(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /**
     * Post times arrive as yyyyMMddHHmmss text; the list shows them by their first 12 characters.
     */
    private static String shortTime(String time) {
        // A 14-character yyyyMMddHHmmss value keeps its first 12 characters, dropping the seconds;
        // null or shorter text passes through unchanged.
        return time != null && time.length() > 12 ? time.substring(0, 12) : time;
    }

    private void fillNewsForm(JsonObject object) {
        binding.bmfwLayout.setVisibility(View.VISIBLE);
        newsForm.setId(text(object, "id"));
        newsForm.setFormsName(text(object, "formsName"));
        String imgUrl = text(object, "imgUrl");
        newsForm.setImgUrl(imgUrl);
        String readsState = text(object, "readsState");
        // A missing readsState counts as read (0), and text that is not a number also becomes 0
        // through parseInt.
        newsForm.setReadsState(readsState == null ? 0 : parseInt(readsState));
        // The mute setting is looked up only when the row has an id; without one the row is not
        // muted.
        newsForm.setOpenNotDisturb(newsForm.getId() != null && isNotDisturb(newsForm.getId()));
        // Headline and time come from the nested tbsdtInformation object; when it is absent, text
        // returns null and the preview shows its placeholder.
        JsonObject detail = object.get("tbsdtInformation") != null && object.get("tbsdtInformation").isJsonObject()
                ? object.get("tbsdtInformation").getAsJsonObject() : null;
        newsForm.getMessagePushLogVo().setSendTime(shortTime(text(detail, "postTime")));
        newsForm.getMessagePushLogVo().setMessageHeadline(text(detail, "name"));

        binding.bmfwTitleTv.setText(blankToEmpty(newsForm.getFormsName()));
        // Without an image URL, the bundled news icon is loaded instead.
        if (WstStringUtils.isBlank(imgUrl)) {
            WstImageUtil.loadDefaltImage(activity, R.drawable.message_bmzx_icon, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        } else {
            WstImageUtil.loadDefaltImage(activity, imgUrl, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.bmfwIcon);
        }
        showPreview(newsForm, binding.bmfwContentTv, binding.bmfwTimeTv);
        // A muted row never counts as unread: it gets no dot and no entry in the unread store.
        boolean unread = !newsForm.isOpenNotDisturb() && newsForm.getReadsState() != 0;
        if (unread) {
            addUnread(newsForm.getId());
        }
        binding.dotIcon.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    private void fillVersionForm(JsonObject object) {
        binding.versionLayout.setVisibility(View.VISIBLE);
        binding.lineMessage.setVisibility(View.VISIBLE);
        versionForm.setId(text(object, "id"));
        // The version row keeps the fixed title from initData; only the id, time and headline come
        // from the reply.
        versionForm.getMessagePushLogVo().setSendTime(shortTime(text(object, "postTime")));
        versionForm.getMessagePushLogVo().setMessageHeadline(text(object, "name"));
        binding.versionTitleTv.setText(versionForm.getFormsName());
        WstImageUtil.loadDefaltImage(activity, R.drawable.message_version, R.drawable.recommend_circle, R.drawable.recommend_circle, binding.versionIcon);
        showPreview(versionForm, binding.versionContentTv, binding.versionTimeTv);
    }

    private void showPreview(MessageFormsBean form, TextView content, TextView time) {
        MessageFormsBean.MessagePushLogVoEntity latest = form.getMessagePushLogVo();
        // An empty headline shows the 暂无消息 placeholder, and the time is formatted by TimeUtil only
        // when one is present.
        content.setText(WstStringUtils.isNotBlank(latest.getMessageHeadline()) ? latest.getMessageHeadline() : "暂无消息");
        time.setText(WstStringUtils.isNotBlank(latest.getSendTime()) ? TimeUtil.showSendTime(latest.getSendTime()) : "");
    }

    private static String blankToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Do-not-disturb is kept per user in the preference "&lt;userId&gt;MESSAGE_FORMS" (a list of
     * MessageSaveBean); a form is muted when its entry's message flag is "true".
     */
    private boolean isNotDisturb(String formsId) {
        // The key is prefixed with the user id, so each user's settings are stored apart.
        String saved = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
        if (WstStringUtils.isBlank(saved)) {
            return false;
        }
        try {
            List<MessageSaveBean> beans = new Gson().fromJson(saved, new TypeToken<List<MessageSaveBean>>() {
            }.getType());
            if (beans != null) {
                for (MessageSaveBean bean : beans) {
                    if (formsId.equals(bean.getFormsId())) {
                        // The first entry with this id decides; a missing detail, or any value
                        // other than "true", means not muted.
                        return bean.getMessageDetailInfo() != null && "true".equals(bean.getMessageDetailInfo().getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // Unparseable saved JSON is logged and counts as not muted.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The unread store is a list of form ids each followed by a comma ("12,34,"); the home tab
     * shows its dot while it is not blank.
     */
    private void addUnread(String formsId) {
        if (WstStringUtils.isBlank(formsId)) {
            return;
        }
        String unread = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        // Only the first id into a blank store posts the show event; later ids are appended, and
        // an id already listed is not added twice.
        if (WstStringUtils.isBlank(unread)) {
            BaseSaveInstance.getInstance().setMessageFormsUnRead(formsId + ",");
            postDot("show");
        } else if (!unread.contains(formsId + ",")) {
            BaseSaveInstance.getInstance().setMessageFormsUnRead(unread + formsId + ",");
        }
    }

    private void removeUnread(String formsId) {
        String unread = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        if (WstStringUtils.isBlank(unread)) {
            return;
        }
        // Example: with "12,34,", removing 12 leaves "34," and posts show; removing 34 then leaves
        // a blank store and posts hidden. allMessage empties the store outright.
        unread = ALL_MESSAGE.equals(formsId) ? "" : unread.replace(formsId + ",", "");
        BaseSaveInstance.getInstance().setMessageFormsUnRead(unread);
        postDot(WstStringUtils.isBlank(unread) ? "hidden" : "show");
    }

    private void postDot(String state) {
        MessageDotEvent event = new MessageDotEvent();
        event.setMsgDotIcon(state);
        LiveEventBus.get(MessageDotEvent.class).post(event);
    }

    private void setData(List<MessageFormsBean> data) {
        // An empty page ends paging; on page one it also clears the list, so a user with no forms
        // sees only the fixed rows.
        if (data == null || data.isEmpty()) {
            isComplete = true;
            if (currentPageNo == 1) {
                mList.clear();
                mAdapter.setNewData(new ArrayList<>());
            }
            return;
        }
        if (data.size() < PAGE_SIZE) {
            isComplete = true;
        }
        for (MessageFormsBean form : data) {
            // Each form's mute flag is set from the saved preferences before the form is shown.
            if (form.getId() != null) {
                form.setOpenNotDisturb(isNotDisturb(form.getId()));
            }
        }
        // Page one replaces the list and hands mList back to the adapter, which a login event had
        // given a new empty list; later pages are appended in place.
        if (currentPageNo == 1) {
            mList.clear();
            mList.addAll(data);
            mAdapter.setNewData(mList);
        } else {
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void openDetail(MessageFormsBean form) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        // The detail screen tells the fixed rows apart from forms by typeName, which is the state
        // set in initData or the one that came from the server.
        intent.putExtra("messageId", form.getId());
        intent.putExtra("typeName", form.getState());
        intent.putExtra("title", form.getFormsName());
        startActivity(intent);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        // Closing the hint skips the fast-click check.
        if (id == R.id.close_layout) {
            binding.hintLayout.setVisibility(View.GONE);
            return;
        }
        if (!ClickCountUtil.isFastClick()) {
            return;
        }
        if (id == R.id.remove_unread) {
            // Marking everything read needs a session, so a logged-out tap starts login instead.
            if (!WstSpHandler.isLogin()) {
                new WstLoginHandler(activity).startWstLogin("");
                return;
            }
            // A single dialog is created on first use and reused; a tap while it is showing does
            // nothing.
            if (commonDialog == null) {
                commonDialog = new CommonDialog(activity);
            }
            if (!commonDialog.isShowing()) {
                commonDialog.setCancelAble(false)
                        .setContentText("是否将所有消息设为已读？")
                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onOkClick(View view) {
                                // markAll is set before the request so that the reply knows to
                                // clear every row.
                                markAll = true;
                                userRemoveUnread(ALL_MESSAGE);
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        }, "取消", "确认")
                        .build();
            }
        } else if (id == R.id.open_inform) {
            isClickNotification = true;
            new PermissionJudgeUtil(activity).goNotifySetting();
        } else if (id == R.id.bmfw_layout) {
            // The news row is marked read locally at once, because the read reply updates only
            // list rows unless markAll is set.
            if (newsForm.getReadsState() != 0) {
                userRemoveUnread(newsForm.getId());
                newsForm.setReadsState(0);
                binding.dotIcon.setVisibility(View.GONE);
            }
            openDetail(newsForm);
        } else if (id == R.id.version_layout) {
            openDetail(versionForm);
        }
    }

    /**
     * 便民资讯
     */
    private void getNewsForm() {
        Map<String, String> map = new HashMap<>();
        // The token is optional here, so the news row loads even when logged out.
        if (WstSpHandler.isLogin()) {
            map.put("token", WstSpHandler.getToken());
        }
        map.put("xzqhbm", WstSpHandler.getUpDm());
        // The province page also carries the media column.
        map.put("columnName", "340000000000".equals(WstSpHandler.getUpDm()) ? "便民资讯,媒体聚焦" : "便民资讯");
        WstRestClient.getInstance().apiRequest("/v3/messageForms/queryInformationInfoByToken", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, WHAT_NEWS);
    }

    /**
     * 版本新功能介绍（最新一条）
     */
    private void getVersionForm() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // A page size of 1 asks for the latest entry only, which firstRow then picks.
        map.put("pageSize", "1");
        WstRestClient.getInstance().apiRequest(ApiPath.GET_VERSION_MESSAGE_CONTENT, HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, WHAT_VERSION);
    }

    /**
     * 用户的消息栏目（mPaaS 消息通道），分页
     */
    private void getMessageForms() {
        // Without a login no forms request is sent, so after a logout the list stays as it was
        // cleared.
        if (!WstSpHandler.isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        WstRestClient.getInstance().apiRequest(ApiPath.GET_USER_MESSAGE_FORMS_NEW, HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, WHAT_FORMS);
    }

    /**
     * 标为已读；"allMessage" 为全部已读
     */
    private void userRemoveUnread(String formsIds) {
        // Without a login or an id nothing is sent, and the pending position is dropped so that a
        // later reply cannot clear the wrong row.
        if (!WstSpHandler.isLogin() || WstStringUtils.isBlank(formsIds)) {
            readPosition = -1;
            return;
        }
        // The local unread store and the dot are updated before the request, so they change even
        // if the server call fails.
        removeUnread(formsIds);
        Map<String, String> map = new HashMap<>();
        map.put("token", WstSpHandler.getToken());
        map.put("messageFormsIds", formsIds);
        WstRestClient.getInstance().apiRequest(ApiPath.USER_REMOVE_UNREAD_NEW, HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, WHAT_READ);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the notification settings opened by "open inform".
        if (isClickNotification) {
            isClickNotification = false;
            showNotificationHint();
        }
    }

    @Override
    public void noVisibleData() {
    }

    @Override
    public void refreshData() {
    }
}
