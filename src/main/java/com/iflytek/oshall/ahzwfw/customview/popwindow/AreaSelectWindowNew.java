/*
 * Shows a full-screen popup for picking an administrative area level by level. The upper list is a
 * breadcrumb trail of chosen levels, and the lower list holds the children of one level. initView
 * restores the trail from preferences. Every click then rebuilds the trail and calls getAreaList,
 * which sends a GET request whose reply comes back through mHandler into handleMessage, and that
 * refills the child list. Confirming through sureBtn saves the trail and a query string to
 * preferences, reports the city-level code to SelectCityImp and closes the popup.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogAreaSelectNewBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.AreaSelectNewAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.AreaSelectedNewAdapter;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSelectWindowNew extends PopupWindow implements View.OnClickListener, Handler.Callback {
    /**
     * Backing list of the child adapter; handleMessage clears and refills this same instance
     * instead of replacing it.
     */
    private List<XzqhInfo> xzqhList;
    /**
     * Breadcrumb trail in which index i holds the entry whose jb is i + 1, often ending with a
     * "请选择" placeholder whose code is "qxz"; clickSelectedItem relies on this index mapping.
     */
    private List<XzqhInfo> selectedList;
    private AreaSelectNewAdapter selectAdapter;
    private AreaSelectedNewAdapter selectedAdapter;
    private Context context;
    private DialogAreaSelectNewBinding binding;
    private WstLoadingDialog mLoadingDialog;
    private SelectCityImp selectCityImp;
    /**
     * The deepest real entry chosen so far, as opposed to the placeholder; sureBtn writes it into
     * the saved query and passes its name to the callback.
     */
    private String nowCode;
    private String nowName;
    /**
     * Assigned only in sureBtn, and only when the trail holds more than one entry, so it can still
     * be null when the callback runs.
     */
    private String cityCode;
    /**
     * Set only by initData when the restored trail has five entries; once set it is never cleared,
     * so every later child load passes it to the adapter.
     */
    private String fiveCode;
    /**
     * Created in initData before the first request, because getAreaList hands it to the client as
     * the reply target.
     */
    private Handler mHandler;

    /**
     * initView must come before initData: initData reads the selectedList and nowCode that
     * initView restores, then starts the first child load.
     */
    public AreaSelectWindowNew(Context context, List<XzqhInfo> list, SelectCityImp selectCityImp, WstLoadingDialog mLoadingDialog) {
        super(context);
        this.context = context;
        this.mLoadingDialog = mLoadingDialog;
        this.selectCityImp = selectCityImp;
        initView();
        initData();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The dialog is dismissed for any incoming message before its type or result is checked.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // 4268 is the request code that getAreaList passes to apiRequest, so only child-list
            // replies are parsed here.
            case 4268:
                // A failed or blank reply leaves the previous child list on screen unchanged.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    Gson gson = new Gson();
                    List<XzqhInfo> list = gson.fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                    }.getType());
                    if (xzqhList == null) {
                        xzqhList = new ArrayList<>();
                    } else {
                        xzqhList.clear();
                    }
                    xzqhList.addAll(list);
                    // The second argument names a code for the adapter to mark; an empty string
                    // marks none.
                    if (WstStringUtils.isNotBlank(fiveCode)) {
                        selectAdapter.setNewData(xzqhList, fiveCode);
                    } else {
                        selectAdapter.setNewData(xzqhList, "");
                    }
                }
                break;
            default:
                break;
        }
        // Returning false also lets the Handler's own handleMessage run, which the plain Handler
        // built in initData does not override.
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The backdrop and the cancel button close the popup without saving anything.
        if (viewId == R.id.out_window || viewId == R.id.txt_cancel) {
            dismiss();
        } else if (viewId == R.id.txt_sure) {
            // sureBtn runs only when ClickCountUtil.isFastClick() returns true.
            if (ClickCountUtil.isFastClick()) {
                sureBtn();
            }
        }
    }


    /**
     * Handles a pick in the child list by cutting the trail back to the entries above the picked
     * level and appending the pick. For example, with the trail [province jb 1, city jb 2,
     * placeholder jb 3] and a pick with jb 3, the province and city stay (1 and 2 are below 3),
     * the placeholder drops, and the pick is appended, giving three entries. A new placeholder
     * with jb 4 is then added and the pick's children are fetched.
     */
    private void clickSelectItem(XzqhInfo xzqhInfo) {
        nowCode = xzqhInfo.getDm();
        nowName = xzqhInfo.getMc();

        List<XzqhInfo> prList = new ArrayList<>();
        for (XzqhInfo info : selectedList) {
            // Both jb values are parsed as integers, so each entry here, including a placeholder,
            // must carry a numeric jb.
            if (Integer.valueOf(info.getJb()) < Integer.valueOf(xzqhInfo.getJb())) {
                prList.add(info);
            }
        }
        selectedList.clear();
        selectedList.addAll(prList);
        selectedList.add(xzqhInfo);
        int listSize = selectedList.size();
        // Five entries is the deepest level, so no placeholder is added and no request is made;
        // the pick is highlighted in both lists instead.
        if (listSize == 5) {
            selectedAdapter.setNewData(selectedList, xzqhInfo.getDm());
            selectAdapter.updateItem(selectedList.get(4).getDm());
        } else {
            // The placeholder's jb is one more than the current trail size (2 gives "3", 3 gives
            // "4", 4 gives "5"); any other size leaves jb unset.
            XzqhInfo unXzqh = new XzqhInfo();
            unXzqh.setMc("请选择");
            unXzqh.setDm("qxz");
            switch (listSize) {
                case 2:
                    unXzqh.setJb("3");
                    break;
                case 3:
                    unXzqh.setJb("4");
                    break;
                case 4:
                    unXzqh.setJb("5");
                    break;
                default:
                    break;
            }
            selectedList.add(unXzqh);
            selectedAdapter.setNewData(selectedList, "qxz");
            // Fetches the children of the new pick, which replace the lower list once the reply
            // arrives.
            getAreaList(xzqhInfo.getDm());
        }
    }

    /**
     * Handles a tap on the breadcrumb trail. Tapping the province entry resets the trail to the
     * province plus a placeholder. Tapping another real entry highlights it and reloads its
     * siblings. Tapping the placeholder does nothing.
     */
    private void clickSelectedItem(XzqhInfo xzqhInfo) {
        if (xzqhInfo.getMc().equals("安徽省")) {
            // A new list is assigned, but selectedAdapter still holds the old one until setNewData
            // below hands it the new list.
            selectedList = new ArrayList<>();
            nowCode = "340000000000";
            nowName = "安徽省";
            XzqhInfo shengXzqh = new XzqhInfo();
            shengXzqh.setMc("安徽省");
            shengXzqh.setDm("340000000000");
            shengXzqh.setJb("1");
            XzqhInfo unXzqh = new XzqhInfo();
            unXzqh.setMc("请选择");
            unXzqh.setDm("qxz");
            unXzqh.setJb("2");
            selectedList.add(shengXzqh);
            selectedList.add(unXzqh);
            selectedAdapter.setNewData(selectedList, "qxz");
            getAreaList("340000000000");
        } else if (!"请选择".equals(xzqhInfo.getMc())) {
            selectedAdapter.updateItem(xzqhInfo.getDm());
            // The parent sits at index jb - 2. For example, a tapped entry with jb 3 loads the
            // children of index 1, the city, so the lower list shows the tapped entry's siblings.
            getAreaList(selectedList.get(Integer.valueOf(xzqhInfo.getJb()) - 2).getDm());
        }
    }

    /**
     * Shows the loading dialog if it is not already showing, then requests the children of areaDm
     * as the "sjdm" parameter; handleMessage dismisses the dialog when the reply arrives.
     */
    private void getAreaList(String areaDm) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sjdm", areaDm);
        WstRestClient.getInstance().apiRequest("/xzqh/qryChildAdminDivByCodeV2", HttpMethod.GET, paramsMap, ResponseType.CUSTOM, mHandler, 4268);
    }

    /**
     * Picks the first level to load from the trail restored by initView.
     */
    private void initData() {
        mHandler = new Handler(this);
        int listSize = selectedList.size();
        if (WstStringUtils.isNotBlank(nowCode)) {
            if (listSize == 5) {
                // With a full five-entry trail, the fifth code is kept in fiveCode and the fourth
                // entry's children are loaded, so the final choice appears among its siblings and
                // is marked.
                fiveCode = selectedList.get(listSize - 1).getDm();
                getAreaList(selectedList.get(listSize - 2).getDm());
            } else {
                getAreaList(nowCode);
            }
        } else {
            // A blank nowCode falls back to the province code also used in initView.
            getAreaList("340000000000");
        }
    }


    /**
     * Builds the popup and both lists, then restores the trail. It first uses the JSON trail saved
     * by sureBtn, then a cached city code and name, and otherwise starts at the province.
     * currentCode, which stays "qxz" unless the saved trail ends in a real entry, decides which
     * trail item is highlighted.
     */
    private void initView() {
        binding = DialogAreaSelectNewBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        xzqhList = new ArrayList<>();
        selectAdapter = new AreaSelectNewAdapter(xzqhList);
        binding.areaRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.areaRecycler.setAdapter(selectAdapter);
        // Every item animation is set to zero duration and change animations are turned off, so
        // refills and highlight updates redraw at once.
        binding.areaRecycler.getItemAnimator().setAddDuration(0);
        binding.areaRecycler.getItemAnimator().setChangeDuration(0);
        binding.areaRecycler.getItemAnimator().setMoveDuration(0);
        binding.areaRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.areaRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    if (adapter != null && adapter.getItem(position) != null) {
                        clickSelectItem((XzqhInfo) adapter.getItem(position));
                    }
                }
            }
        });

        selectedList = new ArrayList<>();
        XzqhInfo shengXzqh = new XzqhInfo();
        shengXzqh.setMc("安徽省");
        shengXzqh.setDm("340000000000");
        shengXzqh.setJb("1");
        XzqhInfo unXzqh = new XzqhInfo();
        unXzqh.setMc("请选择");
        unXzqh.setDm("qxz");
        String currentCode = "qxz";
        String cacheHall = WstPreferencesUtils.getString(context, "hall_cache_hall_list");
        String cacheCode = WstPreferencesUtils.getString(context, "hall_city_cache_code");
        String cacheName = WstPreferencesUtils.getString(context, "hall_city_cache_name");
        if(WstStringUtils.isNotBlank(cacheHall)) {
            Gson gson = new Gson();
            selectedList = gson.fromJson(cacheHall, new TypeToken<List<XzqhInfo>>() {
            }.getType());
            int listSize = selectedList.size();
            // The saved trail is assumed to be non-empty, because its last element is read
            // straight away.
            currentCode = selectedList.get(listSize - 1).getDm();
            String currentName = selectedList.get(listSize - 1).getMc();
            // A saved trail ending in the placeholder takes the entry just before it as the
            // current choice.
            if (currentCode.equals("qxz")) {
                nowName = selectedList.get(listSize-2).getMc();
                nowCode = selectedList.get(listSize-2).getDm();
            } else {
                nowCode = currentCode;
                nowName = currentName;
            }
        }  else {
            XzqhInfo cityXzqh = new XzqhInfo();
            if (WstStringUtils.isNotBlank(cacheCode)) {
                // The province code in the city cache gives the same two-entry trail as the
                // default branch below.
                if(cacheCode.equals("340000000000")) {
                    unXzqh.setJb("2");
                    selectedList.add(shengXzqh);
                    selectedList.add(unXzqh);
                    nowCode = "340000000000";
                    nowName = "安徽省";
                } else {
                    // Any other cached code is treated as a city (jb 2), followed by a placeholder
                    // at jb 3.
                    cityXzqh.setMc(cacheName);
                    cityXzqh.setDm(cacheCode);
                    cityXzqh.setJb("2");
                    unXzqh.setJb("3");
                    selectedList.add(shengXzqh);
                    selectedList.add(cityXzqh);
                    selectedList.add(unXzqh);
                    nowCode = cacheCode;
                    nowName = cacheName;
                }
            }  else {
                nowCode = "340000000000";
                nowName = "安徽省";
                unXzqh.setJb("2");
                selectedList.add(shengXzqh);
                selectedList.add(unXzqh);
            }
        }
        selectedAdapter = new AreaSelectedNewAdapter(selectedList);
        selectedAdapter.updateItem(currentCode);
        binding.selectRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.selectRecycler.setAdapter(selectedAdapter);
        binding.selectRecycler.getItemAnimator().setAddDuration(0);
        binding.selectRecycler.getItemAnimator().setChangeDuration(0);
        binding.selectRecycler.getItemAnimator().setMoveDuration(0);
        binding.selectRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.selectRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getItem(position) != null) {
                    if (ClickCountUtil.isFastClick()) {
                        clickSelectedItem((XzqhInfo) adapter.getItem(position));
                    }
                }
            }
        });
        // The three buttons share this class's onClick, which tells them apart by view id.
        binding.outWindow.setOnClickListener(this);
        binding.txtCancel.setOnClickListener(this);
        binding.txtSure.setOnClickListener(this);
    }

    /**
     * Saves the current choice and reports it. The city-level code comes from index 1 of the
     * trail. For example, with [province, city C, county Y, placeholder] it is C, while nowName is
     * Y. If index 1 is the placeholder, the province values are used.
     */
    private void sureBtn() {
        if (selectedList.size() > 1) {
            if(selectedList.get(1).getMc().equals("请选择")) {
                cityCode = "340000000000";
                WstSpHandler.setUpMc("安徽省");
                WstSpHandler.setUpDm("340000000000");
            } else {
                cityCode = selectedList.get(1).getDm();
                WstSpHandler.setUpMc(selectedList.get(1).getMc());
                WstSpHandler.setUpDm(selectedList.get(1).getDm());
            }
        }
        // nowCode and nowName are joined into the query string exactly as they are, with no
        // encoding.
        String params = "?areaDm=" + nowCode + "&areaMc=" + nowName + "&currentArea=1&mode=app";
        WstPreferencesUtils.setString(context, "hall_cache_web", params);
        Gson gson = new Gson();
        String jsonList = gson.toJson(selectedList);
        // This JSON is what initView reads back the next time a window is created.
        WstPreferencesUtils.setString(context, "hall_cache_hall_list", jsonList);
        if(selectCityImp != null) {
            selectCityImp.onSelect(cityCode, nowName);
        }
        dismiss();
    }


}
