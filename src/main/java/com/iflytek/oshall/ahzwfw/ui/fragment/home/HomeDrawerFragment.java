/*
 * Drives the home drawer's personal space panel: the signed-in user's name and certification, the
 * chosen area, three masked figures (yb, sb, gjj), a horizontal list of hall services and a
 * vertical list of space services. Click handlers and event-bus observers call
 * HomeDrawerViewModel, and its answers come back through one request-event observer that switches
 * on numeric codes and updates views and the BaseSaveInstance cache. The eye toggle, kept in
 * isCloseEye, decides whether showMineSecurity prints cached figures or asterisks. Revealing them
 * first passes a face, network identity or net-number check, and a successful check may fetch
 * fresh figures. getLayoutId must create the binding before initView wires the views, and initView
 * assigns the activity and registers the launcher that jumpWstWinput later uses.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeLogic;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonFaceOrWauthDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.MineDictPopupWindow;
import com.iflytek.oshall.ahzwfw.customview.view.TextBoldSpan;
import com.iflytek.oshall.ahzwfw.data.event.HomeDrawerEvent;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpaceMenuServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentDigitalSpaceBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangeUserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.space.SpaceDataSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WHInputActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeSpaceHallAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeSpaceMenuAdapter;
import com.iflytek.oshall.ahzwfw.viewmodel.home.HomeDrawerViewModel;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *     @Title: 首页 - 我的空间
 */
public class HomeDrawerFragment extends MpaasBaseFragment implements View.OnClickListener {
    /**
     * View binding created by getLayoutId; every view access below goes through it, so getLayoutId
     * has to run before initView or any handler touches a view.
     */
    private FragmentDigitalSpaceBinding binding;
    private boolean isFaceCheck = false;
    private Activity activity;
    private HomeLogic homeLogic;
    /**
     * True while the three figures are masked. Several paths flip it with ! rather than setting
     * it, so its value depends on earlier flips: the eye tap flips it before starting a check, and
     * the check dialog's close button and the 1118001 failure branches flip it again.
     */
    private boolean isCloseEye = true;
    private MineDictPopupWindow mineDictPopupWindow;
    /**
     * Opened areas from the last 4197 answer, cleared and refilled in place on each new answer;
     * when non-empty, an area tap shows the popup without asking the view model again.
     */
    private List<MineAreaPayInfo> openedAreaList;
    /**
     * Set by an area tap that had to request the list first; when the 4197 answer arrives it tells
     * that handler to open the popup, and showAreaPayDialog clears it so one tap opens at most one
     * popup.
     */
    private boolean isClickAreaPay = false;
    /**
     * Shared loading dialog: every caller shows it only if it is not already showing, and only the
     * 4193 and 4197 handlers dismiss it.
     */
    private WstLoadingDialog requestDialog;
    private HomeSpaceHallAdapter spaceHallAdapter;
    private HomeSpaceMenuAdapter spaceMenuAdapter;
    private HomeDrawerViewModel drawerModel;
    /**
     * Launcher for the net-number input screen; registered in activityForResult and launched by
     * jumpWstWinput.
     */
    private ActivityResultLauncher<Intent> winputActivityResultLauncher;
    /**
     * JSON text of the full, unfiltered space service list, passed to the settings screen; it
     * stays empty until a 4257 answer or a stored "spacedata" value fills it.
     */
    private String arrayList = "";

