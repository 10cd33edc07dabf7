/*
 * A full-screen popup that lets the user drill down through up to five levels of areas and then
 * asks the server which hall page to open. Two lists drive it. mSelectedList is the chosen path
 * shown in selectRecycler; while a deeper level is still open it ends in a placeholder prompt.
 * mSelectList holds the options shown in areaRecycler, headed by their parent entry. Each click
 * rewrites these lists, stores a mode in hallTag and requests child areas; handleMessage merges
 * the reply according to hallTag and then checks whether the list head is valid for the hall. The
 * select button submits the checked option and hands the returned jump URL to HallCityImp before
 * closing.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HallInfo;
import com.iflytek.oshall.ahzwfw.data.model.SearchHallBean;
import com.iflytek.oshall.ahzwfw.databinding.DialogHallAreaSelectBinding;
import com.iflytek.oshall.ahzwfw.impl.HallCityImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.HallAreaSelectAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.HallAreaSelectedAdapter;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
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

/**
 * Acts as its own click listener for the three controls and as the Handler callback, so every
 * network reply arrives in handleMessage, keyed by its request code.
 */
public class AddressSelectWindow extends PopupWindow implements View.OnClickListener, Handler.Callback {
    public DialogHallAreaSelectBinding binding;
    /**
     * Path shown in selectRecycler: index i holds the level with jb = i + 1, so an entry's parent
     * sits at index jb - 2. isSelected "1" marks the level being edited, and every new placeholder
     * carries it.
     */
    private List<HallInfo> mSelectedList;
    /**
     * Options shown in areaRecycler; after a load the first element is the parent of the listed
     * children, and the first entry with isChecked "1" is what the select button submits.
     */
    private List<HallInfo> mSelectList;
    private HallAreaSelectAdapter selectAdapter;
    private HallAreaSelectedAdapter selectedAdapter;
    /**
     * 被选中的条件
     */
    private HallInfo selectedInfo;
    /**
     * 被点击的已选中的条件
     */
    private HallInfo exHallInfo;
    private Context context;
    //标识点击事件
    private String hallTag;

    /**
     * Created in initData with this as callback, so replies are handled on the looper of the
     * thread that built the window.
     */
    private Handler mHandler;

    private WstLoadingDialog mLoadingDialog;
    private SearchHallBean hallBean;

    private HallInfo anhuiInfo;
    private Activity activity;
    /**
     * Tracks only areaRecycler's scroll state, yet it is read by the path list's click listener.
     */
    private boolean isRecyclerViewScrolling = false;
    private HallCityImp hallCityImp;

    /**
     * initView must run before initData because initData attaches adapters to the inflated
     * binding; exHallInfo stays an empty HallInfo until a path entry is tapped.
     */
    public AddressSelectWindow(Context context, Activity activity,
                               List<HallInfo> mSelectList, SearchHallBean hallBean,
                               WstLoadingDialog mLoadingDialog, HallInfo anhuiInfo, HallCityImp hallCityImp) {
        super(context);
        this.context = context;
        this.mSelectList = mSelectList;
        this.hallBean = hallBean;
        this.mLoadingDialog = mLoadingDialog;
        this.activity = activity;
        this.anhuiInfo = anhuiInfo;
        this.hallCityImp = hallCityImp;
        exHallInfo = new HallInfo();
        initView();
        initData();
    }

