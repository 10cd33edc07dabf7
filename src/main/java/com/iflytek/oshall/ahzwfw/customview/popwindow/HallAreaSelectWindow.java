/*
 * A full-screen popup that lets the user pick an administrative area one level at a time for a
 * hall search, then asks the server for a jump URL for that area. Two lists drive it: a breadcrumb
 * of the path chosen so far (mSelectedList), and the candidate rows (mSelectList), whose first row
 * is the parent of the rows after it. Each tap on either list rewrites the breadcrumb, stores a
 * route in hallTag and requests child areas. handleMessage receives every reply on mHandler,
 * rebuilds the candidates according to hallTag, then runs an existence check on row 0. The select
 * button sends the checked candidate; if the reply carries a jumpUrl, it goes to hallCityImp and
 * the window closes.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.app.Activity;
import android.app.Dialog;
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
 * Serves as its own click listener for the close, outside and select views, and as the Handler
 * callback for every network reply in this class.
 */
public class HallAreaSelectWindow extends PopupWindow
        implements View.OnClickListener,
        Handler.Callback {
    private Context context;
    public DialogHallAreaSelectBinding binding;
    /**
     * Candidate rows shown in areaRecycler. Row 0 is the parent of the rows after it. The first
     * row with a non-blank isChecked is what the select button submits. The constructor and
     * clearData assign the caller's list reference directly.
     */
    private List<HallInfo> mSelectList;
    /**
     * Breadcrumb shown in selectRecycler, one entry per level in jb order. clickSelectedList and
     * setSelectedListData read a level's parent at index jb minus 2. Until the deepest level is
     * filled, it ends in a prompt row whose isSelected is "1".
     */
    private List<HallInfo> mSelectedList;
    private HallAreaSelectAdapter selectAdapter;
    private HallAreaSelectedAdapter selectedAdapter;
    private SearchHallBean hallBean;
    /**
     * Candidate last drilled into by clickSelectList; setSelectListData puts it back as row 0 of
     * the new candidate list.
     */
    private HallInfo selectedInfo;
    /**
     * Breadcrumb entry last tapped in selectRecycler. setSelectedListData uses its value to check
     * the matching sibling and its jb to find its parent.
     */
    private HallInfo exHallInfo;
    private Handler mHandler;
    /**
     * Route for the next 4311 reply: "0" drills down, "1" replaces a level, "2" re-lists the
     * siblings of a breadcrumb entry. One field serves every request and is read when the reply
     * arrives, so it is set just before each request.
     */
    private String hallTag;
    private WstLoadingDialog mLoadingDialog;
    private Activity activity;
    private HallInfo anhuiInfo;
    private HallCityImp hallCityImp;

    public HallAreaSelectWindow(
            Context context,
            Activity activity,
            List<HallInfo> mSelectList,
            SearchHallBean hallBean,
            WstLoadingDialog mLoadingDialog,
            HallInfo anhuiInfo,
            HallCityImp hallCityImp) {
        super(context);
        this.context = context;
        this.mSelectList = mSelectList;
        this.hallBean = hallBean;
        this.mLoadingDialog = mLoadingDialog;
        this.activity = activity;
        this.anhuiInfo = anhuiInfo;
        this.hallCityImp = hallCityImp;
        exHallInfo = new HallInfo();
        // initView must run first because initData reads binding.
        initView();
        initData();
    }

    private void initData() {
        // Built with the constructing thread's Looper, so every reply posted to this handler is
        // handled on that thread.
        mHandler = new Handler(this);

        // 可选区域列表
        selectAdapter = new HallAreaSelectAdapter(mSelectList, context);
        binding.areaRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.areaRecycler.setAdapter(selectAdapter);
        // All durations are zero and change animations are off, so each setNewData redraws rows at
        // once instead of animating them.
        binding.areaRecycler.getItemAnimator().setAddDuration(0);
        binding.areaRecycler.getItemAnimator().setChangeDuration(0);
        binding.areaRecycler.getItemAnimator().setMoveDuration(0);
        binding.areaRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.areaRecycler.getItemAnimator())
                .setSupportsChangeAnimations(false);

        selectAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Acts only when ClickCountUtil.isFastClick() returns true. A non-blank
                        // isSelected on the last breadcrumb row sends the tap to clickSelectList.
                        // That holds while the row is the prompt or is the highlighted entry. A
                        // blank one, as after a fifth entry is filled or an earlier entry is
                        // highlighted, sends it to clickSelectListChosed.
                        if (ClickCountUtil.isFastClick()) {
                            int lastIndex = mSelectedList.size() - 1;
                            if (WstStringUtils.isNotBlank(
                                    mSelectedList.get(lastIndex).getIsSelected())) {
                                clickSelectList((HallInfo) adapter.getItem(position));
                            } else {
                                clickSelectListChosed((HallInfo) adapter.getItem(position));
                            }
                        }
                    }
                });

        binding.areaRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Tracks only areaRecycler; the breadcrumb handler below ignores taps
                        // while the candidate list is moving.
                        isRecyclerViewScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE);
                    }
                });

        // 已选择区域列表
        initFistSelectedList(anhuiInfo, true);
        // Created after initFistSelectedList, because that call with isFirst true fills
        // mSelectedList without touching an adapter that does not exist yet.
        selectedAdapter = new HallAreaSelectedAdapter(mSelectedList, context);
        binding.selectRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.selectRecycler.setAdapter(selectedAdapter);
        binding.selectRecycler.getItemAnimator().setAddDuration(0);
        binding.selectRecycler.getItemAnimator().setChangeDuration(0);
        binding.selectRecycler.getItemAnimator().setMoveDuration(0);
        binding.selectRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.selectRecycler.getItemAnimator())
                .setSupportsChangeAnimations(false);

        selectedAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (ClickCountUtil.isFastClick() && !isRecyclerViewScrolling) {
                            clickSelectedList((HallInfo) adapter.getItem(position));
                        }
                    }
                });
    }

    private boolean isRecyclerViewScrolling = false;

    private void initView() {
        // Inflated before any listener is set; the public binding gives callers access to the
        // views.
        binding = DialogHallAreaSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0xb0000000 is black at alpha 176 of 255, which dims whatever lies under the
        // full-screen popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        binding.titleClose.setOnClickListener(this);
        binding.selectBtn.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    /**
     * Drills one level down from the tapped candidate. The trailing prompt is replaced by the item
     * and a prompt for the next jb is appended. Children are then requested with hallTag "0". Rows
     * with isExist "0" and rows already checked are ignored.
     */
    private void clickSelectList(HallInfo info) {
        if (info != null
                && WstStringUtils.isNotBlank(info.getIsExist())
                && info.getIsExist().equals("0")) {
            return;
        }

        // 如果已经有选中状态,直接return
        if (WstStringUtils.isNotBlank(info.getIsChecked())) return;

        selectedInfo = info;
        selectedInfo.setIsChecked("1");

        // 删除最后一个空元素占位
        int size = mSelectedList.size();
        // size is read before the prompt is removed, so it still counts the prompt. Example:
        // [first, prompt jb 2] gives size 2; after removal and add the list is [first, city], and
        // case 2 appends the jb 3 prompt. With size 5 the list returns to five entries and no
        // prompt follows.
        mSelectedList.remove(size - 1);

        // 添加新数据
        selectedInfo.setIsSelected("");
        // Links the item to the current row 0, the parent it was listed under.
        selectedInfo.setHallInfo(mSelectList.get(0));
        mSelectedList.add(selectedInfo);

        // Five entries means the deepest level is filled. The candidates are not reloaded; they
        // are only re-marked by matching their text against each breadcrumb entry.
        if (mSelectedList.size() == 5) {
            // 已经是最后一个获取了，无需再去获取
            selectedAdapter.setNewHallData(mSelectedList);

            for (HallInfo info1 : mSelectedList) {
                for (HallInfo info2 : mSelectList) {
                    if (info2.getText().equals(info1.getText())) {
                        info2.setIsChecked("1");
                        break;
                    } else {
                        info2.setIsChecked("");
                    }
                }
            }
            selectAdapter.setNewData(mSelectList);
            return;
        }

        // 添加下一层待选择提示
        HallInfo addInfo = new HallInfo();
        // The prompt's jb is size plus one, one level past the item just added; any other size
        // appends a blank HallInfo.
        switch (size) {
            case 2:
                addInfo.setText("请选择区/县");
                addInfo.setValue("");
                addInfo.setIsSelected("1");
                addInfo.setJb("3");
                break;
            case 3:
                addInfo.setText("请选择街道/镇");
                addInfo.setValue("");
                addInfo.setIsSelected("1");
                addInfo.setJb("4");
                break;
            case 4:
                addInfo.setText("请选择村委会/居委会");
                addInfo.setValue("");
                addInfo.setIsSelected("1");
                addInfo.setJb("5");
                break;
            default:
                break;
        }
        mSelectedList.add(addInfo);
        selectedAdapter.setNewHallData(mSelectedList);

        hallTag = "0";
        // Requests the tapped item's children; the reply reaches setSelectListData.
        getHallSelectList(info.getValue(), hallBean, hallTag);
    }

    /**
     * Replaces the highlighted level with the tapped candidate and drops every deeper entry, then
     * requests its children with hallTag "1".
     */
    private void clickSelectListChosed(HallInfo info) {
        if (info != null
                && WstStringUtils.isNotBlank(info.getIsExist())
                && info.getIsExist().equals("0")) {
            return;
        }

        // 判断点击的是否是省级
        if (WstStringUtils.isNotBlank(info.getValue())
                && info.getValue().equals("340000000000")) {
            // Resets the breadcrumb to its first entry plus the jb 2 prompt, then reloads the
            // children of that code.
            initFistSelectedList(anhuiInfo, false);
            hallTag = "1";
            getHallSelectList(info.getValue(), hallBean, hallTag);
            return;
        }

        List<HallInfo> list = new ArrayList<>();
        for (HallInfo info2 : mSelectedList) {
            // Keeps entries whose jb is lower than the tapped item's. Both jb values must parse as
            // integers, or Integer.valueOf throws. Example: tapping a jb 3 item keeps the rows
            // below jb 3, say the first entry and a city. Appending the item gives size 3, and
            // case 3 adds the jb 4 prompt.
            if (Integer.valueOf(info2.getJb()) < Integer.valueOf(info.getJb())) {
                list.add(info2);
            }
        }
        mSelectedList.clear();
        mSelectedList.addAll(list);

        // 添加当前点击的元素
        mSelectedList.add(info);

        int size3 = mSelectedList.size();
        // As in clickSelectList, a fifth entry ends the path with no prompt; the children request
        // below follows in either case.
        if (size3 == 5) {
            // 已经是最后一个获取了，无需再去获取
            selectedAdapter.setNewHallData(mSelectedList);
        } else {
            // 添加下一层待选择提示
            HallInfo addInfo = new HallInfo();
            switch (size3) {
                case 2:
                    addInfo.setText("请选择区/县");
                    addInfo.setValue("");
                    addInfo.setIsSelected("1");
                    addInfo.setJb("3");
                    break;
                case 3:
                    addInfo.setText("请选择街道/镇");
                    addInfo.setValue("");
                    addInfo.setIsSelected("1");
                    addInfo.setJb("4");
                    break;
                case 4:
                    addInfo.setText("请选择村委会/居委会");
                    addInfo.setValue("");
                    addInfo.setIsSelected("1");
                    addInfo.setJb("5");
                    break;
                default:
                    break;
            }
            mSelectedList.add(addInfo);
            selectedAdapter.setNewHallData(mSelectedList);
        }

        hallTag = "1";
        getHallSelectList(info.getValue(), hallBean, hallTag);
    }

    /**
     * Highlights the tapped breadcrumb entry and remembers it in exHallInfo. It then lists that
     * entry's siblings with hallTag "2". The root code is ignored.
     */
    private void clickSelectedList(HallInfo info) {
        if (info.getValue().equals("340000000000")) {
            return;
        }

        exHallInfo = info;
        for (HallInfo info2 : mSelectedList) {
            if (info2.getValue().equals(info.getValue())) {
                info2.setIsSelected("1");
            } else {
                info2.setIsSelected("");
            }
        }
        selectedAdapter.setNewHallData(mSelectedList);

        hallTag = "2";
        // Index jb minus 2 is the parent level. Tapping the jb 2 prompt loads the children of
        // entry 0, so jb must be at least 2 here.
        getHallSelectList(mSelectedList.get(Integer.valueOf(info.getJb()) - 2).getValue(), hallBean, hallTag);
    }

    /**
     * Posts the parent code as sjdm. The reply arrives as message 4311, and hallTag, read at that
     * moment, decides how it is used.
     */
    private void getHallSelectList(String selectCode, SearchHallBean hallBean, String hallTag) {
        // Shows the shared loading dialog only while the activity is alive and the dialog is not
        // already up; handleMessage dismisses it on any reply.
        if (mLoadingDialog != null
                && activity != null
                && !activity.isFinishing()
                && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        // The title's highlight span tags are removed so that ssqdName is sent as plain text.
        String name = hallBean.getTitle().replaceAll("<span class='high-light'>", "")
                .replaceAll("</span>", "");
        Map<String, String> query = new HashMap<>();
        query.put("sjdm", selectCode);
        query.put("ssqdName", name);
        query.put("compDeptCode", hallBean.getCompDeptCode());
        query.put("tmplSsqdCode", hallBean.getTmplSsqdCode());

        WstRestClient.getInstance().apiRequest(
                "/common/getXzqhBySjdm.do",
                HttpMethod.POST_FORM,
                query,
                ResponseType.RESULT_JSON,
                mHandler,
                4311);
    }

    /**
     * Sends the same hall fields, with the area code as ssqdZoneCode, to the given url. key
     * becomes msg.what: 4312 for the existence check on row 0, 4313 for the final select lookup.
     */
    private void getIsExisted(String url, String selectCode, SearchHallBean bean, int key) {
        String name = bean.getTitle().replaceAll("<span class='high-light'>", "")
                .replaceAll("</span>", "");
        Map<String, String> query = new HashMap<>();
        query.put("ssqdZoneCode", selectCode);
        query.put("ssqdName", name);
        query.put("compDeptCode", bean.getCompDeptCode());
        query.put("tmplSsqdCode", bean.getTmplSsqdCode());

        WstRestClient.getInstance().apiRequest(
                url,
                HttpMethod.POST_FORM,
                query,
                ResponseType.RESULT_JSON,
                mHandler,
                key);
    }

    /**
     * Handles a drill-down reply. The drilled item heads the new list as its parent row and its
     * children follow. That parent is then checked for existence.
     */
    private void setSelectListData(List<HallInfo> list) {
        mSelectList.clear();
        mSelectList.add(selectedInfo);
        mSelectList.addAll(list);
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean,
                4312);
    }

    /**
     * Handles the reply after a level is replaced. An empty child list keeps the current
     * candidates and only re-marks them by text against the breadcrumb, with no existence check.
     */
    private void setSelectListDataChecked(List<HallInfo> list) {
        if (list.size() == 0) { // 获取数据为空时处理
            for (HallInfo info1 : mSelectedList) {
                for (HallInfo info2 : mSelectList) {
                    if (info2.getText().equals(info1.getText())) {
                        info2.setIsChecked("1");
                        break;
                    } else {
                        info2.setIsChecked("");
                    }
                }
            }
            selectAdapter.setNewData(mSelectList);
            return;
        }

        mSelectList.clear();
        for (HallInfo info1 : mSelectedList) {
            // The parent row is the breadcrumb entry exactly one jb above the first child's jb; it
            // is checked and placed first. Example: children at jb 4 pick the jb 3 entry.
            if (Integer.valueOf(list.get(0).getJb()) - Integer.valueOf(info1.getJb()) == 1) {
                info1.setIsChecked("1");
                mSelectList.add(info1);
            }
        }
        mSelectList.addAll(list);
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean,
                4312);
    }

    /**
     * Handles the reply listing the siblings of exHallInfo, which are the children of its parent,
     * and puts that parent in front.
     */
    private void setSelectedListData(List<HallInfo> list) {
        mSelectList.clear();
        for (HallInfo info2 : list) {
            if (info2.getValue().equals(exHallInfo.getValue())) {
                info2.setIsChecked("1");
            } else {
                info2.setIsChecked("");
            }
        }

        // Parent of exHallInfo, found at index jb minus 2 as in clickSelectedList.
        HallInfo info = mSelectedList.get(Integer.valueOf(exHallInfo.getJb()) - 2);
        // A tapped prompt row names no chosen child, so the parent row is checked instead.
        if (exHallInfo.getText().contains("请选择")) {
            info.setIsChecked("1");
        }
        list.add(0, info);

        mSelectList.addAll(list);
        // For a real entry, checks are set again over the whole list by value. This also clears
        // the parent's check unless the parent has that same value.
        if (!exHallInfo.getText().contains("请选择")) {
            for (HallInfo info2 : mSelectList) {
                if (info2.getValue().equals(exHallInfo.getValue())) {
                    info2.setIsChecked("1");
                } else {
                    info2.setIsChecked("");
                }
            }
        }
        getIsExisted("/ssqd/isExistSsqd.do", mSelectList.get(0).getValue(), hallBean,
                4312);
    }

    /**
     * Resets the window for reuse with another hall. It takes new candidates and a new root entry,
     * pushes a fresh breadcrumb to the adapter and forgets the last breadcrumb tap. The given list
     * is shown at once.
     */
    public void clearData(List<HallInfo> mSelectList, SearchHallBean hallBean, HallInfo anhuiInfo) {
        this.hallBean = hallBean;
        this.anhuiInfo = anhuiInfo;
        exHallInfo = new HallInfo();

        this.mSelectList = mSelectList;
        selectAdapter.setNewData(mSelectList);

        initFistSelectedList(anhuiInfo, false);
    }

    /**
     * Builds a new breadcrumb of the root entry followed by the jb 2 city prompt. The prompt's
     * isSelected "1" makes the next candidate tap drill down. The adapter is only updated when
     * isFirst is false, since on first use it is created afterwards.
     */
    private void initFistSelectedList(HallInfo anhuiInfo, boolean isFirst) {
        // 省级元素加地市待选择提示
        mSelectedList = new ArrayList<>();
        HallInfo addInfo3 = new HallInfo();
        addInfo3.setText("请选择地市");
        addInfo3.setIsSelected("1");
        addInfo3.setJb("2");
        addInfo3.setValue("");
        mSelectedList.add(anhuiInfo);
        mSelectedList.add(addInfo3);
        if (!isFirst) {
            selectedAdapter.setNewData(mSelectedList);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Any reply, successful or not, closes the loading dialog first.
        Dialog loadingDialog = mLoadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        String resultString;
        SoapResult result = (SoapResult) msg.obj;
        try {
            switch (msg.what) {
                case 4312:
                    // Existence check on row 0. A status of false leaves that row unchecked with
                    // isExist "0", so both candidate tap handlers ignore it.
                    if (result.isFlag() && result.getResultJson() != null) {
                        if ("false".equals(result.getResultJson().get("status").toString())) {
                            mSelectList.get(0).setIsChecked("");
                            mSelectList.get(0).setIsExist("0");
                            selectAdapter.setNewData(mSelectList);
                        } else {
                            selectAdapter.setNewData(mSelectList);
                        }
                    }
                    break;
                case 4311:
                    // Child-list reply, parsed by Gson into HallInfo rows and routed by hallTag. A
                    // failed call or a missing array empties the candidates and shows a network
                    // toast.
                    if (result.isFlag() && result.getResultArray() != null) {
                        JsonElement jsonElement = result.getResultArray();
                        List<HallInfo> hallCityList = new ArrayList<>();
                        resultString = jsonElement.toString();
                        Gson gson = new Gson();
                        hallCityList = gson.fromJson(
                                resultString,
                                new TypeToken<List<HallInfo>>() {
                                }.getType());
                        switch (hallTag) {
                            case "0":
                                setSelectListData(hallCityList);
                                break;
                            case "1":
                                setSelectListDataChecked(hallCityList);
                                break;
                            case "2":
                                setSelectedListData(hallCityList);
                                break;
                            default:
                                break;
                        }
                    } else {
                        mSelectList.clear();
                        selectAdapter.setNewData(mSelectList);
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                    }
                    break;
                case 4313:
                    // Final lookup. A non-null data object must hold jumpUrl, which goes to
                    // hallCityImp before the window closes; null data asks the user to choose
                    // again.
                    if (result.isFlag() && result.getResultJson() != null) {
                        // 查询是否存在
                        if (result.getResultJson().get("data") != null
                                && !result.getResultJson().get("data").toString().equals("null")) {
                            String url = result.getResultJson().getAsJsonObject("data")
                                    .get("jumpUrl").getAsString();
                            hallCityImp.select(url);
                            dismiss();
                        } else {
                            WstToastUtil.showCenterToast(context, "请再次选择办理区域");
                        }
                    } else {
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // 只有跳转查询的异常会被记录
            if (msg.what == 4313) {
                WstLogUtil.e(e.getMessage());
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_close:
            case R.id.out_window:
                // The close button and the outside area both just dismiss.
                dismiss();
                break;
            case R.id.select_btn:
                if (ClickCountUtil.isFastClick()) { // 防止多次点击
                    String flag = "";
                    // Submits only the first candidate with a non-blank isChecked. With none, flag
                    // stays empty and a prompt toast is shown.
                    for (HallInfo info : mSelectList) {
                        if (WstStringUtils.isNotBlank(info.getIsChecked())) {
                            getIsExisted("/zwfwRest/queryIsExistSsqd", info.getValue(), hallBean,
                                    4313);
                            flag = "1";
                            break;
                        }
                    }
                    if (WstStringUtils.isBlank(flag)) {
                        WstToastUtil.showCenterToast(context, "请选择办事地区");
                    }
                }
                break;
            default:
                break;
        }
    }
}