    /**
     * Registers the net-number result handler. androidx rejects this registration once the
     * fragment is past its created state, so it must not be moved into a click handler or a later
     * callback. The callback ignores results other than RESULT_OK and any result without a bizSeq
     * extra.
     */
    private void activityForResult() {
        winputActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data == null || data.getStringExtra("bizSeq") == null) {
                                return;
                            }
                            //网号认证成功
                            String bizSeq = data.getStringExtra("bizSeq");
                            String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                            // The text is not redrawn in this callback; showMineSecurity runs from
                            // the 4193 handler, which also dismisses the dialog shown here.
                            if (requestDialog != null && !requestDialog.isShowing()) {
                                requestDialog.show();
                            }
                            // Flips rather than clears the mask flag, and only the icon changes at
                            // this point; the figures stay as drawn until a 4193 answer calls
                            // showMineSecurity.
                            isCloseEye = !isCloseEye;
                            binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
                            WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
                            // Queries with bizSeq as the second argument and "3" as the third,
                            // where the other call sites pass the stored access token and an empty
                            // string.
                            drawerModel.getMineSocialSecurity(selectAreaCode, bizSeq, "3");
                        }
                    }
                });
    }

    /**
     * 1. 打开数字空间时，刷新用户信息、地市和空间数据
     * 2. 收起数字空间时，眼睛关闭，信息加密显示
     * 3. 登录时更新用户信息，登出时清空人社数据
     */
    @SuppressLint("SetTextI18n")
    private void changeLiveEventBus() {
        LiveEventBus.get(HomeDrawerEvent.class).observe(this, new Observer<HomeDrawerEvent>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(HomeDrawerEvent homeDrawerEvent) {
                // Opening refreshes the header from stored login data, shows the stored area name
                // at once, then asks the view model for the area pay setting and the space service
                // list.
                if (homeDrawerEvent.isOpenDrawer()) {
                    // Header text is updated only when logged in; a blank name or certification
                    // leaves the previous text in place, while the type icon hides whenever the
                    // certification name is blank.
                    if (WstSpHandler.isLogin()) {
                        if (WstStringUtils.isNotBlank(WstSpHandler.getName())) {
                            binding.name.setText("HI，" + WstSpHandler.getName() + "～");
                        }
                        if (WstStringUtils.isNotBlank(WstSpHandler.getAuthName())) {
                            binding.certifyTxt.setText(WstSpHandler.getAuthName());
                        }
                        binding.userTypeIcon.setVisibility(WstStringUtils.isNotBlank(WstSpHandler.getAuthName()) ? View.VISIBLE : View.GONE);
                    }
                    //地市
                    binding.areaText.setText(BaseSaveInstance.getInstance().getSelectAreaName());
                    //开通payInfo
                    drawerModel.getMineAreaPay();
                    //我的空间列表
                    drawerModel.getSpaceService();
                } else {
                    //关闭弹窗时，眼睛关闭，信息初始化为加密
                    isCloseEye = true;
                    // Unlike onPause, this leaves the refresh button's visibility unchanged.
                    binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
                    showMineSecurity();
                }
            }
        });
        //监听登录情况
        LiveEventBus.get(LoginStatusEvent.class).observe(this, new Observer<LoginStatusEvent>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(LoginStatusEvent loginStatusEvent) {
                // Only the two literal statuses "login_in" and "login_out" are handled; any other
                // value is ignored.
                if ("login_in".equals(loginStatusEvent.getLoginStatus())) {
                    //登录更新用户信息
                    if (WstStringUtils.isNotBlank(WstSpHandler.getName())) {
                        binding.name.setText("HI，" + WstSpHandler.getName() + "～");
                    }
                    if (WstStringUtils.isNotBlank(WstSpHandler.getAuthName())) {
                        binding.certifyTxt.setText(WstSpHandler.getAuthName());
                    }
                    binding.userTypeIcon.setVisibility(WstStringUtils.isNotBlank(WstSpHandler.getAuthName()) ? View.VISIBLE : View.GONE);
                } else if ("login_out".equals(loginStatusEvent.getLoginStatus())) {
                    //登出时，清空我的页人社数据
                    BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
                    // Clears the cached figure strings and the info the 4199 handler stores, then
                    // posts a close event so this fragment's own HomeDrawerEvent observer re-masks
                    // the figures.
                    BaseSaveInstance.getInstance().setSocialFoundInfo(null, null, null);
                    //更新空间界面数据，方便下次展示
                    LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(false, false));
                }
            }
        });
    }

    /**
     * Creates the view model scoped to this fragment and routes every answer through one observer
     * keyed by event code. Each case casts event.getData() to the type that code carries:
     * JsonObject for 4193, 1118001 and 4199, a Map for 4196, and lists for 4197, 4256 and 4257.
     */
    private void drawerViewModel() {
        drawerModel = new ViewModelProvider(this).get(HomeDrawerViewModel.class);
        drawerModel.getRequestEvent().observe(this, new WstObserver<WstRequestEvent>() {
            @Override
            public void changed(WstRequestEvent event) {
                String data;
                // Codes not listed here fall through the switch and change nothing.
                switch (event.getCode()) {
                    case 4193://社保详情数据
                        if (requestDialog != null && requestDialog.isShowing()) {
                            requestDialog.dismiss();
                        }
                        if (event.getData() != null) {
                            JsonObject object = (JsonObject) event.getData();
                            // Each figure is kept only when its field is a JSON primitive; for
                            // {"ybzhye":"1200.50","sbjcjs":{}} the strings become "1200.50", ""
                            // and "", and with the eye open showMineSecurity shows the dash
                            // placeholder for the two blank ones.
                            String ybString = object.get("ybzhye") != null && object.get("ybzhye").isJsonPrimitive()
                                    ?
                                    object.get("ybzhye").getAsString() : "";
                            String sbString = object.get("sbjcjs") != null && object.get("sbjcjs").isJsonPrimitive()
                                    ?
                                    object.get("sbjcjs").getAsString() : "";
                            String gjjString = object.get("gjjzhye") != null && object.get("gjjzhye").isJsonPrimitive()
                                    ?
                                    object.get("gjjzhye").getAsString() : "";
                            //本地保存查询数据
                            BaseSaveInstance.getInstance().setSocialFoundString(ybString, sbString, gjjString);
                        } else {
                            //缓存
                            BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
                        }
                        //展示数据
                        showMineSecurity();
                        break;
                    // Expects a Map with selectAreaName and selectAreaCode entries; both go to the
                    // cache, and a blank name shows the area_pay string in place of a name.
                    case 4196://保存开通地区信息
                        //缓存开通的地区名称和code
                        Map<String, Object> resultMap = (Map<String, Object>) event.getData();
                        data = (String) resultMap.get("selectAreaName");
                        String selectAreaCode = (String) resultMap.get("selectAreaCode");
                        BaseSaveInstance.getInstance().setMineSelectCity(selectAreaCode, data);
                        if (WstStringUtils.isBlank(data)) {
                            //如果没有地区存储，默认展示默认文案
                            binding.areaText.setText(R.string.area_pay);
                        } else {
                            binding.areaText.setText(data);
                        }
                        break;
                    case 1118001://网号认证校验结果
                        if (event.getData() != null) {
                            JsonObject jsonObject = (JsonObject) event.getData();
                            // errCode 20000 and 20214 both continue to the net-number screen,
                            // 20218 asks the user to update real-name data first, and anything
                            // else, including a missing or non-primitive errCode or null data,
                            // shows a network error. Each branch that does not continue flips
                            // isCloseEye.
                            if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                                if ("20000".equals(jsonObject.get("errCode").getAsString()) || "20214".equals(jsonObject.get("errCode").getAsString())) {
                                    //跳转网号页面
                                    jumpWstWinput();
                                } else if ("20218".equals(jsonObject.get("errCode").getAsString())) {
                                    isCloseEye = !isCloseEye;
                                    //请更新实名信息后，在进行网号认证
                                    showCheckDialog();
                                } else {
                                    isCloseEye = !isCloseEye;
                                    WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                                }
                            } else {
                                isCloseEye = !isCloseEye;
                                WstToastUtil.showToast(activity, "网络异常，请稍后再试");
                            }
                        } else {
                            isCloseEye = !isCloseEye;
                            WstToastUtil.showToast(getContext(), "网络异常，请稍后再试");
                        }
                        break;
                    // Stores each service subtree as its JSON text through toString rather than
                    // getAsString, so object values are kept whole; a missing field becomes an
                    // empty string.
                    case 4199://人社项目跳转地址
                        if (event.getData() != null) {
                            JsonObject jsonObject = (JsonObject) event.getData();
                            String ybInfo = jsonObject.get("ybBsdtBmfwVo") != null ? jsonObject.get("ybBsdtBmfwVo").toString() : "";
                            String sbInfo = jsonObject.get("sbBsdtBmfwVo") != null ? jsonObject.get("sbBsdtBmfwVo").toString() : "";
                            String gjjInfo = jsonObject.get("gjjBsdtBmfwVo") != null ? jsonObject.get("gjjBsdtBmfwVo").toString() : "";
                            BaseSaveInstance.getInstance().setSocialFoundInfo(ybInfo, sbInfo, gjjInfo);
                        } else {
                            BaseSaveInstance.getInstance().setSocialFoundInfo("", "", "");
                        }
                        break;
                    case 4197://开通的地区列表
                        if (requestDialog != null && requestDialog.isShowing()) {
                            requestDialog.dismiss();
                        }
                        if (event.getData() != null) {
                            if (openedAreaList == null) {
                                openedAreaList = new ArrayList<>();
                            } else {
                                openedAreaList.clear();
                            }
                            openedAreaList.addAll((List<MineAreaPayInfo>) event.getData());
                            // An empty but non-null list still reaches showAreaPayDialog, which
                            // then only clears the flag and shows nothing.
                            if (isClickAreaPay) {
                                showAreaPayDialog();
                            }
                        } else {
                            // A null answer drops the pending popup request, so a list arriving
                            // later cannot open the popup without a new tap.
                            isClickAreaPay = false;
                        }
                        break;
                    // The hall section is hidden when the list is null or empty, and in that case
                    // the adapter keeps whatever rows it had before.
                    case 4256://展示大厅公共服务数据
                        if (event.getData() != null && ((List<WstServiceInfo>) event.getData()).size() > 0) {
                            spaceHallAdapter.setNewData(((List<WstServiceInfo>) event.getData()));
                            binding.hallLayout.setVisibility(View.VISIBLE);

                        } else {
                            //该地不存在可查询的大厅业务
                            binding.hallLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 4257://展示我的空间数据
                        // A null answer shows the empty state and leaves arrayList and the
                        // adapter's rows as they were.
                        if (event.getData() == null) {
                            binding.serviceRecycler.setVisibility(View.GONE);
                            binding.line.setVisibility(View.VISIBLE);
                            binding.noneView.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            List<SpaceMenuServiceInfo> list = new ArrayList<>();
                            list = (List<SpaceMenuServiceInfo>) event.getData();
                            //缓存一份全部数据，进入设置页时使用
                            arrayList = new Gson().toJson(list);
                            List<SpaceMenuServiceInfo> datas = new ArrayList<>();
                            //只展示状态为1的服务
                            if (list.size() > 0) {
                                for (SpaceMenuServiceInfo info : list) {
                                    // For states "1", "0", "1" two rows are shown; if no entry has
                                    // state "1" the empty view appears instead.
                                    if (info.getState().equals("1")) {
                                        datas.add(info);
                                    }
                                }
                            }
                            if (datas.size() > 0) {
                                binding.serviceRecycler.setVisibility(View.VISIBLE);
                                binding.line.setVisibility(View.GONE);
                                binding.noneView.getRoot().setVisibility(View.GONE);
                            } else {
                                binding.serviceRecycler.setVisibility(View.GONE);
                                binding.line.setVisibility(View.VISIBLE);
                                binding.noneView.getRoot().setVisibility(View.VISIBLE);
                            }
                            // Runs even when the filtered list is empty, so rows left from an
                            // earlier answer are cleared.
                            spaceMenuAdapter.setNewData(datas);
                        }
                        break;
                }
            }

            // Errors produce no UI change; a loading dialog already showing stays up until a 4193
            // or 4197 answer dismisses it.
            @Override
            public void error(Exception e) {

            }
        });
    }

    //跳转网号页面
    private void jumpWstWinput() {
        // Opens the net-number input screen with type "2" and tag "gold"; its result returns
        // through the callback registered in activityForResult, so that registration must already
        // have happened.
        Intent intent = new Intent(getContext(), WHInputActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("tag", "gold");
        winputActivityResultLauncher.launch(intent);
    }

    /**
     * Forces a new query with the stored face-check token even when figures are already cached,
     * unlike the reveal paths, which skip the request once haveSocialFoundString is true.
     */
    private void refreshSecurity(String selectAreaCode) {
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
        }
        drawerModel.getMineSocialSecurity(selectAreaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
    }

    private void showAreaPayDialog() {
        // Cleared first, so both callers, the area tap and the 4197 handler, open at most one
        // popup per tap, even when the list is empty and nothing is shown.
        isClickAreaPay = false;
        String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
        String selectAreaName = BaseSaveInstance.getInstance().getSelectAreaName();
        if (openedAreaList != null && openedAreaList.size() > 0) {
            // The popup is built once with the area selected at that moment; later calls reuse it
            // and pass the current selection through setSelectCity.
            if (mineDictPopupWindow == null) {
                mineDictPopupWindow = new MineDictPopupWindow(activity, selectAreaCode, selectAreaName);
            }
            // A call while the popup is already open does nothing, which also skips refreshing its
            // list and listener.
            if (mineDictPopupWindow.isShowing()) {
                return;
            }
            mineDictPopupWindow.setAreaList(openedAreaList)
                    .setSelectCity(selectAreaCode, selectAreaName)
                    .setDictClickListener(new MineDictPopupWindow.DictClickListener() {
                        @Override
                        public void sureClick(String selectCityCode, String selectCityName) {
                            String oldAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                            //埋点
                            WstBuriedHelper loginBuriedHelper = new WstBuriedHelper();
                            // The analytics event "1022" is sent on every confirm, including one
                            // that keeps the same area.
                            loginBuriedHelper.wstStatistical(activity, "1022", selectCityCode);
                            // Requests run only for a non-blank code that differs from the stored
                            // one: jump info, figures with the face-check token, then saving the
                            // choice. The label and the stored selection below are updated either
                            // way, the label only when the name is non-blank.
                            if (WstStringUtils.isNotBlank(selectCityCode) && !selectCityCode.equals(oldAreaCode)) {
                                // Sets the per-user FIRST_MINE_SHOW preference once a different
                                // area is confirmed; it is written only while it is still false.
                                if (!WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", false)) {
                                    WstPreferencesUtils.setBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", true);
                                }
                                //更新地址和社保，公积金信息
                                if (requestDialog != null && !requestDialog.isShowing()) {
                                    requestDialog.show();
                                }
                                drawerModel.getMineFoundJump(selectCityCode);
                                drawerModel.getMineSocialSecurity(selectCityCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
                                drawerModel.saveMineAreaPay(selectCityCode);
                            }
                            if (WstStringUtils.isNotBlank(selectCityName)) {
                                binding.areaText.setText(selectCityName);
                            }
                            BaseSaveInstance.getInstance().setMineSelectCity(selectCityCode, selectCityName);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    //认证弹框
    private void showCheckDialog(){
        // Non-cancellable prompt shown for errCode 20218; its confirm callback opens
        // ChangeUserInfoActivity with the stored login token, and its cancel callback does
        // nothing.
        new CommonDialog(activity)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("请更新实名信息后，在进行网号认证")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        //跳转修改实名信息
                        Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
                        intent.putExtra("token", WstSpHandler.getToken());
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }, "取消", "去更新")
                .build();
    }


    //认证弹框
    private void showDialog() {
        // Offers three verification routes in a non-cancellable dialog: closing it flips
        // isCloseEye, and each route hands off to its own reveal logic.
        new CommonFaceOrWauthDialog(getActivity())
                .setCancelAble(false)
                .setThreeButtonClick(new CommonFaceOrWauthDialog.ThreeButtonClick() {
                    @Override
                    public void onClose(View view) {
                        isCloseEye = !isCloseEye;
                    }

                    @Override
                    public void wauthClick(View view) {
                        //网络身份证
                        starWAuth();
                    }

                    @Override
                    public void faceClick(View view) {
                        //人脸
                        startFaceAuth();
                    }

                    @Override
                    public void winputClick(View view) {
                        //身份证用户才能进行网号认证
                        if ("1".equals(WstSpHandler.getUserType())) {
                            //有pid直接跳转网号页面，否则发送重置请求
                            if (WstSpHandler.getPid()) {
                                jumpWstWinput();
                            } else {
                                // Without a pid the view model's sendResetReq is called in place
                                // of opening the screen; only user type "1" reaches either branch,
                                // and other users get a toast.
                                drawerModel.sendResetReq();
                            }
                        } else {
                            WstToastUtil.showToast(getActivity(), "非身份证用户无法进行网号认证");
                        }
                    }
                }).show();
    }

    /**
     * Redraws the three figures from the cache according to isCloseEye and passes the reveal state
     * to SystemUtils.setSecureFlag, so that flag follows the eye. It reads only cached strings, so
     * callers that start a fresh query rely on the 4193 handler calling it again.
     */
    private void showMineSecurity() {
        SystemUtils.setSecureFlag(activity, !isCloseEye);
        if (isCloseEye) {
            // Masked text is fixed and does not depend on whether anything is cached.
            binding.ybTv.setText("****");
            binding.sbTv.setText("****");
            binding.gjjTv.setText("****");
        } else {
            // When revealed, a blank cached value shows the dash placeholder, for example after a
            // logout has cleared the cache.
            String ybString = BaseSaveInstance.getInstance().getYbString();
            if (WstStringUtils.isNotBlank(ybString)) {
                binding.ybTv.setText(ybString);
            } else {
                binding.ybTv.setText("— — —");
            }
            String sbString = BaseSaveInstance.getInstance().getSbString();
            if (WstStringUtils.isNotBlank(sbString)) {
                binding.sbTv.setText(sbString);
            } else {
                binding.sbTv.setText("— — —");
            }
            String gjjString = BaseSaveInstance.getInstance().getGjjString();
            if (WstStringUtils.isNotBlank(gjjString)) {
                binding.gjjTv.setText(gjjString);
            } else {
                binding.gjjTv.setText("— — —");
            }
        }
    }

    //网络身份证/网号登录
    private void starWAuth(){
        // Runs network identity verification with tag "gold"; on success the first callback string
        // is used as the credential for a figure query.
        new WstWauthHandler(activity).setWauthTag("gold").startWauth(new WstWauthImp() {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, String s4) {
                String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                // The query is skipped when no area is selected or figures are already cached; in
                // either case the cached figures are drawn right away, and any later 4193 answer
                // redraws them.
                if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
                    if (requestDialog != null && !requestDialog.isShowing()) {
                        requestDialog.show();
                    }
                    drawerModel.getMineSocialSecurity(selectAreaCode, s, "");
                }
                // Flips rather than clears the mask flag, so the outcome depends on its state when
                // the verification started.
                isCloseEye = !isCloseEye;
                binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
                WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
                showMineSecurity();
            }

            @Override
            public void onCancel(String s) {
                // Only the three listed reasons react; any other cancel string is ignored and
                // isCloseEye stays as it was.
                switch (s) {
                    case "cancel":
                        WstToastUtil.showCenterToast(activity, "已取消网络身份认证");
                        break;
                    // When the verification app is missing, a confirm dialog offers another
                    // verification method or a download; the select callback given here is empty.
                    case "uninstall":
                        new WstWauthHandler(activity, new WauthOtherImp() {
                            @Override
                            public void select() {
                            }
                        }).showConfirmDialog(getResources().getString(R.string.worning_no_wauth_not_login),
                                "", "其他认证方式", "去下载APP");
                        break;
                    case "else":
                        WstToastUtil.showCenterToast(activity, "授权失败，请重试");
                        break;
                }
            }
        });
    }

    //人脸识别
    @SuppressLint("UseCompatLoadingForDrawables")
    private void startFaceAuth() {
        // A new face check is needed when the validity period has lapsed or no token is stored;
        // otherwise the stored token is reused and the figures are revealed without a check. The
        // eye-tap path has already set isCloseEye to false but kept the closed icon.
        if (!WstFaceHandler.facePeriod() || "".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
            // The old token is cleared before the check, so a cancelled check leaves no token and
            // the next eye tap asks for a check again.
            BaseSaveInstance.getInstance().setMineAccessToken("");
            new WstFaceHandler(activity, "").setServiceSource_YC(false).setTimePeriod_YC(true).startFace_YC(new WstFaceImp() {
                @Override
                public void onSuccess(String result, String serInit, String logId) {
                    //人脸核验token
                    BaseSaveInstance.getInstance().setMineAccessToken(result);
                    // The token stored just above is the one the refresh button and later reveals
                    // reuse; the query here is skipped when no area is chosen or figures are
                    // cached.
                    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                    if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
                        if (requestDialog != null && !requestDialog.isShowing()) {
                            requestDialog.show();
                        }
                        drawerModel.getMineSocialSecurity(selectAreaCode, result, "");
                    }
                    // The eye tap already turned the eye open before this check; success keeps it open.
                    isCloseEye = false;
                    isFaceCheck = true;
                    // Only this success path shows the refresh button directly; the reuse branch
                    // below leaves that to the eye-tap handler's final visibility line.
                    binding.mineRefreshLayout.setVisibility(View.VISIBLE);
                    binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
                    WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
                    showMineSecurity();
                }

                @Override
                public void onCancel(String s) {
                    // On the eye-tap path the icon was never switched to open, so resetting the
                    // flag restores a consistent masked state.
                    isCloseEye = true;
                }
            });
        } else {
            // Reuse branch: the figures open without the privacy toast that the fresh-check path
            // shows.
            String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
            if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
                if (requestDialog != null && !requestDialog.isShowing()) {
                    requestDialog.show();
                }
                drawerModel.getMineSocialSecurity(selectAreaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
            }
            isCloseEye = false;
            binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
            showMineSecurity();
        }
    }

    @Override
    public View getLayoutId() {
        // Inflates the binding that all later view access uses and returns its root.
        binding = FragmentDigitalSpaceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Left empty; reloads happen through the HomeDrawerEvent observer when the drawer opens.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void initData() {
        // Clears the stored "spacedata" list so onResume applies only a list written after this
        // setup.
        WstPreferencesUtils.setString(activity, "spacedata", "");
        // The loading dialog is built on activity, which initView assigns, so it needs initView to
        // have run already.
        requestDialog = new WstLoadingDialog(activity);
        // The view model is created first because the open-drawer observer registered next calls
        // it.
        drawerViewModel();
        changeLiveEventBus();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Caches the hosting activity for the dialogs, toasts and resources used throughout.
        activity = getActivity();
        homeLogic = new HomeLogic();
        binding.spaceCloseLayout.setOnClickListener(this);
        binding.mineEyeLayout.setOnClickListener(this);
        binding.ybLayout.setOnClickListener(this);
        binding.sbLayout.setOnClickListener(this);
        binding.gjjLayout.setOnClickListener(this);
        binding.areaLayout.setOnClickListener(this);
        binding.rlSetting.setOnClickListener(this);
        binding.mineRefreshLayout.setOnClickListener(this);
        //用户信息
        if (WstStringUtils.isNotBlank(WstSpHandler.getName())) {
            binding.name.setText("HI，" + WstSpHandler.getName() + "～");
        }
        if (WstStringUtils.isNotBlank(WstSpHandler.getAuthName())) {
            binding.certifyTxt.setText(WstSpHandler.getAuthName());
        }
        binding.userTypeIcon.setVisibility(WstStringUtils.isNotBlank(WstSpHandler.getAuthName()) ? View.VISIBLE : View.GONE);

        // Hall services scroll horizontally with white 10f dividers between items and after the
        // last; nested scrolling is turned off so the enclosing layout handles scrolling.
        spaceHallAdapter = new HomeSpaceHallAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.hallRecycler.setLayoutManager(linearLayoutManager);
        binding.hallRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity).
                setOrientation(LinearLayoutManager.HORIZONTAL).
                setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END).
                setColorRes(R.color.white).
                setSize(10f).
                build());
        binding.hallRecycler.setNestedScrollingEnabled(false);
        binding.hallRecycler.setAdapter(spaceHallAdapter);
        spaceHallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null items are ignored; otherwise HomeLogic handles the tapped service.
                if (adapter.getItem(position) != null) {
                    homeLogic.clickSpaceHallService(activity, (WstServiceInfo) adapter.getItem(position));
                }
            }
        });

        // Space service rows run vertically and get no item click listener in this class.
        spaceMenuAdapter = new HomeSpaceMenuAdapter(new ArrayList<>());
        binding.serviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.serviceRecycler.setNestedScrollingEnabled(false);
        binding.serviceRecycler.setAdapter(spaceMenuAdapter);

        // 标题
        binding.hallTv.setText(new TextBoldSpan().textBold(R.string.mine_office));
        binding.mineSocialTv.setText(new TextBoldSpan().textBold(R.string.mine_social_accumulation));
        // Registered here during setup, never on a tap, so the launcher is ready before
        // jumpWstWinput can be called.
        activityForResult();
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View v) {
        // Every action except closing passes through ClickCountUtil.isFastClick and continues only
        // when it returns true.
        switch (v.getId()) {
            case R.id.space_close_layout:
                // Posting the close event, rather than masking directly, lets the shared observer
                // in changeLiveEventBus do the masking.
                LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(false, false));
                break;
            case R.id.area_layout://地区选择
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        if (drawerModel.judgePersonal(true)) {
                            // With no cached list, the flag makes the 4197 handler open the popup
                            // once the list arrives; with a cached list, the popup opens now.
                            isClickAreaPay = true;
                            if (openedAreaList == null || openedAreaList.size() == 0) {
                                if (requestDialog != null && !requestDialog.isShowing()) {
                                    requestDialog.show();
                                }
                                drawerModel.getMineAreaPayList();
                            } else {
                                showAreaPayDialog();
                            }
                        }
                    } else {
                        //未登录跳转登录
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.mine_eye_layout://眼睛
                if (ClickCountUtil.isFastClick()) {
                    // When judgePersonal(true) returns false, nothing is toggled and only the
                    // refresh button visibility line at the end of this case runs.
                    if (drawerModel.judgePersonal(true)) {
                        //不在人脸认证有效期内，或没有认证token
                        if (!WstFaceHandler.facePeriod() || "".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
                            //未认证
                            isCloseEye = !isCloseEye;
                            isFaceCheck = false;
                            if (isCloseEye) {//关闭
                                binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
                                WstToastUtil.showToast(activity, "已关闭");
                                showMineSecurity();
                            } else {//打开，先进行人脸认证
                                // isCloseEye is already false here, but the icon stays closed
                                // until the face check succeeds.
                                startFaceAuth();
                            }
                            // Returning skips the refresh button update at the end of this case,
                            // so on this path the face-check success handler is what shows the
                            // button.
                            return;
                        } else {//已认证，认证有效期内，直接打开
                            // With a valid period and token, toggling needs no new check; opening
                            // queries only when an area is chosen and nothing is cached yet.
                            isCloseEye = !isCloseEye;
                            if (isCloseEye) {//眼睛闭上，信息关闭
                                binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
                                WstToastUtil.showToast(activity, "已关闭");
                            } else {//眼睛打开，信息展示
                                String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                                if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
                                    if (requestDialog != null && !requestDialog.isShowing()) {
                                        requestDialog.show();
                                    }
                                    drawerModel.getMineSocialSecurity(selectAreaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
                                }
                                binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
                                WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
                            }
                            //展示
                            showMineSecurity();
                        }
                    }
                    //刷新按钮仅在眼睛打开且有token时显示
                    binding.mineRefreshLayout.setVisibility(isCloseEye || !WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getMineAccessToken()) ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.mine_refresh_layout:
                // Refresh needs a stored token and re-queries for the current area through
                // refreshSecurity.
                if (ClickCountUtil.isFastClick() && WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getMineAccessToken())) {
                    refreshSecurity(BaseSaveInstance.getInstance().getSelectAreaCode());
                }
                break;
            case R.id.yb_layout://医保
                if (ClickCountUtil.isFastClick()) {
                    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                    //埋点
                    WstBuriedHelper loginBuriedHelper = new WstBuriedHelper();
                    // The analytics event is sent before the login check, so taps by logged-out
                    // users are recorded too; the three tiles use 1019, 1020 and 1021.
                    loginBuriedHelper.wstStatistical(activity, "1019", selectAreaCode);
                    if (WstSpHandler.isLogin()) {
                        if (drawerModel.judgePersonal(true)) {
                            // Gson returns null for an empty or null string, so the info passed on
                            // can be null when no bean text is cached.
                            ServiceInfo info = new Gson().fromJson(BaseSaveInstance.getInstance().getYbBean(), ServiceInfo.class);
                            homeLogic.clickMineFound(activity, info, selectAreaCode);
                        }
                    } else {
                        //未登录跳转登录
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.sb_layout://社保
                if (ClickCountUtil.isFastClick()) {
                    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                    //埋点
                    WstBuriedHelper loginBuriedHelper = new WstBuriedHelper();
                    loginBuriedHelper.wstStatistical(activity, "1020", selectAreaCode);
                    if (WstSpHandler.isLogin()) {
                        if (drawerModel.judgePersonal(true)) {
                            ServiceInfo info = new Gson().fromJson(BaseSaveInstance.getInstance().getSbBean(), ServiceInfo.class);
                            homeLogic.clickMineFound(activity, info, selectAreaCode);
                        }
                    } else {
                        //未登录跳转登录
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.gjj_layout://公积金
                if (ClickCountUtil.isFastClick()) {
                    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
                    //埋点
                    WstBuriedHelper loginBuriedHelper = new WstBuriedHelper();
                    loginBuriedHelper.wstStatistical(activity, "1021", selectAreaCode);
                    if (WstSpHandler.isLogin()) {
                        if (drawerModel.judgePersonal(true)) {
                            ServiceInfo info = new Gson().fromJson(BaseSaveInstance.getInstance().getGjjBean(), ServiceInfo.class);
                            homeLogic.clickMineFound(activity, info, selectAreaCode);
                        }
                    } else {
                        //未登录跳转登录
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.rl_setting:
                if (ClickCountUtil.isFastClick()) {
                    // Passes the full JSON list, or an empty string when neither a 4257 answer nor
                    // a stored list has been seen.
                    SpaceDataSettingActivity.launch(getActivity(), arrayList);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏，关闭眼睛事件
        isCloseEye = true;
        // Leaving the screen always re-masks the figures and hides the refresh button, so the user
        // must tap the eye again after returning.
        binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
        binding.mineRefreshLayout.setVisibility(View.GONE);
        showMineSecurity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when a non-blank list is stored under "spacedata", which initData cleared; the
        // stored text then replaces arrayList.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(getContext(), "spacedata"))) {
            arrayList = WstPreferencesUtils.getString(getContext(), "spacedata");
            List<SpaceMenuServiceInfo> list = new ArrayList<>();
            Type type = new TypeToken<List<SpaceMenuServiceInfo>>() {
            }.getType();
            list = new Gson().fromJson(arrayList, type);
            List<SpaceMenuServiceInfo> datas = new ArrayList<>();
            //只展示状态为1的服务
            if (list.size() > 0) {
                for (SpaceMenuServiceInfo info : list) {
                    // Same filter as the 4257 handler: only entries with state "1" are shown.
                    if (info.getState().equals("1")) {
                        datas.add(info);
                    }
                }
            }
            // Unlike the 4257 handler, the adapter is updated only when some entry passes;
            // otherwise its old rows stay behind the hidden list.
            if (datas.size() > 0) {
                binding.serviceRecycler.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.GONE);
                binding.noneView.getRoot().setVisibility(View.GONE);
                spaceMenuAdapter.setNewData(datas);
            } else {
                binding.serviceRecycler.setVisibility(View.GONE);
                binding.line.setVisibility(View.VISIBLE);
                binding.noneView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty: this fragment does no work in this base-class hook.
     */
    @Override
    public void noVisibleData() {

    }
}
