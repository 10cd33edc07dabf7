/*
 * Lets the user reorder and toggle a list of space menu entries that arrives as JSON in the "list"
 * extra, then saves the settings to the server. initData parses the extra into mList and hands
 * that same list to SpaceDataSettingAdapter, attaching drag support through ItemTouchHelper, and
 * checkbox clicks write a state into mList by position. Saving posts a reduced SpaceSettingInfo
 * list to /ftpzFz/saveftpzFzV3, and the reply returns through mHandler as message 4291 to
 * handleMessage. On success the full list JSON is stored in preferences under "spacedata" and the
 * page closes. Reset re-parses the original extra, which discards any edits.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.space;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.SpaceMenuServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpaceSettingInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySpaceDataSettingBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.core.DragAndSwipeCallback;
import com.iflytek.oshall.ahzwfw.ui.adapter.space.SpaceDataSettingAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceDataSettingActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    public ActivitySpaceDataSettingBinding binding;
    private Activity activity;
    private SpaceDataSettingAdapter adapter;
    private Handler mHandler;
    /**
     * 加载中Dialog
     */
    private WstLoadingDialog mLoadingDialog;
    //列表数据
    private List<SpaceMenuServiceInfo> mList;
    //拖拽生效
    private ItemTouchHelper mItemTouchHelper;
    //拖拽回调
    private DragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * JSON of the full mList taken when the user saves. It is written to preferences only after
     * the server reports success.
     */
    private String finalList;
    /**
     * 启动该Activity的静态方法
     */
    public static void launch(Activity activity,String list) {
        Intent intent = new Intent(activity, SpaceDataSettingActivity.class);
        intent.putExtra("list",list);
        activity.startActivity(intent);
    }

    @Override
    public View getInflater() {
        binding = ActivitySpaceDataSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message is cast to SoapResult before what is checked. The loading dialog is
        // dismissed for any message, but only 4291 is acted on.
        SoapResult soapResult = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (msg.what == 4291) {
            if (soapResult.isFlag()) {
                WstToastUtil.showCenterToast(activity, "保存成功");
                // Writing locally only after a successful save keeps the stored copy from running
                // ahead of the server.
                WstPreferencesUtils.setString(activity,"spacedata",finalList);
                finish();
            } else {
                // A failed save keeps the page open with the edits intact, so the user can press
                // save again.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
            }
        }
        return false;
    }

    @Override
    public void initData() {
        activity = this;
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        mList = new ArrayList<>();
        if(getIntent()!=null&& WstStringUtils.isNotBlank(getIntent().getStringExtra("list"))){
            String spaceData = getIntent().getStringExtra("list");
            mList = new Gson().fromJson(spaceData,new TypeToken<List<SpaceMenuServiceInfo>>(){}.getType());
        }
        // With vertical scrolling and nested scrolling both off, the list does not scroll by
        // itself.
        binding.settingList.setLayoutManager(new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.settingList.setNestedScrollingEnabled(false);
        adapter = new SpaceDataSettingAdapter(mList);
        mItemDragAndSwipeCallback = new DragAndSwipeCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The helper must exist and be attached before enableDragItem receives it.
        mItemTouchHelper.attachToRecyclerView(binding.settingList);
        // 打开拖拽
        adapter.enableDragItem(mItemTouchHelper);
        binding.settingList.setAdapter(adapter);
        adapter.setmItemOnClickListener(new SpaceDataSettingAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClickListener(View view, int position) {
                CheckBox cb = (CheckBox) view;
                // position indexes mList, which is the list the adapter holds. A checked box sets
                // state "1", and an unchecked box sets an empty string.
                if(cb.isChecked()){
                    mList.get(position).setState("1");
                }else{
                    mList.get(position).setState("");
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.backLayout.setOnClickListener(this);
        binding.txtReset.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
    }

    /**
     * 保存设置
     */
    private void saveSetting(String spaceSettingInfoList) {
        // The dialog is not shown once the activity is finishing, and a second call leaves an
        // already visible dialog alone.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("appType", "android");
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("token", WstSpHandler.getToken());
        // json carries the reduced list built in onClick, not the full entries.
        params.put("json", spaceSettingInfoList);
        WstRestClient.getInstance()
                .apiRequest("/ftpzFz/saveftpzFzV3", HttpMethod.POST_FORM, params, ResponseType.CUSTOM,
                        mHandler, 4291);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.save_btn:
                //保存
                if (ClickCountUtil.isFastClick()) {
                    // With an empty list, save does nothing, with no request and no message to the
                    // user.
                    if(mList.size()>0){
                        List<SpaceSettingInfo> spaceSettingInfoList = new ArrayList<>();
                        //用于保存的数据精简化处理
                        for (int i = 0; i < mList.size(); i++) {
                            // Only id, fzName, orderBy and state are copied, so the request body
                            // carries just these four fields per entry.
                            SpaceSettingInfo spaceSettingInfo = new SpaceSettingInfo();
                            spaceSettingInfo.setId(mList.get(i).getId());
                            spaceSettingInfo.setFzName(mList.get(i).getFzName());
                            spaceSettingInfo.setOrderBy(mList.get(i).getOrderBy());
                            spaceSettingInfo.setState(mList.get(i).getState());
                            spaceSettingInfoList.add(spaceSettingInfo);
                        }
                        // Serializes the full entries, unlike the reduced list that is sent to the
                        // server.
                        finalList = new Gson().toJson(mList);
                        saveSetting(new Gson().toJson(spaceSettingInfoList));
                        WstLogUtil.d("spacedata======>",new Gson().toJson(spaceSettingInfoList));
                    }
                }
                break;
            case R.id.txt_reset:
                if (ClickCountUtil.isFastClick()) {
                    // Re-parsing the launch extra rebuilds the entries from scratch, so order and
                    // checkbox changes made since launch are lost.
                    mList = new ArrayList<>();
                    if(getIntent()!=null&&WstStringUtils.isNotBlank(getIntent().getStringExtra("list"))){
                        String spaceData = getIntent().getStringExtra("list");
                        mList = new Gson().fromJson(spaceData,new TypeToken<List<SpaceMenuServiceInfo>>(){}.getType());
                        // The adapter receives the new list object, so checkbox positions keep
                        // indexing the same list that the adapter shows.
                        adapter.setNewData(mList);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still visible when the page is destroyed, for example when the page
        // closes before the save reply arrives.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
