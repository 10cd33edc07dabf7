/*
 * A full-screen popup that lets the user drill down, one list at a time, from a root area through
 * city, county, street and hall levels, and then save the chosen path. The cached code and name
 * fields hold the pick at each level, and gradeNum records which level the list is showing.
 * getAreaList asks WstRestClient for the children of a code, and the reply comes back to
 * handleMessage through mHandler, which refills the shared list and the adapter. Item clicks move
 * one level deeper through showAreaItem, header rows jump back to a level, and the confirm button
 * saves the picks, notifies SelectCityImp and dismisses.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.iflytek.oshall.ahzwfw.databinding.DialogAreaSelectBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.AreaSelectAdapter;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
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

public class AreaSelectWindow extends PopupWindow implements View.OnClickListener, Handler.Callback {

    private Context context;
    /**
     * Public so callers can reach the inflated views directly; it is assigned in initView and used
     * by every other method.
     */
    public DialogAreaSelectBinding binding;
    private AreaSelectAdapter selectAdapter;
    /**
     * The same list object is handed to AreaSelectAdapter in initView, and handleMessage and
     * setData refill it in place; only the failed-reply branch of handleMessage replaces it with a
     * new list.
     */
    private List<XzqhInfo> xzqhList;
    /**
     * Level of the list on screen: 1 = cities, 2 = counties, 3 = streets, 4 = halls. 5 means a
     * hall has been picked and the hall list is still showing. showAreaItem reads it to decide
     * which cache an item click fills.
     */
    private int gradeNum = 1;
    /**
     * One-shot code to highlight in the next reply, set by the header-row clicks; handleMessage
     * uses it instead of nowCode and then resets it to empty.
     */
    private String clickCode = "";
    private SelectCityImp selectCityImp;
    private Handler mHandler;
    private String nowName; //当前名称
    private String cacheCityCode;   //缓存地市code
    private String cacheCityName;   //缓存地市name
    private String cacheCountryCode;    //缓存区县code
    private String cacheCountryName;    //缓存区县name
    private String cacheStreetCode; //缓存街道乡镇code
    private String cacheStreetName; //缓存街道乡镇name
    private String cacheAreaCode;   //缓存大厅code
    private String cacheAreaName;   //缓存大厅name
    /**
     * Code of the last picked item or of the level being browsed; showNowView compares it against
     * the root and the cached codes to decide which header rows to show.
     */
    private String nowCode; //当前id
    private WstLoadingDialog mLoadingDialog;

    /**
     * initView must run before initData, because initData calls showNowView and starts a request
     * whose reply uses binding and selectAdapter.
     */
    public AreaSelectWindow(Context context, List<XzqhInfo> xzqhList, SelectCityImp selectCityImp, WstLoadingDialog loadingDialog) {
        super(context);
        this.context = context;
        this.xzqhList = xzqhList;
        this.selectCityImp = selectCityImp;
        this.mLoadingDialog = loadingDialog;
        initView();
        initData();
    }

    /**
     * The loading dialog is shown only if it is not already visible, so back-to-back requests do
     * not call show twice. The GET sends the parent code as sjdm, and the reply is posted to
     * mHandler with what = 4268, which is the only value handleMessage acts on.
     */
    private void getAreaList(String code) {
        // 显示等待框
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> paras = new HashMap<>();
        paras.put("sjdm", code);
        // The call returns at once; the list is refreshed later, when handleMessage gets the
        // reply, and handleMessage also dismisses the dialog.
        WstRestClient.getInstance()
                .apiRequest("/xzqh/qryChildAdminDivByCodeV2", HttpMethod.GET, paras, ResponseType.CUSTOM, mHandler,
                        4268);
    }

    private void initData() {
        // The Handler must exist before getAreaList runs at the end of this method, because it is
        // passed as the reply target.
        mHandler = new Handler(this);
        this.cacheCityName = WstPreferencesUtils
                .getString(context, "hall_city_cache_name");
        this.cacheCityCode = WstPreferencesUtils
                .getString(context, "hall_city_cache_code");
        this.cacheCountryName = WstPreferencesUtils
                .getString(context, "hall_country_cache_name");
        this.cacheCountryCode = WstPreferencesUtils
                .getString(context, "hall_country_cache_code");
        this.cacheStreetName = WstPreferencesUtils
                .getString(context, "hall_street_cache_name");
        this.cacheStreetCode = WstPreferencesUtils
                .getString(context, "hall_street_cache_code");
        this.cacheAreaName = WstPreferencesUtils
                .getString(context, "hall_area_cache_name");
        this.cacheAreaCode = WstPreferencesUtils
                .getString(context, "hall_area_cache_code");

        // Restores the deepest level whose cached name and code are both non-blank, checking from
        // hall up to city, and falls back to the root. For example, if street name and code are
        // set but the hall values are blank, nowCode becomes the street code and gradeNum becomes
        // 4.
        if (WstStringUtils.isNotBlank(cacheAreaName) && WstStringUtils.isNotBlank(cacheAreaCode)) {
            nowName = cacheAreaName;
            nowCode = cacheAreaCode;
            gradeNum = 5;
        } else if (WstStringUtils.isNotBlank(cacheStreetName) && WstStringUtils
                .isNotBlank(cacheStreetCode)) {
            nowName = cacheStreetName;
            nowCode = cacheStreetCode;
            gradeNum = 4;
        } else if (WstStringUtils.isNotBlank(cacheCountryName) && WstStringUtils
                .isNotBlank(cacheCountryCode)) {
            nowName = cacheCountryName;
            nowCode = cacheCountryCode;
            gradeNum = 3;
        } else if (WstStringUtils.isNotBlank(cacheCityName) && WstStringUtils
                .isNotBlank(cacheCityCode)) {
            nowName = cacheCityName;
            nowCode = cacheCityCode;
            gradeNum = 2;
        } else {
            nowName = "安徽省";
            nowCode = "340000000000";
            gradeNum = 1;
        }
        showNowView();
        // At level 5 the saved hall is one of the street's children, so the street's child list is
        // loaded again and the hall can be highlighted among its siblings.
        if (gradeNum == 5) {
            getAreaList(cacheStreetCode);
        } else {
            getAreaList(nowCode);
        }
    }

    private void initView() {
        binding = DialogAreaSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0xb0000000 is black with partial alpha, so the screen behind shows through dimmed.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        selectAdapter = new AreaSelectAdapter(xzqhList);
        binding.areaRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.areaRecycler.setAdapter(selectAdapter);
        // Zero durations, together with turning off change animations, make updateItem and
        // setNewData redraw at once instead of animating.
        binding.areaRecycler.getItemAnimator().setAddDuration(0);
        binding.areaRecycler.getItemAnimator().setChangeDuration(0);
        binding.areaRecycler.getItemAnimator().setMoveDuration(0);
        binding.areaRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.areaRecycler.getItemAnimator())
                .setSupportsChangeAnimations(false);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Guards against a position that no longer has an item, for example after a reply
                // has replaced the list.
                if (adapter != null && adapter.getItem(pos) != null) {
                    nowCode = ((XzqhInfo) adapter.getItem(pos)).getDm();
                    nowName = ((XzqhInfo) adapter.getItem(pos)).getMc();
                    // The adapter marks the clicked item before showAreaItem moves gradeNum on and
                    // asks for the next level.
                    selectAdapter.updateItem(nowCode, pos);
                    showAreaItem();
                }
            }
        });

        binding.outWindow.setOnClickListener(this);
        binding.txtCancel.setOnClickListener(this);
        binding.txtSure.setOnClickListener(this);
        binding.llOne.setOnClickListener(this);
        binding.llTwo.setOnClickListener(this);
        binding.llThree.setOnClickListener(this);
        binding.llFour.setOnClickListener(this);
        binding.llFive.setOnClickListener(this);
    }

    /**
     * Uses gradeNum as the level the clicked item belongs to: it stores the item in that level's
     * cache, shows its name in the header, steps gradeNum down one level and loads the item's
     * children. Caches below the clicked level keep their old values here; showNowView uses
     * nowCode to decide what is visible.
     */
    private void showAreaItem() {
        switch (gradeNum) {
            case 1: //点击了地市
                cacheCityName = nowName;
                cacheCityCode = nowCode;
                gradeNum = 2;
                binding.cityArea.setText(nowName);
                getAreaList(nowCode);
                break;
            case 2: //点击了区县
                cacheCountryName = nowName;
                cacheCountryCode = nowCode;
                gradeNum = 3;
                binding.areaArea.setText(nowName);
                getAreaList(nowCode);
                break;
            case 3: //点击了街道乡镇
                cacheStreetName = nowName;
                cacheStreetCode = nowCode;
                gradeNum = 4;
                binding.streetArea.setText(nowName);
                getAreaList(nowCode);
                break;
            case 4: //点击了营业厅
                cacheAreaName = nowName;
                cacheAreaCode = nowCode;
                gradeNum = 5;
                binding.hallArea.setText(nowName);
                // A hall has no lower level, so the street's list is reloaded instead, and the
                // picked hall shows as selected among the other halls.
                getAreaList(cacheStreetCode);
                break;
            // Picking another hall while at level 5 only swaps the hall cache and starts no
            // request, because the list already shows that street's halls.
            case 5: //重新点击了营业厅
                cacheAreaName = nowName;
                cacheAreaCode = nowCode;
                gradeNum = 5;
                binding.hallArea.setText(nowName);
                break;
            default:
                break;
        }
        showNowView();
    }

    /**
     * 需要展示的view
     */
    private void showNowView() {
        // The checks run in order from root through city, county, street and hall, and the first
        // match wins; if nowCode matches none of them, no view is changed. For example, if nowCode
        // equals cacheCountryCode, rows three and four are visible, row five is gone, and the
        // street row shows please_choose in the highlight color.
        if ("340000000000".equals(nowCode)) {
            binding.llThree.setVisibility(View.GONE);
            binding.llFour.setVisibility(View.GONE);
            binding.llFive.setVisibility(View.GONE);
            binding.pagetwo.setImageResource(R.drawable.pagethree);
            binding.cityArea.setText(R.string.please_choose);
            binding.cityArea
                    .setTextColor(context.getResources().getColor(R.color.color_4792ee));
        } else if (cacheCityCode.equals(nowCode)) {
            binding.llThree.setVisibility(View.VISIBLE);
            binding.llFour.setVisibility(View.GONE);
            binding.llFive.setVisibility(View.GONE);
            binding.pagetwo.setImageResource(R.drawable.pagetwo);
            binding.cityArea.setText(cacheCityName);
            binding.cityArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagethree.setImageResource(R.drawable.pagethree);
            binding.areaArea.setText(R.string.please_choose);
            binding.areaArea
                    .setTextColor(context.getResources().getColor(R.color.color_4792ee));
        } else if (cacheCountryCode.equals(nowCode)) {
            binding.llThree.setVisibility(View.VISIBLE);
            binding.llFour.setVisibility(View.VISIBLE);
            binding.llFive.setVisibility(View.GONE);
            binding.pagetwo.setImageResource(R.drawable.pagetwo);
            binding.cityArea.setText(cacheCityName);
            binding.cityArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagethree.setImageResource(R.drawable.pagetwo);
            binding.areaArea.setText(cacheCountryName);
            binding.areaArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagefour.setImageResource(R.drawable.pagethree);
            binding.streetArea.setText(R.string.please_choose);
            binding.streetArea
                    .setTextColor(context.getResources().getColor(R.color.color_4792ee));
        } else if (cacheStreetCode.equals(nowCode)) {
            binding.llThree.setVisibility(View.VISIBLE);
            binding.llFour.setVisibility(View.VISIBLE);
            binding.llFive.setVisibility(View.VISIBLE);
            binding.pagetwo.setImageResource(R.drawable.pagetwo);
            binding.cityArea.setText(cacheCityName);
            binding.cityArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagethree.setImageResource(R.drawable.pagetwo);
            binding.areaArea.setText(cacheCountryName);
            binding.areaArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagefour.setImageResource(R.drawable.pagetwo);
            binding.streetArea.setText(cacheStreetName);
            binding.streetArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagefive.setImageResource(R.drawable.pagethree);
            binding.hallArea.setText(R.string.please_choose);
            binding.hallArea
                    .setTextColor(context.getResources().getColor(R.color.color_4792ee));
        } else if (cacheAreaCode.equals(nowCode)) {
            binding.llThree.setVisibility(View.VISIBLE);
            binding.llFour.setVisibility(View.VISIBLE);
            binding.llFive.setVisibility(View.VISIBLE);
            binding.pagetwo.setImageResource(R.drawable.pagetwo);
            binding.cityArea.setText(cacheCityName);
            binding.cityArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagethree.setImageResource(R.drawable.pagetwo);
            binding.areaArea.setText(cacheCountryName);
            binding.areaArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            binding.pagefour.setImageResource(R.drawable.pagetwo);
            binding.streetArea.setText(cacheStreetName);
            binding.streetArea
                    .setTextColor(context.getResources().getColor(R.color.color_444444));
            // Only the hall case keeps the picked name in the highlight color and uses the
            // pagefour image, since there is no deeper level left to prompt for.
            binding.pagefive.setImageResource(R.drawable.pagefour);
            binding.hallArea.setText(cacheAreaName);
            binding.hallArea
                    .setTextColor(context.getResources().getColor(R.color.color_4792ee));
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The dialog is dismissed before the result is checked, so it closes on success and on
        // failure alike.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 4268) {
            // On success with non-blank data, the JSON array is parsed into XzqhInfo items and
            // copied into the shared list. A success reply with blank data leaves the current list
            // and adapter unchanged.
            if (result.isFlag()) {
                if (WstStringUtils.isNotBlank(result.getData())) {
                    List<XzqhInfo> dataList = new Gson()
                            .fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                            }.getType());
                    if (xzqhList == null)
                        xzqhList = new ArrayList<>();
                    else
                        xzqhList.clear();
                    xzqhList.addAll(dataList);
                    // A pending clickCode from a header-row click takes priority for the highlight
                    // and is used only once; otherwise the highlight is nowCode.
                    if (WstStringUtils.isNotBlank(clickCode)) {
                        selectAdapter.setNewData(xzqhList, clickCode);
                        clickCode = "";
                    } else {
                        selectAdapter.setNewData(xzqhList, nowCode);
                    }
                }
            } else {  //没有下级，就置空重新添加一个空的
                // On failure, the adapter gets a new empty list with no highlight. xzqhList then
                // no longer refers to the list the adapter was built with.
                xzqhList = new ArrayList<>();
                selectAdapter.setNewData(xzqhList, "");
            }
        }
        // Returning false reports that this callback did not fully handle the message.
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_window:
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_sure: {
                String cityData;
                boolean isCancel;
                // The depth of the result is the first header, from city downward, whose text
                // equals the literal 请选择. Caches below that level are blanked, and the deepest
                // picked level's code and name are written as the hall_cache_web query. For
                // example, with a city picked and the county row still reading 请选择, cityData is
                // the city name, the county, street and hall caches are cleared, and the query
                // uses the city code with currentArea=1.
                if ("请选择".equals(binding.cityArea.getText().toString())) {    //啥都不选,依然选地市
                    cityData = "安徽省";
                    // When nothing was chosen, every cache is blanked, isCancel selects the root
                    // values below, and hall_cache_web keeps whatever it held before.
                    isCancel = true;
                    cacheCountryCode = "";
                    cacheStreetCode = "";
                    cacheAreaCode = "";
                    cacheCityCode = "";
                    cacheCountryName = "";
                    cacheStreetName = "";
                    cacheAreaName = "";
                    cacheCityName = "";
                }
                else if ("请选择".equals(binding.areaArea.getText().toString())) {    //只选了地市
                    cityData = cacheCityName;
                    isCancel = false;
                    cacheCountryCode = "";
                    cacheStreetCode = "";
                    cacheAreaCode = "";
                    cacheCountryName = "";
                    cacheStreetName = "";
                    cacheAreaName = "";
                    String cache_web = "?areaDm=" + cacheCityCode +
                            "&areaMc=" + cacheCityName +
                            "&currentArea=1" +
                            "&mode=app";
                    WstPreferencesUtils.setString(context, "hall_cache_web", cache_web);
                }
                else if ("请选择".equals(binding.streetArea.getText().toString())) { //只选了地市 区县
                    cityData = cacheCountryName;
                    isCancel = false;
                    cacheStreetCode = "";
                    cacheAreaCode = "";
                    cacheStreetName = "";
                    cacheAreaName = "";
                    String cache_web = "?areaDm=" + cacheCountryCode +
                            "&areaMc=" + cacheCountryName +
                            "&currentArea=1" +
                            "&mode=app";
                    WstPreferencesUtils.setString(context, "hall_cache_web", cache_web);
                }
                else if ("请选择".equals(binding.hallArea.getText().toString())) {    //只选了地市 区县 街道
                    cityData = cacheStreetName;
                    isCancel = false;
                    cacheAreaCode = "";
                    cacheAreaName = "";
                    String cache_web = "?areaDm=" + cacheStreetCode +
                            "&areaMc=" + cacheStreetName +
                            "&currentArea=0" +
                            "&mode=app";
                    WstPreferencesUtils.setString(context, "hall_cache_web", cache_web);
                }
                else {  //选了全部的
                    cityData = cacheAreaName;
                    isCancel = false;
                    String cache_web = "?areaDm=" + cacheAreaCode +
                            "&areaMc=" + cacheAreaName +
                            "&currentArea=0" +
                            "&mode=app";
                    WstPreferencesUtils.setString(context, "hall_cache_web", cache_web);
                }
                // WstSpHandler always receives the city level, or the root name and code when
                // nothing was chosen, never the county, street or hall.
                if (isCancel) {
                    WstSpHandler.setUpMc("安徽省");
                    WstSpHandler.setUpDm("340000000000");
                } else {
                    WstSpHandler.setUpMc(cacheCityName);
                    WstSpHandler.setUpDm(cacheCityCode);
                }
                // All eight caches are saved, including the blanked ones, so the next initData
                // restores exactly the depth confirmed here.
                WstPreferencesUtils
                        .setString(context, "hall_city_cache_name", cacheCityName);
                WstPreferencesUtils
                        .setString(context, "hall_city_cache_code", cacheCityCode);
                WstPreferencesUtils
                        .setString(context, "hall_country_cache_name", cacheCountryName);
                WstPreferencesUtils
                        .setString(context, "hall_country_cache_code", cacheCountryCode);
                WstPreferencesUtils
                        .setString(context, "hall_street_cache_name", cacheStreetName);
                WstPreferencesUtils
                        .setString(context, "hall_street_cache_code", cacheStreetCode);
                WstPreferencesUtils
                        .setString(context, "hall_area_cache_name", cacheAreaName);
                WstPreferencesUtils.setString(context, "hall_area_cache_code", cacheAreaCode);
                // The callback gets the city code, or the root code, together with the name of the
                // deepest picked level.
                if (selectCityImp != null) {
                    if (isCancel) {
                        selectCityImp.onSelect("340000000000",cityData);
                    } else {
                        selectCityImp.onSelect(cacheCityCode,cityData);
                    }
                }
                dismiss();
            }
            break;
            case R.id.ll_one:
                // Goes back to the city list under the root and hides the county, street and hall
                // rows. The caches are kept, so confirming at once treats the result as "nothing
                // chosen", because the city header now reads please_choose.
                nowCode = "340000000000";
                nowName = "安徽省";
                gradeNum = 1;
                clickCode = "340000000000";
                binding.llThree.setVisibility(View.GONE);
                binding.llFour.setVisibility(View.GONE);
                binding.llFive.setVisibility(View.GONE);
                binding.pagetwo.setImageResource(R.drawable.pagethree);
                binding.cityArea.setText(R.string.please_choose);
                binding.cityArea
                        .setTextColor(context.getResources().getColor(R.color.color_4792ee));
                getAreaList(nowCode);
                break;
            case R.id.ll_two:
                // Reloads the city list with the cached city highlighted and sets gradeNum to 1,
                // so the next item click overwrites the city cache. Visibility and texts are left
                // alone; only the colors change, to mark the city row as active.
                nowCode = "340000000000";
                nowName = "安徽省";
                clickCode = cacheCityCode;
                gradeNum = 1;
                binding.cityArea
                        .setTextColor(context.getResources().getColor(R.color.color_4792ee));
                binding.areaArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.streetArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.hallArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                getAreaList(nowCode);
                break;
            case R.id.ll_three:
                // Reloads the counties of the cached city with the cached county highlighted;
                // gradeNum 2 makes the next click replace the county.
                nowName = cacheCityName;
                nowCode = cacheCityCode;
                clickCode = cacheCountryCode;
                gradeNum = 2;
                binding.cityArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.areaArea
                        .setTextColor(context.getResources().getColor(R.color.color_4792ee));
                binding.streetArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.hallArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                getAreaList(nowCode);
                break;
            case R.id.ll_four:
                // Reloads the streets of the cached county with the cached street highlighted;
                // gradeNum 3 makes the next click replace the street.
                nowName = cacheCountryName;
                nowCode = cacheCountryCode;
                clickCode = cacheStreetCode;
                gradeNum = 3;
                binding.cityArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.areaArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.streetArea
                        .setTextColor(context.getResources().getColor(R.color.color_4792ee));
                binding.hallArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                getAreaList(nowCode);
                break;
            case R.id.ll_five:
                // Reloads the halls of the cached street with the cached hall highlighted;
                // gradeNum 4 makes the next click store a hall and move to level 5.
                nowName = cacheStreetName;
                nowCode = cacheStreetCode;
                clickCode = cacheAreaCode;
                gradeNum = 4;
                binding.cityArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.areaArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.streetArea
                        .setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.hallArea
                        .setTextColor(context.getResources().getColor(R.color.color_4792ee));
                getAreaList(nowCode);
                break;
        }
    }

    /**
     * A null argument is ignored. Otherwise the items are copied into the shared list, and the
     * adapter highlights nowCode.
     */
    public void setData(List<XzqhInfo> xzqhList) {
        if (xzqhList != null) {
            if (this.xzqhList != null)
                this.xzqhList.clear();
            else
                this.xzqhList = new ArrayList<>();
            this.xzqhList.addAll(xzqhList);
            selectAdapter.setNewData(this.xzqhList, nowCode);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is set before the super call to the space from the
        // anchor's visible bottom edge to the bottom of the display. For example, a 2000-pixel
        // display with the anchor ending at 300 gives a height of 1700. On older versions the
        // MATCH_PARENT height from initView stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
