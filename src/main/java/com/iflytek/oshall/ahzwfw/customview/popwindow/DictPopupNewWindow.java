/*
 * A full-screen region picker. It shows a non-scrolling three-column grid of XzqhInfo entries and
 * a location row with the current area. When the located area code does not start with "34", it
 * also shows a banner offering code "340000000000" with the name 安徽省. Every path that picks an
 * area ends in onSelectCallback.onSelect(code, name). cityCode, cityName and isInProvince are
 * shared between the location logic (locationChange, getLocation) and the click handlers, which
 * read whatever was set last. isHaveSave decides whether a tap is compared with the choice stored
 * in WstSpHandler or with selectAreaName, and whether a fresh location is written to
 * BaseSaveInstance.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.AndPermission;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogHomeDictBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeDictPopAdapter;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;

import java.util.List;

/**
 * toast  出来的地区选择框
 */
public class DictPopupNewWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private List<XzqhInfo> xzqhList;
    private SelectCityImp onSelectCallback;
    /**
     * True only after a cached or located area code starting with "34"; while it is false, the
     * location row ignores taps.
     */
    private boolean isInProvince;
    // 是否保存。
    private boolean isHaveSave = true;
    /**
     * cityCode and cityName hold the area the location row will submit; grid taps, the banner and
     * setArea also overwrite them.
     */
    private String cityCode;
    private String cityName;
    private HomeDictPopAdapter homeDictPopAdapter;
    public DialogHomeDictBinding binding;

    public DictPopupNewWindow(Context mContext, List<XzqhInfo> xzqhList, SelectCityImp onSelectCallback) {
        super(mContext);
        this.mContext = mContext;
        this.xzqhList = xzqhList;
        this.onSelectCallback = onSelectCallback;
        binding=DialogHomeDictBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a MATCH_PARENT height the popup covers the whole screen; outWindow is the backdrop
        // area that closes it when tapped.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        initWidget();

    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        binding.outProvince.setVisibility(View.GONE);
        // The grid reports that it cannot scroll vertically, so it never scrolls its own rows.
        binding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        homeDictPopAdapter = new HomeDictPopAdapter(xzqhList, WstSpHandler.getUpMc());
        binding.rvList.setAdapter(homeDictPopAdapter);
        homeDictPopAdapter.setNewData(xzqhList);
        homeDictPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network, the tap only shows a toast and closes the popup; nothing is
                // stored or reported.
                if (WstNetStateUtil.isNetworkAvailable(mContext)) {
                    // A tap on the area that is already chosen closes the popup without a
                    // callback. With isHaveSave, the tapped name is matched against WstSpHandler's
                    // stored name. Otherwise, a non-blank cityCode is matched against
                    // selectAreaName.
                    if (isHaveSave && WstSpHandler.getUpMc().equals(xzqhList.get(position).getMc())) {
                        dismiss();
                        return;
                    } else if (!isHaveSave) {
                        if (WstStringUtils.isNotBlank(cityCode) && cityCode.equals(selectAreaName)) {
                            dismiss();
                            return;
                        }
                    }
                    // Reads xzqhList at tap time, so a list swapped in by setData is used. The
                    // code and name are saved under HOME_SELECTED_CODE and HOME_SELECTED_NAME
                    // before the callback runs, and the popup is not dismissed here.
                    cityCode = xzqhList.get(position).getDm();
                    cityName = xzqhList.get(position).getMc();
                    WstPreferencesUtils.setString(mContext, "HOME_SELECTED_CODE", cityCode);
                    WstPreferencesUtils.setString(mContext, "HOME_SELECTED_NAME", cityName);
                    onSelectCallback.onSelect(xzqhList.get(position).getDm(), xzqhList.get(position).getMc());
                } else {
                    WstToastUtil.showToast(mContext, "请检查网络连接后再试");
                    dismiss();
                }
            }
        });

        binding.outWindow.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.refreshLayout.setOnClickListener(this);
        binding.locationLayout.setOnClickListener(this);
    }

    /**
     * 定位
     */
    private void locationChange(boolean isClick) {
        // isClick true (the refresh button) always locates again. Otherwise the cached area from
        // BaseSaveInstance is used when its name is not blank, and locating happens only when that
        // cache is empty.
        String dmName = BaseSaveInstance.getInstance().getDmName();
        if (isClick || WstStringUtils.isBlank(dmName)) {
            //去定位
            binding.locationTv.setText("正在定位");
            if (isClick) {
                // A refresh the user triggers may ask for permission through PermissionHandler.
                // Success leads to getLocation, and refusal shows 定位失败.
                PermissionHandler handler = new PermissionHandler(mContext);
                handler.setPermissionContent(mContext.getResources().getString(R.string.base_location_permission_refresh));
                handler.setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        isInProvince = false;
                        binding.locationTv.setText("定位失败");
                    }

                    @Override
                    public void onSuccess() {
                        getLocation();
                    }
                }).getHomeLocation();
            } else {
                // Automatic paths never prompt: they locate only if the permission check already
                // passes, and otherwise mark the row as failed.
                boolean hasPermissions = AndPermission.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (hasPermissions) {
                    getLocation();
                } else {
                    isInProvince = false;
                    binding.locationTv.setText("定位失败");
                }
            }
        } else {
            //直接赋值
            cityCode = BaseSaveInstance.getInstance().getDmCode();
            cityName = dmName;
            binding.locationTv.setText(dmName);
            // A cached code such as "3401..." starts with "34", so the row becomes active and the
            // banner is hidden. Any code that does not start with "34" makes the row inert and
            // shows the banner.
            if (cityCode.startsWith("34")) {
                isInProvince = true;
                binding.outProvince.setVisibility(View.GONE);
            } else {
                isInProvince = false;
                if (!"340000000000".equals(cityCode)) {
                    binding.outProvince.setVisibility(View.VISIBLE);
                    changeOutProvince();
                } else {
                    binding.outProvince.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * 跳出省外，变现和点击事件
     */
    private void changeOutProvince() {
        // The span covers indexes 13 to 18, which are the last five characters 安徽省本级 after the two
        // spaces in this 18-character text; changing the wording means recounting those offsets.
        String outProvince = "您不在安徽省，为您推荐  安徽省本级";
        SpannableStringBuilder spanText = new SpannableStringBuilder(outProvince);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This is the same already-chosen check as a grid tap, with the stored code
                // compared against "340000000000".
                if (isHaveSave && "340000000000".equals(WstSpHandler.getUpDm())) {
                    dismiss();
                    return;
                } else if (!isHaveSave) {
                    if (WstStringUtils.isNotBlank(cityCode) && cityCode.equals(selectAreaName)) {
                        dismiss();
                        return;
                    }
                }
                // Unlike a grid tap, this path does not write HOME_SELECTED_CODE or
                // HOME_SELECTED_NAME.
                cityCode = "340000000000";
                cityName = "安徽省";
                onSelectCallback.onSelect("340000000000", "安徽省");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        };
        spanText.setSpan(clickableSpan, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        binding.outProvince.setMovementMethod(LinkMovementMethod.getInstance());
        binding.outProvince.setText(spanText);
    }

    /**
     * Reloads the location row from the cache, then highlights currentData and keeps it as
     * selectAreaName for the non-saving checks. A blank value highlights the stored name instead
     * and leaves selectAreaName unchanged.
     */
    public void refreshCheck(String currentData) {
        locationChange(false);
        if (WstStringUtils.isNotBlank(currentData)) {
            selectAreaName = currentData;
            homeDictPopAdapter.setCheck(currentData);
        } else {
            homeDictPopAdapter.setCheck(WstSpHandler.getUpMc());
        }
    }

    /**
     * 只更新数据
     */
    public void refreshCheck(boolean haveSave) {
        // Only when this window saves but the caller reports nothing saved do the current cityName
        // and cityCode become the stored choice, with guess_home_location set to "1". This runs
        // before setCheck, so the highlight uses the new name.
        if (isHaveSave && !haveSave) {
            WstSpHandler.setUpMc(cityName);
            WstSpHandler.setUpDm(cityCode);
            //首页定位成功的状态
            WstPreferencesUtils.setString(mContext, "guess_home_location", "1");
        }
        locationChange(false);
        homeDictPopAdapter.setCheck(WstSpHandler.getUpMc());
    }

    //弹框展示前调用
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //从缓存拿
        locationChange(false);
        // Because locationChange runs first, the label and row state are ready when the window
        // appears. With an empty cache, the label reads 正在定位 until a result arrives.
        super.showAtLocation(parent, gravity, x, y);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.out_window:
            case R.id.close_layout:
                dismiss();
                break;
            case R.id.location_layout:
                // Taps do nothing unless the last location was inside the province. The same
                // network and already-chosen checks as a grid tap run before cityCode and cityName
                // are reported.
                if (isInProvince) {
                    //点击刷新区域
                    if (WstNetStateUtil.isNetworkAvailable(mContext)) {
                        if (isHaveSave && cityCode.equals(WstSpHandler.getUpDm())) {
                            dismiss();
                            return;
                        } else if (!isHaveSave) {
                            if (WstStringUtils.isNotBlank(cityCode) && cityCode.equals(selectAreaName)) {
                                dismiss();
                                return;
                            }
                        }
                        onSelectCallback.onSelect(cityCode, cityName);
                    } else {
                        WstToastUtil.showToast(mContext, "请检查网络连接后再试");
                        dismiss();
                    }

                }
                break;
            case R.id.refresh_layout:
                //刷新操作
                locationChange(true);
                break;

        }
    }

    /**
     * 地址是否存入缓存
     */
    public DictPopupNewWindow setHaveSave(boolean isHaveSave) {
        this.isHaveSave = isHaveSave;
        return this;
    }

    /**
     * The item click handler reads this field at tap time, so the new list is used both for
     * display and for lookups.
     */
    public void setData(List<XzqhInfo> xzqhList) {
        this.xzqhList = xzqhList;
        homeDictPopAdapter.setNewData(this.xzqhList);
    }

    /**
     * These values are what the location row submits until locationChange or an in-province
     * location result replaces them.
     */
    public void setArea(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    @SuppressLint("NewApi")
    @Override
    public void showAsDropDown(View parent) {
        // Same sizing as elsewhere from API 24 on: the height becomes the screen height minus the
        // anchor's bottom edge.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }


    /**
     * Set only by refreshCheck(String), and compared with cityCode when isHaveSave is false.
     */
    private String selectAreaName;

    /**
     * 定位
     */
    private void getLocation() {
        // Installs the callback and starts locating; results arrive later and update the row.
        GetPositionHandler.getInstance().setLocationCallBack(new GetPositionHandler.LocationCallBack() {

            @Override
            public void onFiled(String code) {
                isInProvince = false;
                binding.locationTv.setText("定位失败");
            }

            @Override
            public void onSuccess(WstBDLocation wstBDLocation) {
                // A result without an area code counts as a failure. Only an in-province result
                // updates cityCode and cityName. An out-of-province result just relabels the row
                // and shows the banner, keeping the previous values.
                if (null != wstBDLocation && WstStringUtils.isNotBlank(wstBDLocation.getAreaCode())) {
                    String city = wstBDLocation.getCity();
                    String areaCode = wstBDLocation.getAreaCode();
                    if (WstStringUtils.isNotBlank(wstBDLocation.getAdCode())) {
                        WstPreferencesUtils.setString(mContext, "ad_code", wstBDLocation.getAdCode());
                    }
                    if (areaCode.startsWith("34")) {
                        binding.locationTv.setText(city);
                        cityCode = areaCode;
                        cityName = city;
                        isInProvince = true;
                        binding.outProvince.setVisibility(View.GONE);
                    } else {
                        isInProvince = false;
                        binding.locationTv.setText(city);
                        if (!"340000000000".equals(areaCode)) {
                            binding.outProvince.setVisibility(View.VISIBLE);
                            changeOutProvince();
                        } else {
                            binding.outProvince.setVisibility(View.GONE);
                        }
                    }
                    // The fresh area is cached in BaseSaveInstance only when this window saves, so
                    // later non-click locationChange calls reuse it instead of locating again.
                    if (isHaveSave) {
                        BaseSaveInstance.getInstance().setDmCode(areaCode, city);
                    }
                } else {
                    isInProvince = false;
                    binding.locationTv.setText("定位失败");
                }
            }
        }).build(mContext);
    }

    /**
     * Returns false for both a null list and an empty list.
     */
    public boolean hasData() {
        return xzqhList != null && !xzqhList.isEmpty();
    }
}