    private void initView() {
        DialogHallAreaSelectBinding bind = DialogHallAreaSelectBinding.inflate(LayoutInflater.from(context));
        binding = bind;
        setContentView(bind.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent dark backdrop fills the screen behind the panel; the popup spans the
        // whole window.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // title_close and out_window both close the popup, and select_btn submits; all three are
        // routed to onClick.
        binding.titleClose.setOnClickListener(this);
        binding.selectBtn.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    private void initData() {
        mHandler = new Handler(this);
        selectAdapter = new HallAreaSelectAdapter(mSelectList, context);
        binding.areaRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.areaRecycler.setAdapter(selectAdapter);
        // Zero durations and no change animations make setNewData and setNewHallData repaint rows
        // at once instead of animating every rebuilt row.
        binding.areaRecycler.getItemAnimator().setAddDuration(0);
        binding.areaRecycler.getItemAnimator().setChangeDuration(0);
        binding.areaRecycler.getItemAnimator().setMoveDuration(0);
        binding.areaRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.areaRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Proceeds only when isFastClick returns true. A still-marked last path entry
                // means the open level is being filled; otherwise a middle path entry was tapped
                // earlier, and the clicked option replaces that level and everything below it.
                if(ClickCountUtil.isFastClick()){
                    int listSize = mSelectedList.size() - 1;
                    //选中的下方没有已选中的元素
                    if(WstStringUtils.isNotBlank(mSelectedList.get(listSize).getIsSelected())){
                        clickSelectList((HallInfo)adapter.getItem(position));
                    }else{    //下方有已选中的元素
                        clickSelectListChosed((HallInfo)adapter.getItem(position));
                    }
                }
            }
        });
        binding.areaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {  //这里是使用recyclerview自带的滑动监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isRecyclerViewScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE); //判断recyclerview的滑动状态
            }
        });
        //初始化已选中的集合
        initFistSelectedList(anhuiInfo, true);
        //已经选中的列表
        selectedAdapter = new HallAreaSelectedAdapter(mSelectedList, context);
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
                // Path taps are also ignored while areaRecycler is scrolling.
                if(ClickCountUtil.isFastClick() && !isRecyclerViewScrolling){
                    clickSelectedList((HallInfo)adapter.getItem(position));
                }
            }
        });
    }

    /**
     * 初始化已选中的集合
     */
    private void initFistSelectedList(HallInfo anhuiInfo, boolean isInit) {
        // Builds a new list of the root entry plus a level-2 placeholder, so the adapter must be
        // handed the new object.
        mSelectedList = new ArrayList<>();
        HallInfo hallInfo2 = new HallInfo();
        hallInfo2.setText("请选择地市");
        hallInfo2.setIsSelected("1");
        hallInfo2.setJb("2");
        hallInfo2.setValue("");
        mSelectedList.add(anhuiInfo);
        mSelectedList.add(hallInfo2);
        // isInit is true only from initData, where selectedAdapter has not been created yet and
        // this call would fail.
        if(!isInit){
            selectedAdapter.setNewData(mSelectedList);
        }
    }

    /**
     *已选中地区列表中点击事件
     */
    private void clickSelectedList(HallInfo hallInfo) {
        // Tapping the entry with this fixed code does nothing.
        if(hallInfo.getValue().equals("340000000000")){
            return;
        }
        // Remembered so setSelectedListData can re-check the tapped entry among the reloaded
        // siblings.
        exHallInfo = hallInfo;
        //重新设置选中区域列表
        for(HallInfo info : mSelectedList){
            if(info.getValue().equals(hallInfo.getValue())){
                info.setIsSelected("1");
                continue;
            }
            info.setIsSelected("");
        }
        selectedAdapter.setNewHallData(mSelectedList);
        hallTag = "2";
        // Loads the children of the tapped entry's parent, that is, its siblings. For example,
        // tapping a jb 3 entry reads index 1, the level-2 entry above it, in mode "2".
        getHallSelectList(mSelectedList.get(Integer.valueOf(hallInfo.getJb())-2).getValue(), hallBean, hallTag);
    }

    /**
     * 选择已选数据源中已有的选择
     * hallInfo 点中的当前数据源
     */
    private void clickSelectListChosed(HallInfo hallInfo) {
        // Options that a failed existence check marked with isExist "0" cannot be chosen.
        if(hallInfo != null ){
            if(WstStringUtils.isNotBlank(hallInfo.getIsExist())
                    && hallInfo.getIsExist().equals("0")){
                return;
            }
        }
        // Choosing the option with the fixed root code resets the path to root plus placeholder
        // and reloads the root's children.
        if(WstStringUtils.isNotBlank(hallInfo.getValue()) && hallInfo.getValue().equals("340000000000")){
            //初始化已选中的集合
            initFistSelectedList(anhuiInfo, false);
            hallTag = "1";
            //调取地区列表
            getHallSelectList(hallInfo.getValue(), hallBean, hallTag);
        }else{
            // Keeps only path entries with a smaller jb than the clicked option, then appends the
            // option. For example, a path with jb 1,2,3,4 and a clicked jb 3 option leaves jb 1,2
            // plus the option.
            List<HallInfo> tempSelectedList = new ArrayList<HallInfo>();
            for(HallInfo info : mSelectedList){
                if(Integer.valueOf(info.getJb()) < Integer.valueOf(hallInfo.getJb())){
                    tempSelectedList.add(info);
                }
            }
            mSelectedList.clear();
            mSelectedList.addAll(tempSelectedList);
            mSelectedList.add(hallInfo);
            // The new size picks the next placeholder: 2 adds a level-3 prompt, 3 a level-4 prompt
            // and 4 a level-5 prompt. At 5 the path is complete and gets none; any other size
            // appends an empty HallInfo.
            switch (mSelectedList.size()) {
                case 2:
                    HallInfo hallInfo2 = new HallInfo();
                    hallInfo2.setText("请选择区/县");
                    hallInfo2.setIsSelected("1");
                    hallInfo2.setJb("3");
                    hallInfo2.setValue("");
                    mSelectedList.add(hallInfo2);
                    selectedAdapter.setNewHallData(mSelectedList);
                    break;
                case 3:
                    HallInfo hallInfo3 = new HallInfo();
                    hallInfo3.setText("请选择街道/镇");
                    hallInfo3.setIsSelected("1");
                    hallInfo3.setJb("4");
                    hallInfo3.setValue("");
                    mSelectedList.add(hallInfo3);
                    selectedAdapter.setNewHallData(mSelectedList);
                    break;
                case 4:
                    HallInfo hallInfo4 = new HallInfo();
                    hallInfo4.setText("请选择村委会/居委会");
                    hallInfo4.setValue("");
                    hallInfo4.setIsSelected("1");
                    hallInfo4.setJb("5");
                    mSelectedList.add(hallInfo4);
                    selectedAdapter.setNewHallData(mSelectedList);
                    break;
                case 5:
                    selectedAdapter.setNewHallData(mSelectedList);
                    break;
                default:
                    mSelectedList.add(new HallInfo());
                    selectedAdapter.setNewHallData(mSelectedList);
                    break;
            }
            // Mode "1" makes the reply list the path entry one level above the children as head.
            hallTag = "1";
            getHallSelectList(hallInfo.getValue(), hallBean, hallTag);
        }
    }

    /**
     * 选择未选数据源中的选择
     * hallInfo 点中的当前数据源
     */
    private void clickSelectList(HallInfo hallInfo) {
        // Options marked isExist "0" by the existence check are ignored.
        if(hallInfo != null && WstStringUtils.isNotBlank(hallInfo.getIsExist())
                && hallInfo.getIsExist().equals("0")){
            return;
        }
        // An already checked option is ignored, so a repeated tap cannot append it to the path
        // twice.
        if(WstStringUtils.isNotBlank(hallInfo.getIsChecked())){
            return;
        }
        selectedInfo = hallInfo;
        // Marked checked before the request, so it is highlighted when it heads the next option
        // list.
        hallInfo.setIsChecked("1");
        int listSize = mSelectedList.size();
        //删除下边已选中的集合中无效的数据
        mSelectedList.remove(listSize - 1);
        hallInfo.setIsSelected("");
        // The option keeps a reference to the current list head, which is its parent.
        hallInfo.setHallInfo(mSelectList.get(0));
        mSelectedList.add(hallInfo);
        // A fifth entry completes the path: no placeholder is added and no request is sent. The
        // current options are re-marked by matching their text against the path entries.
        if(mSelectedList.size() == 5){
            selectedAdapter.setNewHallData(mSelectedList);
            for(HallInfo selectedHallInfo : mSelectedList){
                for(HallInfo hallInfo1 : mSelectList){
                    if(hallInfo1.getText().equals(selectedHallInfo.getText())){
                        hallInfo1.setIsChecked("1");
                        break;
                    }else{
                        hallInfo1.setIsChecked("");
                    }
                }
            }
            selectAdapter.setNewData(mSelectList);
            return;
        }
        HallInfo hallInfo1 = new HallInfo();
        // For example, a path of root plus the level-2 prompt has listSize 2, so the chosen entry
        // is followed by a level-3 prompt; other sizes leave hallInfo1 empty.
        switch (listSize) {
            case 2:
                hallInfo1.setText("请选择区/县");
                hallInfo1.setValue("");
                hallInfo1.setIsSelected("1");
                hallInfo1.setJb("3");
                break;
            case 3:
                hallInfo1.setText("请选择街道/镇");
                hallInfo1.setValue("");
                hallInfo1.setIsSelected("1");
                hallInfo1.setJb("4");
                break;
            case 4:
                hallInfo1.setText("请选择村委会/居委会");
                hallInfo1.setValue("");
                hallInfo1.setIsSelected("1");
                hallInfo1.setJb("5");
                break;
            default:
                break;
        }
        mSelectedList.add(hallInfo1);
        selectedAdapter.setNewHallData(mSelectedList);
        hallTag = "0";
        // Mode "0" makes the reply list the clicked option first, then its children.
        getHallSelectList(hallInfo.getValue(), hallBean, hallTag);
    }

    /**
     * 获取单位层级管理的地区集合
     *
     * @param sjdm     上级地区的code
     * @param hallBean 当前办事的Bean
     * @param tag      是否是点击的已选中的下方还是数据集合
     */
    private void getHallSelectList(String sjdm, SearchHallBean hallBean, String tag) {
        // The loading dialog is shown only while the activity is alive and the dialog is not
        // already showing; handleMessage dismisses it for every reply.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        String ssqdName = hallBean.getTitle();
        // Strips the search-highlight span tags from the title so the plain hall name is sent.
        String tempName = ssqdName.replaceAll("<span class='high-light'>", "");
        String name = tempName.replaceAll("</span>", "");

        Map<String, String> params = new HashMap<String, String>();
        params.put("sjdm", sjdm);
        params.put("ssqdName", name);
        params.put("compDeptCode", hallBean.getCompDeptCode());
        params.put("tmplSsqdCode", hallBean.getTmplSsqdCode());
        // The reply reaches handleMessage with what = 4311.
        WstRestClient.getInstance().apiRequest("/common/getXzqhBySjdm.do", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4311);
    }

    //查询是否是当前地市
    private void getIsExisted(String url, String areaCode, SearchHallBean hallBean, int requestCode, String windowsFlag){
        // Uses the same title clean-up as getHallSelectList; requestCode selects which
        // handleMessage branch receives the reply.
        String ssqdName = hallBean.getTitle();
        String tempName = ssqdName.replaceAll("<span class='high-light'>", "");
        String name = tempName.replaceAll("</span>", "");
        Map<String,String> params = new HashMap<String,String>();
        params.put("ssqdZoneCode", areaCode);
        params.put("ssqdName", name);
        params.put("compDeptCode", hallBean.getCompDeptCode());
        params.put("tmplSsqdCode", hallBean.getTmplSsqdCode());
        // Only the select button passes a flag, which adds isWindowsHanle = 1.
        if(WstStringUtils.isNotBlank(windowsFlag)){
            params.put("isWindowsHanle", "1");
        }

        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM,  params, ResponseType.RESULT_JSON, mHandler, requestCode);
    }

    /**
     * 当从已选中地区列表选择数据时，重新设置列表
     * @param hallInfoList 下级地区列表集合
     */
    private void setSelectedListData(List<HallInfo> hallInfoList) {
        // Checks the reloaded sibling whose value equals exHallInfo's and clears the check on the
        // rest.
        mSelectList.clear();
        for(HallInfo info : hallInfoList){
            if(info.getValue().equals(exHallInfo.getValue())){
                info.setIsChecked("1");
                continue;
            }
            info.setIsChecked("");
        }

        // The tapped entry's parent becomes the list head. It is checked only when the tapped
        // entry was a placeholder prompt, so confirming without a new pick submits the parent.
        HallInfo hallInfo = mSelectedList.get(Integer.valueOf(exHallInfo.getJb()) - 2);
        if(exHallInfo.getText().contains("请选择")){
            hallInfo.setIsChecked("1");
        }
        hallInfoList.add(0,hallInfo);
        mSelectList.addAll(hallInfoList);
        // For a real entry the check pass repeats over the merged list, which also unchecks the
        // parent head.
        if(!exHallInfo.getText().contains("请选择")){
            for(HallInfo info2 : mSelectList){
                if(info2.getValue().equals(exHallInfo.getValue())){
                    info2.setIsChecked("1");
                    continue;
                }
                info2.setIsChecked("");
            }
        }
        //查询默认页面是否为当前地市
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean, 4312, "");
    }

    /**
     * 从选择的重新初始列表，增加首条数据
     */
    private void setSelectListDataChecked(List<HallInfo> hallInfoList) {
        // An empty reply means the clicked option has no children. The option list is kept, and
        // only its checks are rebuilt by matching text against the path.
        if(hallInfoList.size() == 0){  //当下级菜单为0时候，走这个逻辑
            //选中的下方没有已选中的元素, 初始化选中的区域集合
            for(HallInfo selectedHallInfo : mSelectedList){
                for(HallInfo hallInfo : mSelectList){
                    if(hallInfo.getText().equals(selectedHallInfo.getText())){
                        hallInfo.setIsChecked("1");
                        break;
                    }else{
                        hallInfo.setIsChecked("");
                    }
                }
            }
            selectAdapter.setNewData(mSelectList);
            return;
        }
        // Otherwise the head is the path entry exactly one level above the children, checked. For
        // example, children with jb 4 are headed by the jb 3 entry.
        mSelectList.clear();
        for(HallInfo info : mSelectedList){
            if((Integer.valueOf(hallInfoList.get(0).getJb()) - Integer.valueOf(info.getJb())) == 1){
                info.setIsChecked("1");
                mSelectList.add(info);
            }
        }
        mSelectList.addAll(hallInfoList);
        //查询默认页面是否为当前地市
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean, 4312, "");
    }

    /**
     * 增加首条数据
     *
     * @param hallInfoList 以下级地区列表集合
     */
    private void setSelectListData(List<HallInfo> hallInfoList) {
        // Mode "0": the entry just picked from the option list heads its own children.
        mSelectList.clear();
        mSelectList.add(selectedInfo);
        mSelectList.addAll(hallInfoList);
        //查询默认页面是否为当前地市
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean, 4312, "");
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply closes the loading dialog shown by getHallSelectList, whichever request it
        // answers.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }

        // msg.obj is cast to SoapResult for every request code handled below.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4311:
                try {
                    // On failure the option list is emptied, so the select button finds nothing
                    // checked and shows its prompt.
                    if(!result.isFlag() || result.getResultArray() == null){
                        mSelectList.clear();
                        selectAdapter.setNewData(mSelectList);
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                        return false;
                    }
                    JsonElement jsonElement = result.getResultArray();
                    List<HallInfo> hallInfoList = new ArrayList<>();
                    Gson gson = new Gson();
                    // Gson parses the result array into HallInfo entries; any parse or merge
                    // exception is swallowed and leaves the lists as they were.
                    hallInfoList = gson.fromJson(jsonElement.toString(), new TypeToken<List<HallInfo>>(){}.getType());
                    // hallTag holds the mode of the last request: "0" after picking from the open
                    // level, "1" after re-picking or resetting to the root, "2" after tapping a
                    // path entry.
                    switch (hallTag){
                        case "0":
                            setSelectListData(hallInfoList);
                            break;
                        case "1":
                            setSelectListDataChecked(hallInfoList);
                            break;
                        case "2":
                            setSelectedListData(hallInfoList);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // 解析或处理失败时忽略
                }
                break;
            case 4312:
                try {
                    if(!result.isFlag() || result.getResultJson() == null){ //请求失败
                        selectAdapter.setNewData(mSelectList);
                        return false;
                    }
                    // Only the list head is checked. A status of false unchecks it and sets
                    // isExist "0", which makes both option click handlers ignore it.
                    String status = result.getResultJson().get("status").toString();
                    if("false".equals(status)){
                        mSelectList.get(0).setIsChecked("");
                        mSelectList.get(0).setIsExist("0");
                        selectAdapter.setNewData(mSelectList);
                    }else{
                        selectAdapter.setNewData(mSelectList);
                    }
                } catch (Exception e) {
                    // 解析或处理失败时忽略
                }
            break;
            case 4313:   //全部选择地区，跳转服务大厅
                try {
                    // A missing or JSON-null data field asks the user to choose the area again and
                    // keeps the window open.
                    if(!result.isFlag() || result.getResultJson() == null){
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                        return false;
                    }else if(result.getResultJson().get("data") == null
                            || result.getResultJson().get("data").toString().equals("null")) {
                        WstToastUtil.showCenterToast(context, "请再次选择办理区域");
                    }else{
                        String jumpUrl = "";
                        // The jump URL goes to hallCityImp, and only after that does the window
                        // close.
                        jumpUrl = result.getResultJson().getAsJsonObject("data").get("jumpUrl").getAsString();
                        hallCityImp.select(jumpUrl);
                        dismiss();
                    }
                } catch (Exception e) {
                    // Failures here, such as a data object without jumpUrl, are only logged.
                    WstLogUtil.e(e.getMessage());
                }
                break;
        }
        // Returning false in every case lets the Handler also run its own handleMessage.
        return false;
    }

    /**
     * 清除所有数据
     */
    public void clearData(List<HallInfo> mSelectList, SearchHallBean hallBean, HallInfo anhuiInfo){
        // Lets a caller reuse the window for another hall. New inputs replace the old, the given
        // option list is shown at once, and the path is rebuilt as root plus placeholder.
        this.hallBean = hallBean;
        this.anhuiInfo = anhuiInfo;
        exHallInfo = new HallInfo();
        this.mSelectList = mSelectList;
        selectAdapter.setNewData(this.mSelectList);
        //初始化已选中的集合
        initFistSelectedList(anhuiInfo, false);

    }


    @Override
    public void onClick(View v) {
        // The close icon and the out_window view both just dismiss the popup.
        switch (v.getId()){
            case R.id.title_close:
            case R.id.out_window:
                dismiss();
                break;
            case R.id.select_btn:
                if(ClickCountUtil.isFastClick()){
                    boolean isCheckedExistent = false;
                    // Submits only the first checked option; its code is checked against the hall
                    // with request 4313, whose reply opens the hall page.
                    for(HallInfo hallInfo : mSelectList){
                        if(WstStringUtils.isNotBlank(hallInfo.getIsChecked())){
                            isCheckedExistent = true;
                            getIsExisted("/zwfwRest/queryIsExistSsqd", hallInfo.getValue(), hallBean, 4313, "1");
                            break;
                        }
                    }
                    // With nothing checked, no request is sent and the user is asked to pick an
                    // area.
                    if(!isCheckedExistent){
                        WstToastUtil.showCenterToast(context, "请选择办事地区");
                    }
                }
                break;
            default:
                break;
        }
    }
}
