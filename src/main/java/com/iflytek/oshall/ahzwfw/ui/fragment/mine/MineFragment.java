/*
 * Drives the personal page hosted by HomeActivity, which shows the signed-in user's identity, the
 * yb, sb and gjj account values for a chosen payment area, a card wallet, a growth score and two
 * server-driven menu lists. Clicks reach onClick and go to small handlers that check fast-click,
 * login and judgePersonal before calling the view model, MineFragmentLogic or a face check. The
 * view model answers through one WstRequestEvent stream, and each event's code selects a handler
 * that writes into the binding. The selected area, the access token and the account values live in
 * the BaseSaveInstance singleton, while isEyeClosed decides whether values are masked and whether
 * the secure flag is set. initData relies on objects created in initView (mineFragmentLogic, the
 * adapters, requestDialog), so initView has to run first.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeMyCardDataLogic;
import com.iflytek.oshall.ahzwfw.core.logic.MineFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonFaceOrWauthDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.FirstMinePopupWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.MineDictPopupWindow;
import com.iflytek.oshall.ahzwfw.customview.view.TextBoldSpan;
import com.iflytek.oshall.ahzwfw.data.event.HomeDrawerEvent;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.SecurityStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.LinenceBean;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.ahzwfw.data.model.MineJumpInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentMineBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangeUserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WHInputActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeLicenceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.mine.MineServiceAdapter;
import com.iflytek.oshall.ahzwfw.viewmodel.mine.MineFragmentViewModel;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.mps.adapter.api.MPPush;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页面
 * 负责: UI初始化、点击事件转发、View状态刷新、Dialog/Popup管理
 */
public class MineFragment extends MpaasBaseFragment implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {

  /**
   * Horizontal card-wallet adapter, seeded in setupRecyclerViews with the default list from
   * mineFragmentLogic before any server data arrives.
   */
  private HomeLicenceAdapter licenceAdapter;
  private MineFragmentViewModel viewModel;
  private FragmentMineBinding binding;
  /**
   * Loads the card wallet and handles its clicks; built in setupRecyclerViews and reused by
   * getCardBindInfo, which only builds one when it is still null.
   */
  private HomeMyCardDataLogic myCardDataLogic;
  private MineFragmentLogic mineFragmentLogic;
  /**
   * The two menu adapters are filled by handleMenuList from the map keys cityMenuList and
   * systemMenuList.
   */
  private MineServiceAdapter cityAdapter;
  private MineServiceAdapter settingAdapter;

  // Activity Result Launcher
  private ActivityResultLauncher<Intent> winputActivityResultLauncher;

  /**
   * The two success codes make handleWinputVerify open the input verification screen; the third
   * code shows showCheckDialog instead.
   */
  private static final String WINPUT_SUCCESS_CODE_20000 = "20000";
  private static final String WINPUT_SUCCESS_CODE_20214 = "20214";
  private static final String WINPUT_NEED_UPDATE_CODE = "20218";
  /**
   * handleGrowthScore shows the text "100" with the moreScore marker for any score above this,
   * instead of the raw number.
   */
  private static final int SCORE_MAX = 1000000;
  // 标题栏阈值：130dp显示 / 75dp隐藏
  private static final int SCROLL_VISIBLE_THRESHOLD_DP = 130;
  /**
   * The gap between the two thresholds gives hysteresis: between 75 and 130 dp onScrollChange
   * leaves the title's visibility unchanged, so it does not flicker around a single cut-off.
   */
  private static final int SCROLL_GONE_THRESHOLD_DP = 75;

  /**
   * Only toWqt reuses this dialog; the other CommonDialogs are built fresh on each call.
   */
  private CommonDialog commonDialog;
  /**
   * Set true only by onFaceAuthSuccess and cleared when the eye is toggled outside the face
   * period; handleRefreshLayoutClick refreshes values only while it is true.
   */
  private boolean isFaceCheck = false;
  /**
   * True means values are masked as **** and the secure flag is off. Cancel and failure paths flip
   * it with !isEyeClosed, undoing the toggle handleEyeClick made before a check started.
   */
  private boolean isEyeClosed = true;
  /**
   * True between onResume and onPause; showAreaPayHintDialog does nothing while this is false.
   */
  private boolean nowPageShow = false;
  /**
   * Set once the user's saved area has arrived in handleAreaInfo; from then on each onResume may
   * offer the area hint dialog.
   */
  private boolean isRequestUserArea = false;
  /**
   * Marks an area-list request started by the user, so handleAreaPayList opens the picker when the
   * list arrives; showAreaPayDialog and a failed fetch clear it.
   */
  private boolean isClickAreaPay = false;
  /**
   * Stops a second area hint dialog from opening while one is up; either dialog button clears it.
   */
  private boolean isAreaHintShowing = false;
  /**
   * Cached selectable areas, refilled by handleAreaPayList; handleAreaClick uses a non-empty cache
   * to open the picker without a request.
   */
  private List<MineAreaPayInfo> openedAreaList;
  private FirstMinePopupWindow hintDialog;
  private HomeActivity activity;
  private MineDictPopupWindow mineDictPopupWindow;
  private WstLoadingDialog requestDialog;
  /**
   * Set in onDestroy so that the next refreshData registers the view-lifecycle bus observers
   * again.
   */
  private boolean isDestroy = false;
  /**
   * Taken from myIntegralPath in handleQueryLock; it stays null until that event arrives and
   * handleScoreClick passes it on as it is.
   */
  private String growthUrl;

  /**
   * JSON of the latest UserInfo, handed to ChangeUserInfoActivity by showCheckDialog.
   */
  private String userInfoString = "";
  /**
   * A single shared Gson serves every JSON conversion in the class.
   */
  private static final Gson gson = new Gson();

  /**
   * Pixel offset passed to the first-visit guide popup; computed once, after the social-security
   * block has been laid out.
   */
  private int hintDialogTop = 0;

  @Override
  public View getLayoutId() {
    // 视图绑定
    binding = FragmentMineBinding.inflate(getLayoutInflater());
    // initView and initData read the binding directly, so it has to be inflated here first.
    return binding.getRoot();
  }

  @Override
  public void initData() {
    // 初始化ViewModel并观察数据
    viewModel = new ViewModelProvider(this).get(MineFragmentViewModel.class);
    // The event observer is registered before any of the requests below are made.
    observeViewModel();

    // Draws the login header and the masked or open values from stored data before any network
    // result arrives.
    initInfo();
    showMineSecurity();

    // User info and growth are requested only for a signed-in user; the other requests below run
    // either way.
    if (WstSpHandler.isLogin()) {
      viewModel.getWstUserInfo();
      viewModel.getWstUserGrowth();
    }

    // getTop() is zero before the first layout pass, so the offset is read in this listener, which
    // removes itself after one run.
    binding.socialSecurityLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Sum of the two views' getTop() values, each relative to its own parent; for example 200
        // and 40 give 240 px.
        hintDialogTop = binding.socialTitleLayout.getTop() + binding.socialSecurityLayout.getTop();
        viewModel.getMineAreaPay();
        binding.socialSecurityLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    viewModel.getMineBackground();
    viewModel.getMineMenuList();
    viewModel.queryLock();
    getCardBindInfo();
    viewModel.getMineAreaPay();

    setupLiveEventBus();
    // The SelectCityEvent observer is bound to the activity's lifecycle, while setupLiveEventBus
    // binds to the view's lifecycle.
    setupActivityLiveEventBus();
  }

  @Override
  public void initView() {
    // The cast requires the host to be HomeActivity; any other host throws ClassCastException
    // here.
    activity = (HomeActivity) requireActivity();
    mineFragmentLogic = new MineFragmentLogic();
    // One loading dialog serves every request: callers check isShowing before show, and result
    // handlers dismiss it.
    requestDialog = new WstLoadingDialog(activity);

    setupClickListeners();
    setupRefreshLayout();
    setupRecyclerViews();
    // The launcher is registered once here; jumpWstWinput launches it later.
    setupActivityResultLauncher();
    
    // 設置加粗標題
    binding.digitalSpaceTv.setText(new TextBoldSpan().textBold(R.string.digital_space));
    binding.mineSocialTv.setText(new TextBoldSpan().textBold(R.string.mine_social_accumulation));
    binding.cardTv.setText(new TextBoldSpan().textBold(R.string.electronic_card));
    binding.toWqt.setVisibility(View.VISIBLE);
  }

  @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
  @Override
  public void onClick(View view) {
    // Several ids share one handler; for example the header, the floating title and the avatar all
    // open the user info.
    int viewId = view.getId();

    if (viewId == R.id.me_info || viewId == R.id.service_title_layout || viewId == R.id.user_head) {
      handleUserInfoClick();
    } else if (viewId == R.id.area_layout) {
      handleAreaClick();
    } else if (viewId == R.id.setting_icon || viewId == R.id.setting_rl || viewId == R.id.setting_icon_head || viewId == R.id.setting_txt) {
      handleSettingClick();
    } else if (viewId == R.id.mine_eye_layout) {
      handleEyeClick();
    } else if (viewId == R.id.mine_refresh_layout) {
      handleRefreshLayoutClick();
    } else if (viewId == R.id.yb_layout) {
      // Each of the three items passes its own statistics code and the service JSON stored for it
      // to handleSocialFoundClick.
      handleSocialFoundClick("1019", BaseSaveInstance.getInstance().getYbBean());
    } else if (viewId == R.id.sb_layout) {
      handleSocialFoundClick("1020", BaseSaveInstance.getInstance().getSbBean());
    } else if (viewId == R.id.gjj_layout) {
      handleSocialFoundClick("1021", BaseSaveInstance.getInstance().getGjjBean());
    } else if (viewId == R.id.space_all_layout) {
      handleSpaceClick();
    } else if (viewId == R.id.card_all_layout) {
      handleCardAllClick();
    } else if (viewId == R.id.score_rl) {
      handleScoreClick();
    } else if (viewId == R.id.toWqt) {
      handleToWqtClick();
    }
  }

  // ====================================================================
  // 点击事件处理 — 按钮的纯View逻辑
  // ====================================================================

  /** 个人信息点击 */
  private void handleUserInfoClick() {
    // Like every click path here, it proceeds only when isFastClick() returns true.
    if (ClickCountUtil.isFastClick()) {
      mineFragmentLogic.clickMineInfo(activity);
    }
  }

  /** 切换地区 */
  private void handleAreaClick() {
    // A signed-in user who passes judgePersonal gets the area picker. With no cached list, the
    // list is fetched first and handleAreaPayList opens the picker because isClickAreaPay is set.
    if (ClickCountUtil.isFastClick()) {
      if (WstSpHandler.isLogin()) {
        if (viewModel.judgePersonal(true)) {
          isClickAreaPay = true;
          if (openedAreaList == null || openedAreaList.isEmpty()) {
            if (requestDialog != null && !requestDialog.isShowing()) {
              requestDialog.show();
            }
            viewModel.getMineAreaPayList();
          } else {
            showAreaPayDialog();
          }
        }
      } else {
        // Signed-out users are sent to login instead.
        new WstLoginHandler(activity).startWstLogin("");
      }
    }
  }

  /** 系统设置 */
  private void handleSettingClick() {
    if (ClickCountUtil.isFastClick()) {
      startActivity(new Intent(activity, SettingActivity.class));
    }
  }

  /** 切换三险一金明文/隐藏显示 */
  private void handleEyeClick() {
    // Both a permitted click and judgePersonal(true) must pass before the eye state can change.
    if (!ClickCountUtil.isFastClick()) return;
    if (!viewModel.judgePersonal(true)) return;

    // Within the face period and with a stored token, no new check is needed. Opening fetches
    // values only when an area is chosen and none are cached; closing just masks them.
    if (WstFaceHandler.facePeriod() && !"".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
      isEyeClosed = !isEyeClosed;
      if (isEyeClosed) {
        binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
        WstToastUtil.showToast(activity, "已关闭");
      } else {
        String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
        if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
          if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.show();
          }
          viewModel.getMineSocialSecurity(selectAreaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
        }
        binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
        WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
      }
      showMineSecurity();
      // The refresh button shows only when values are open and a token is stored.
      binding.mineRefreshLayout.setVisibility(isEyeClosed || !WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getMineAccessToken()) ? View.GONE : View.VISIBLE);
    } else {
      // Outside the face period the toggle happens first. Opening then starts a face check, and an
      // "off" cancel there flips isEyeClosed back.
      isEyeClosed = !isEyeClosed;
      isFaceCheck = false;
      if (isEyeClosed) {
        binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
        WstToastUtil.showToast(activity, "已关闭");
        showMineSecurity();
      } else {
        startFaceAuth();
      }
    }
  }

  /** 刷新三险一金数据 */
  private void handleRefreshLayoutClick() {
    // A refresh is allowed only after a face check has succeeded since the last toggle outside the
    // period, and it uses the area selected now.
    if (ClickCountUtil.isFastClick() && isFaceCheck) {
      refreshSecurity(BaseSaveInstance.getInstance().getSelectAreaCode());
    }
  }

  /** 三险一金点击 */
  private void handleSocialFoundClick(String statCode, String beanJson) {
    if (ClickCountUtil.isFastClick()) {
      String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
      // The statistic is recorded before the login check, so signed-out taps are counted too.
      new WstBuriedHelper().wstStatistical(activity, statCode, selectAreaCode);
      if (WstSpHandler.isLogin()) {
        if (viewModel.judgePersonal(true)) {
          // beanJson is the stored service JSON for this item, parsed into ServiceInfo for
          // clickMineFound.
          ServiceInfo serviceInfo = gson.fromJson(beanJson, ServiceInfo.class);
          mineFragmentLogic.clickMineFound(activity, serviceInfo, selectAreaCode);
        }
      } else {
        new WstLoginHandler(activity).startWstLogin("");
      }
    }
  }

  /** 打开数字空间 */
  private void handleSpaceClick() {
    if (ClickCountUtil.isFastClick()) {
      if (WstSpHandler.isLogin()) {
        // Opening the digital space needs a valid face check; see startFaceSzkjAuth.
        startFaceSzkjAuth();
      } else {
        new WstLoginHandler(activity).startWstLogin("");
      }
    }
  }

  /** 电子卡包全部 */
  private void handleCardAllClick() {
    if (ClickCountUtil.isFastClick()) {
      // As in handleSocialFoundClick, the tap is counted before the login check.
      new WstBuriedHelper().wstStatistical(activity, "1009");
      if (WstSpHandler.isLogin()) {
        myCardDataLogic.doClickAllCard();
      } else {
        new WstLoginHandler(activity).startWstLogin("");
      }
    }
  }

  /** 个人成长积分 */
  private void handleScoreClick() {
    if (ClickCountUtil.isFastClick()) {
      if (WstSpHandler.isLogin()) {
        new WstBuriedHelper().wstStatistical(activity, "1034", "");
        // growthUrl comes from handleQueryLock, so the target depends on the last queryLock
        // result.
        jumpWstUrl(growthUrl);
      }
    }
  }

  /** 跳转皖企通 */
  private void handleToWqtClick() {
    if (ClickCountUtil.isFastClick()) {
      if (WstSpHandler.isLogin()) {
        // Signed-in users first fetch an auth code, and handleAuthCode then calls toWqt with it;
        // signed-out users reach toWqt with an empty code.
        viewModel.getAuthCode();
      } else {
        toWqt("");
      }
    }
  }

  // ====================================================================
  // ViewModel 数据回调处理 — 将数据刷新到View
  // ====================================================================

  @SuppressWarnings("unchecked")
  private void handleViewModelEvent(WstRequestEvent event) {
    // Each result code maps to one handler and unknown codes are ignored. Handlers cast getData()
    // to the type their code carries, so a payload of another type throws ClassCastException.
    switch (event.getCode()) {
      case 4192:
        handleUserInfo(event);
        break;

      case 4193:
        handleSocialSecurity(event);
        break;

      case 4194:
        handleMineBackground(event);
        break;

      case 4196:
        handleAreaInfo(event);
        break;

      case 4197:
        handleAreaPayList(event);
        break;

      case 4198:
        handleMenuList(event);
        break;

      case 4293:
        handleGrowthScore(event);
        break;

      case 1118001:
        handleWinputVerify(event);
        break;

      case 4313:
        handleAuthCode(event);
        break;

      case 4199:
        handleFoundJump(event);
        break;

      case 256:
        handleRequestEnd(event);
        break;

      // This code carries no data; it only redraws the login header from stored values.
      case 4130:
        initInfo();
        break;

      case 4294:
        handleQueryLock(event);
        break;

      default:
        break;
    }
  }

  @SuppressWarnings("unchecked")
  private void handleMenuList(WstRequestEvent event) {
    // Null data shows the default placeholder and hides both lists. Otherwise each list is hidden
    // when it is null or empty, and the placeholder goes away.
    if (event.getData() == null) {
      binding.mineDefault.setVisibility(View.VISIBLE);
      binding.cityRecycler.setVisibility(View.GONE);
      binding.settingRecycler.setVisibility(View.GONE);
      return;
    }
    // Unchecked casts: the map is expected to hold List<MineJumpInfo> values under both keys.
    Map<String, Object> menuLists = (Map<String, Object>) event.getData();
    List<MineJumpInfo> cityMenuList = (List<MineJumpInfo>) menuLists.get("cityMenuList");

    if (cityMenuList == null || cityMenuList.isEmpty()) {
      binding.cityRecycler.setVisibility(View.GONE);
    } else {
      binding.cityRecycler.setVisibility(View.VISIBLE);
      cityAdapter.setNewData(cityMenuList);
    }

    List<MineJumpInfo> systemMenuList = (List<MineJumpInfo>) menuLists.get("systemMenuList");

    if (systemMenuList == null || systemMenuList.isEmpty()) {
      binding.settingRecycler.setVisibility(View.GONE);
    } else {
      binding.settingRecycler.setVisibility(View.VISIBLE);
      settingAdapter.setNewData(systemMenuList);
    }

    binding.mineDefault.setVisibility(View.GONE);
  }

  @SuppressWarnings("unchecked")
  private void handleAreaInfo(WstRequestEvent event) {
    // Stores the server's saved area in BaseSaveInstance so that later value requests use it.
    Map<String, Object> resultMap = (Map<String, Object>) event.getData();
    isRequestUserArea = true;
    String selectAreaName = (String) resultMap.get("selectAreaName");
    String selectAreaCode = (String) resultMap.get("selectAreaCode");
    BaseSaveInstance.getInstance().setMineSelectCity(selectAreaCode, selectAreaName);

    binding.areaText.setText(WstStringUtils.isNotBlank(selectAreaName) ? selectAreaName : getString(R.string.area_pay));
    // The guide flag is kept per user id; for user 123 the key is "123FIRST_MINE_SHOW".
    boolean mineShow = WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", false);

    // With no saved area and the guide not yet seen, the area hint is offered. A saved area marks
    // the guide as seen, so later hint calls for this user return early.
    if ((WstStringUtils.isBlank(selectAreaCode) || WstStringUtils.isBlank(selectAreaName)) && !mineShow) {
      showAreaPayHintDialog();
    } else {
      WstPreferencesUtils.setBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", true);
    }
  }

  @SuppressWarnings("unchecked")
  private void handleAreaPayList(WstRequestEvent event) {
    // A list request always closes the loading dialog, whether or not it returned data.
    if (requestDialog != null && requestDialog.isShowing()) {
      requestDialog.dismiss();
    }
    if (event.getData() != null) {
      // The cache contents are replaced by the new list.
      if (openedAreaList == null) {
        openedAreaList = new ArrayList<>();
      } else {
        openedAreaList.clear();
      }
      openedAreaList.addAll((List<MineAreaPayInfo>) event.getData());
      if (isClickAreaPay) {
        showAreaPayDialog();
      }
    } else {
      // A failed fetch drops the pending picker request, so a list arriving later without a click
      // does not open the picker.
      isClickAreaPay = false;
    }
  }

  private void handleRequestEnd(WstRequestEvent event) {
    // The pull-to-refresh spinner stops after 500 ms only when the data is Boolean true.
    if (event.getData() instanceof Boolean && (boolean) event.getData()) {
      binding.mineRefresh.finishRefresh(500);
    }
  }

  private void handleSocialSecurity(WstRequestEvent event) {
    if (requestDialog != null && requestDialog.isShowing()) {
      requestDialog.dismiss();
    }
    // A null result clears all three stored values, so showMineSecurity shows the dash placeholder
    // when unmasked.
    if (event.getData() == null) {
      BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
    } else {
      JsonObject jsonObject = (JsonObject) event.getData();
      String yb = "";
      String sb = "";
      String gjj = "";

      // A field is read only when it is present and primitive; a missing, JSON null or object
      // value leaves "".
      if (jsonObject.has("ybzhye") && jsonObject.get("ybzhye").isJsonPrimitive()) {
        yb = jsonObject.get("ybzhye").getAsString();
      }
      if (jsonObject.has("sbjcjs") && jsonObject.get("sbjcjs").isJsonPrimitive()) {
        sb = jsonObject.get("sbjcjs").getAsString();
      }
      if (jsonObject.has("gjjzhye") && jsonObject.get("gjjzhye").isJsonPrimitive()) {
        gjj = jsonObject.get("gjjzhye").getAsString();
      }
      BaseSaveInstance.getInstance().setSocialFoundString(yb, sb, gjj);
    }
    showMineSecurity();
  }

  private void handleMineBackground(WstRequestEvent event) {
    // A blank or null URL becomes "", and mine_head_bg is passed as both the placeholder and the
    // error image.
    String bgUrl = (String) event.getData();
    if (WstStringUtils.isBlank(bgUrl)) {
      bgUrl = "";
    }
    WstImageUtil.loadCrossFadeImage(activity, bgUrl, R.drawable.mine_head_bg, R.drawable.mine_head_bg, binding.mineBackground);
  }

  @SuppressWarnings("unchecked")
  private void handleWinputVerify(WstRequestEvent event) {
    // Only the two success codes open the input screen. Every other outcome flips isEyeClosed
    // back: 20218 shows showCheckDialog, and a null payload or a missing or non-primitive errCode
    // shows the network-error toast.
    if (event.getData() != null) {
      JsonObject jsonObject = (JsonObject) event.getData();
      if (!jsonObject.has("errCode") || !jsonObject.get("errCode").isJsonPrimitive()) {
        isEyeClosed = !isEyeClosed;
        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
        return;
      }

      String errCode = jsonObject.get("errCode").getAsString();
      if (WINPUT_SUCCESS_CODE_20000.equals(errCode) || WINPUT_SUCCESS_CODE_20214.equals(errCode)) {
        jumpWstWinput();
      } else if (WINPUT_NEED_UPDATE_CODE.equals(errCode)) {
        isEyeClosed = !isEyeClosed;
        showCheckDialog();
      } else {
        isEyeClosed = !isEyeClosed;
        WstToastUtil.showToast(activity, "网络异常，请稍后再试");
      }
    } else {
      isEyeClosed = !isEyeClosed;
      WstToastUtil.showToast(requireContext(), "网络异常，请稍后再试");
    }
  }

  private void handleAuthCode(WstRequestEvent event) {
    // A null code becomes "", so toWqt still runs and its dialog still appears.
    String authCode = event.getData() != null ? (String) event.getData() : "";
    toWqt(authCode);
  }

  private void handleFoundJump(WstRequestEvent event) {
    if (event.getData() != null) {
      JsonObject jsonObject = (JsonObject) event.getData();
      // Each block is stored as its raw JSON text via toString(); an absent key stores "".
      String yb = jsonObject.has("ybBsdtBmfwVo") ? jsonObject.get("ybBsdtBmfwVo").toString() : "";
      String sb = jsonObject.has("sbBsdtBmfwVo") ? jsonObject.get("sbBsdtBmfwVo").toString() : "";
      String gjj = jsonObject.has("gjjBsdtBmfwVo") ? jsonObject.get("gjjBsdtBmfwVo").toString() : "";
      BaseSaveInstance.getInstance().setSocialFoundInfo(yb, sb, gjj);
    } else {
      BaseSaveInstance.getInstance().setSocialFoundInfo("", "", "");
    }
  }

  private void handleGrowthScore(WstRequestEvent event) {
    if (event.getData() != null) {
      // The cast unboxes an Integer. For example, 2500000 is above SCORE_MAX and shows "100" with
      // moreScore visible, 850 shows "850", and 0 shows an empty text.
      int score = (int) event.getData();
      if (score == 0) {
        binding.scoreNum.setText("");
      } else {
        if (score > SCORE_MAX) {
          binding.scoreNum.setText("100");
          binding.moreScore.setVisibility(View.VISIBLE);
        } else {
          binding.scoreNum.setText(String.valueOf(score));
          binding.moreScore.setVisibility(View.GONE);
        }
      }
    } else {
      binding.scoreNum.setText("");
      binding.moreScore.setVisibility(View.GONE);
    }
  }

  private void handleUserInfo(WstRequestEvent event) {
    // Precondition: this code's data is a non-null UserInfo, because getHeadImgUrl is called on it
    // directly.
    UserInfo userInfo = (UserInfo) event.getData();
    userInfoString = gson.toJson(userInfo);
    String imageUrl = WstStringUtils.isNotBlank(userInfo.getHeadImgUrl()) ? userInfo.getHeadImgUrl() : "";
    WstImageUtil.displayImage(activity, imageUrl, R.drawable.def_head, binding.meHead);
    WstImageUtil.displayImage(activity, imageUrl, R.drawable.def_head, binding.userHead);
    // User type "1" takes the personal name and user level; any other type takes the organisation
    // name and certification level.
    boolean isPersonalUser = "1".equals(WstSpHandler.getUserType());
    String name = isPersonalUser ? WstSpHandler.getName() : WstSpHandler.getOrgName();
    binding.mineName.setText(name);
    binding.userName.setText(name);
    String levelName = isPersonalUser ? userInfo.getUserLevelName() : userInfo.getCertificationLevelName();
    if (WstStringUtils.isNotBlank(levelName)) {
      binding.mineCertifyTxt.setText(levelName);
      binding.userTypeIcon.setVisibility(View.VISIBLE);
    } else {
      binding.userTypeIcon.setVisibility(View.GONE);
      binding.mineCertifyTxt.setText("");
    }
  }

  private void handleQueryLock(WstRequestEvent event) {
    if (event.getData() != null) {
      JsonObject jsonObject = (JsonObject) event.getData();
      // The score wall shows only when myIntegralSwitch is exactly "ON" and judgePersonal(false)
      // passes. growthUrl keeps its previous value when myIntegralPath is absent.
      String growthStatus = jsonObject.has("myIntegralSwitch") ? jsonObject.get("myIntegralSwitch").getAsString() : "";
      if (jsonObject.has("myIntegralPath")) {
        growthUrl = jsonObject.get("myIntegralPath").getAsString();
      }
      if ("ON".equals(growthStatus) && viewModel.judgePersonal(false)) {
        binding.wallLayout.setVisibility(View.VISIBLE);
      } else {
        binding.wallLayout.setVisibility(View.GONE);
      }
    } else {
      binding.wallLayout.setVisibility(View.GONE);
    }
  }

  // ====================================================================
  // 静态UI展示 / 初始化
  // ====================================================================

  private void initInfo() {
    // Reads only stored login values, so it needs no network result; handleUserInfo later replaces
    // the level text and the avatar.
    if (WstSpHandler.isLogin()) {
      binding.mineLogin.setVisibility(View.VISIBLE);
      binding.mineLoginUn.setVisibility(View.GONE);
      binding.mineEyeLayout.setVisibility(View.VISIBLE);
      if (WstStringUtils.isNotBlank(WstSpHandler.getAuthName())) {
        binding.mineCertifyTxt.setText(WstSpHandler.getAuthName());
        binding.userTypeIcon.setVisibility(View.VISIBLE);
      } else {
        binding.mineCertifyTxt.setText("");
        binding.userTypeIcon.setVisibility(View.GONE);
      }
      String name = "1".equals(WstSpHandler.getUserType()) ? WstSpHandler.getName() : WstSpHandler.getOrgName();
      binding.mineName.setText(name);
      binding.userName.setText(name);
      WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.meHead);
      WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.userHead);
    } else {
      binding.mineEyeLayout.setVisibility(View.GONE);
      binding.mineLoginUn.setVisibility(View.VISIBLE);
      binding.mineLogin.setVisibility(View.GONE);
      WstImageUtil.displayImage(activity, "", R.drawable.def_head, binding.meHead);
      WstImageUtil.displayImage(activity, "", R.drawable.def_head, binding.userHead);
    }
  }

  private void showMineSecurity() {
    // setSecureFlag is passed true exactly while values are shown unmasked.
    SystemUtils.setSecureFlag(requireActivity(), !isEyeClosed);
    if (isEyeClosed) {
      binding.ybTv.setText("****");
      binding.sbTv.setText("****");
      binding.gjjTv.setText("****");
    } else {
      // Unmasked values come from BaseSaveInstance, and blank ones show a dash placeholder.
      String yb = BaseSaveInstance.getInstance().getYbString();
      binding.ybTv.setText(WstStringUtils.isNotBlank(yb) ? yb : "— — —");

      String sb = BaseSaveInstance.getInstance().getSbString();
      binding.sbTv.setText(WstStringUtils.isNotBlank(sb) ? sb : "— — —");

      String gjj = BaseSaveInstance.getInstance().getGjjString();
      binding.gjjTv.setText(WstStringUtils.isNotBlank(gjj) ? gjj : "— — —");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The host reference is dropped together with the view.
    activity = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The stored area name is read again on each resume, falling back to the default label when it
    // is blank.
    nowPageShow = true;
    String selectAreaName = BaseSaveInstance.getInstance().getSelectAreaName();
    binding.areaText.setText(WstStringUtils.isNotBlank(selectAreaName) ? selectAreaName : getString(R.string.area_pay));

    // Once the saved area is known, each resume re-offers the hint; showAreaPayHintDialog itself
    // skips users who have seen the guide.
    if (isRequestUserArea && viewModel.judgePersonal(false)) {
      showAreaPayHintDialog();
    }
    // A non-blank verifyGrade preference triggers one user-info reload and is then cleared, so it
    // acts as a one-shot signal.
    if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(requireContext(), "verifyGrade"))) {
      if (WstSpHandler.isLogin()) {
        viewModel.getWstUserInfo();
      }
      WstPreferencesUtils.setString(activity, "verifyGrade", "");
    }

    // The token is checked on every resume. The MPPush calls enable automatic badge clearing and
    // name the activity class used for the badge.
    viewModel.checkToken();
    MPPush.setBadgeAutoClearEnabled(requireContext(), true);
    MPPush.setBadgeActivityClassName(requireContext(), "com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity");
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the page always re-masks values, hides the refresh button and, through
    // showMineSecurity, clears the secure flag; showing them again needs another eye click.
    nowPageShow = false;
    isEyeClosed = true;
    binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
    binding.mineRefreshLayout.setVisibility(View.GONE);
    showMineSecurity();
  }

  @Override
  public void refreshData() {
    // After onDestroy has set isDestroy, the view-lifecycle bus observers are registered again
    // here.
    initInfo();
    if (isDestroy) {
      isDestroy = false;
      setupLiveEventBus();
    }
  }

  @Override
  public void noVisibleData() {
    // 不显示状态
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Flags the bus observers for re-registration and closes the guide popup, the loading dialog
    // and the area picker if they are showing.
    isDestroy = true;
    dismissDialogs();
  }

  // ====================================================================
  // Dialog / Popup / Activity 启动
  // ====================================================================

  private void showAreaPayDialog() {
    // The pending-click flag is cleared first, so a list that arrives later does not reopen the
    // picker by itself.
    isClickAreaPay = false;
    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
    String selectAreaName = BaseSaveInstance.getInstance().getSelectAreaName();
    if (openedAreaList == null || openedAreaList.isEmpty()) return;
    if (mineDictPopupWindow == null) {
      // The popup is built once with the first selection; later calls update it through
      // setSelectCity.
      mineDictPopupWindow = new MineDictPopupWindow(activity, selectAreaCode, selectAreaName);
    }
    // A picker already on screen is left as it is.
    if (mineDictPopupWindow.isShowing()) return;

    mineDictPopupWindow
        .setAreaList(openedAreaList)
        .setSelectCity(selectAreaCode, selectAreaName)
        .setDictClickListener(new MineDictPopupWindow.DictClickListener() {
          @Override
          public void cancelClick() {
            // Cancelling the picker moves on to the first-visit guide at hintDialogTop.
            showHintDialog(hintDialogTop);
          }

          @Override
          public void sureClick(String areaCode, String areaName) {
            String mineSelectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
            new WstBuriedHelper().wstStatistical(activity, "1022", areaCode);
            // Only a non-blank code that differs from the current one marks the guide as seen,
            // fetches the service info and values for that area and saves the choice. Picking the
            // current area again only updates the label and the stored pair.
            if (WstStringUtils.isNotBlank(areaCode) && !areaCode.equals(mineSelectAreaCode)) {
              if (!WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", false)) {
                WstPreferencesUtils.setBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", true);
              }
              if (requestDialog != null && !requestDialog.isShowing()) {
                requestDialog.show();
              }
              viewModel.getMineFoundJump(areaCode);
              viewModel.getMineSocialSecurity(areaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
              viewModel.saveMineAreaPay(areaCode);
            }
            if (WstStringUtils.isNotBlank(areaName)) {
              binding.areaText.setText(areaName);
            }
            // The stored pair is overwritten even when the code is unchanged or blank.
            BaseSaveInstance.getInstance().setMineSelectCity(areaCode, areaName);
          }
        })
        .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
  }

  private void dismissDialogs() {
    if (hintDialog != null && hintDialog.isShowing()) {
      hintDialog.dismiss();
    }
    if (requestDialog != null && requestDialog.isShowing()) {
      requestDialog.dismiss();
    }
    if (mineDictPopupWindow != null && mineDictPopupWindow.isShowing()) {
      mineDictPopupWindow.dismiss();
    }
  }

  private void showCheckDialog() {
    // The dialog cannot be cancelled. Confirm opens ChangeUserInfoActivity with the login token
    // and the last user-info JSON; cancel does nothing.
    new CommonDialog(activity)
        .setCancelAble(false)
        .setTitleText("温馨提示")
        .setContentText("请更新实名信息后，再进行网号认证")
        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
          @Override
          public void onOkClick(View v) {
            android.content.Intent intent = new android.content.Intent(activity, ChangeUserInfoActivity.class);
            intent.putExtra("token", WstSpHandler.getToken());
            intent.putExtra("userInfo", userInfoString);
            startActivity(intent);
          }

          @Override
          public void onCancelClick(View v) {
          }
        }, "取消", "去更新")
        .build();
  }

  private void showAreaPayHintDialog() {
    // Shown only to a signed-in user who has not seen the guide, while the page is on screen and
    // no copy is already open.
    boolean isFirstShow = WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", false);
    if ((!WstSpHandler.isLogin()) || isFirstShow || !nowPageShow || isAreaHintShowing) return;
    isAreaHintShowing = true;
    new CommonDialog(activity)
        .setCancelAble(false)
        .setTitleText("温馨提示")
        .setContentText("选择缴存地，查看您的医保、社保、公积金账户信息")
        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
          @Override
          public void onOkClick(View v) {
            // Confirm fetches the list with isClickAreaPay set, so handleAreaPayList opens the
            // picker.
            isAreaHintShowing = false;
            isClickAreaPay = true;
            if (requestDialog != null && !requestDialog.isShowing()) {
              requestDialog.show();
            }
            viewModel.getMineAreaPayList();
          }

          @Override
          public void onCancelClick(View v) {
            isAreaHintShowing = false;
            // Skipping moves on to the first-visit guide.
            showHintDialog(hintDialogTop);
          }
        }, "跳过", "去选择")
        .build();
  }

  private void showHintDialog(int top) {
    // The guide is built once, using the top value from the first call, and later calls reuse it.
    // Tapping it stores the per-user flag, so it is not offered again.
    boolean isFirstShow = WstPreferencesUtils.getBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", false);
    if (!isFirstShow) {
      if (hintDialog == null) {
        hintDialog = new FirstMinePopupWindow(activity, view -> {
          WstPreferencesUtils.setBoolean(activity, WstSpHandler.getUserId() + "FIRST_MINE_SHOW", true);
          hintDialog.dismiss();
        }, top);
      }
      if (!hintDialog.isShowing()) {
        hintDialog.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
      }
    }
  }

  private void showDialog() {
    new CommonFaceOrWauthDialog(requireActivity())
        .setCancelAble(false)
        .setThreeButtonClick(new CommonFaceOrWauthDialog.ThreeButtonClick() {
          @Override
          public void faceClick(View v) {
            startFaceAuth();
          }

          @Override
          public void onClose(View view) {
            isEyeClosed = !isEyeClosed;
          }

          @Override
          public void wauthClick(View v) {
            starWAuth();
          }

          @Override
          public void winputClick(View v) {
            if ("1".equals(WstSpHandler.getUserType())) {
              if (WstSpHandler.getPid()) {
                jumpWstWinput();
              } else {
                viewModel.sendResetReq();
              }
            } else {
              WstToastUtil.showToast(requireActivity(), "非身份证用户无法进行网号认证");
            }
          }
        })
        .show();
  }

  /**
   * The verification result comes back through winputActivityResultLauncher, set up in
   * setupActivityResultLauncher.
   */
  private void jumpWstWinput() {
    Intent intent = new Intent(requireContext(), WHInputActivity.class);
    intent.putExtra("type", "2");
    intent.putExtra("tag", "gold");
    winputActivityResultLauncher.launch(intent);
  }

  private void toWqt(String authCode) {
    // The map is serialised with Gson into a JSON object holding channel and authCode, then
    // URL-encoded as UTF-8 into the link's param query.
    Map<String, String> map = new HashMap<>();
    map.put("channel", "wst");
    map.put("authCode", authCode);

    // The dialog is created once and reconfigured on each call, so the listener set here captures
    // this call's map.
    if (commonDialog == null) commonDialog = new CommonDialog(requireContext());
    commonDialog
        .setCancelAble(false)
        .setTitleText("温馨提示")
        .setContentText("是否切换皖企通APP，体验更多企业服务")
        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
          @Override
          public void onCancelClick(View v) {
            commonDialog.dismiss();
          }

          @Override
          public void onOkClick(View v) {
            // startActivity throws when no app handles the link; the catch shows a toast and opens
            // a download page in a browser instead.
            try {
              Uri uri = Uri.parse("wqt://antelope.gov.wqt/jump?param=" + URLEncoder.encode(gson.toJson(map), "UTF-8"));
              startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
              WstToastUtil.showCenterToast(activity, "该应用未安装，请先下载安装");
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wqt.ahzwfw.gov.cn/wqt-activity-h5/antelope-download-wqt?type=")));
            }
            commonDialog.dismiss();
          }
        }, "取消", "前往皖企通")
        .build();
  }

  private void startFaceAuth() {
    // When the face period has lapsed or no token is stored, the stored token is cleared before a
    // new face check, so an old token is not reused. Otherwise the stored token goes straight to the
    // success path.
    if (!WstFaceHandler.facePeriod() || "".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
      BaseSaveInstance.getInstance().setMineAccessToken("");
      new WstFaceHandler(activity, "")
          .setServiceSource_YC(false)
          .setTimePeriod_YC(true)
          .startFace_YC(new WstFaceImp() {
            @Override
            public void onSuccess(String s, String s1, String s2) {
              // The first callback value is stored as the access token.
              onFaceAuthSuccess(s);
            }

            @Override
            public void onCancel(String s) {
              // Only an "off" cancel flips isEyeClosed back; other cancel values are ignored here.
              switch (s) {
                case "off":
                  isEyeClosed = !isEyeClosed;
                  break;
                default:
                  break;
              }
            }
          });
    } else {
      onFaceAuthSuccess(BaseSaveInstance.getInstance().getMineAccessToken());
    }
  }

  /**
   * Stores the token and fetches values when an area is selected and none are cached. It opens the
   * view before that request returns, and handleSocialSecurity redraws when the data lands.
   */
  private void onFaceAuthSuccess(String token) {
    BaseSaveInstance.getInstance().setMineAccessToken(token);
    String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
    if (WstStringUtils.isNotBlank(selectAreaCode) && !BaseSaveInstance.getInstance().haveSocialFoundString()) {
      if (requestDialog != null && !requestDialog.isShowing()) {
        requestDialog.show();
      }
      viewModel.getMineSocialSecurity(selectAreaCode, token, "");
    }
    isEyeClosed = false;
    isFaceCheck = true;
    binding.mineRefreshLayout.setVisibility(View.VISIBLE);
    binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
    WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
    showMineSecurity();
  }

  private void starWAuth() {
    new WstWauthHandler(activity).setWauthTag("gold").startWauth(new WstWauthImp() {
      @Override
      public void onSuccess(String s, String s1, String s2, String s3, String s4) {
        onFaceAuthSuccess(s);
      }

      @Override
      public void onCancel(String s) {
        switch (s) {
          case "off":
            isEyeClosed = !isEyeClosed;
            break;
          case "uninstall":
            new WstWauthHandler(activity, new WauthOtherImp() {
              @Override
              public void select() {
              }
            }).showConfirmDialog(getResources().getString(R.string.worning_no_wauth_not_login), "", "其他认证方式", "去下载APP");
            break;
          case "else":
            WstToastUtil.showCenterToast(activity, "授权失败，请重试");
            break;
          case "cancel":
            WstToastUtil.showCenterToast(activity, "已取消网络身份认证");
            break;
          default:
            break;
        }
      }
    });
  }

  private void startFaceSzkjAuth() {
    // A still-valid period with a stored token opens the drawer at once. Otherwise the token is
    // cleared and a face check with setShowPwd("1") must succeed first; a cancelled check does
    // nothing.
    if (WstFaceHandler.facePeriod() && !"".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
      LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(true, false));
    } else {
      BaseSaveInstance.getInstance().setMineAccessToken("");
      new WstFaceHandler(activity, "")
          .setShowPwd("1")
          .setServiceSource_YC(false)
          .setTimePeriod_YC(true)
          .startFace_YC(new WstFaceImp() {
            @Override
            public void onSuccess(String s, String s1, String s2) {
              BaseSaveInstance.getInstance().setMineAccessToken(s);
              LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(true, false));
            }

            @Override
            public void onCancel(String s) {
            }
          });
    }
  }

  /**
   * Uses whatever token is stored now; callers decide whether one is valid.
   */
  private void refreshSecurity(String selectAreaCode) {
    if (requestDialog != null && !requestDialog.isShowing()) {
      requestDialog.show();
    }
    viewModel.getMineSocialSecurity(selectAreaCode, BaseSaveInstance.getInstance().getMineAccessToken(), "");
  }

  // ====================================================================
  // 工具方法
  // ====================================================================

  private void jumpWstUrl(String url) {
    // The URL goes to CrossActivity under the "extra_url" extra.
    startActivity(new Intent(activity, CrossActivity.class).putExtra("extra_url", url));
  }

  private void getCardBindInfo() {
    // Reuses the instance built in setupRecyclerViews; the null branch applies only if this runs
    // before that.
    if (myCardDataLogic == null) {
      myCardDataLogic = HomeMyCardDataLogic.create(activity)
          .setDefaultData(mineFragmentLogic.initMyCardList());
    }
    myCardDataLogic.getDzkbInfo();
  }

  // ====================================================================
  // 初始化辅助方法
  // ====================================================================

  private void setupClickListeners() {
    binding.meInfo.setOnClickListener(this);
    binding.settingIcon.setOnClickListener(this);
    binding.settingRl.setOnClickListener(this);
    binding.spaceAllLayout.setOnClickListener(this);
    binding.mineEyeLayout.setOnClickListener(this);
    binding.ybLayout.setOnClickListener(this);
    binding.sbLayout.setOnClickListener(this);
    binding.gjjLayout.setOnClickListener(this);
    binding.areaLayout.setOnClickListener(this);
    binding.cardAllLayout.setOnClickListener(this);
    binding.wallRl.setOnClickListener(this);
    binding.scoreRl.setOnClickListener(this);
    binding.toWqt.setOnClickListener(this);
    binding.logoImg.setOnClickListener(this);
    binding.userHead.setOnClickListener(this);
    binding.settingIconHead.setOnClickListener(this);
    binding.settingTxt.setOnClickListener(this);
    binding.serviceScrollView.setOnScrollChangeListener(this);
    binding.serviceTitleLayout.setOnClickListener(this);
    binding.mineRefreshLayout.setOnClickListener(this);
  }

  private void setupRefreshLayout() {
    binding.mineRefresh.setEnableLoadMore(false);
    binding.mineRefresh.setHeaderInsetStart(10F);
    // Area-dependent data reloads only for signed-in users who pass judgePersonal; menus, the card
    // wallet and the token check reload for everyone. handleRequestEnd stops the spinner when it
    // receives true.
    binding.mineRefresh.setOnRefreshListener(refreshLayout -> {
      if (WstSpHandler.isLogin() && (viewModel.judgePersonal(false))) {
        String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
        refreshSecurity(selectAreaCode);
        viewModel.getMineAreaPayList();
        viewModel.getMineFoundJump(selectAreaCode);
        viewModel.getWstUserGrowth();
        viewModel.queryLock();
      }
      viewModel.getMineMenuList();
      getCardBindInfo();
      viewModel.checkToken();
    });
  }

  private void setupRecyclerViews() {
    // 电子卡包
    binding.cardRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    licenceAdapter = new HomeLicenceAdapter(new ArrayList<>());
    licenceAdapter.setNewData(mineFragmentLogic.initMyCardList());
    binding.cardRecycler.setHasFixedSize(true);
    binding.cardRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
        .setOrientation(LinearLayoutManager.HORIZONTAL)
        .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END).setColorRes(R.color.white).setSize(10F).build());
    binding.cardRecycler.setAdapter(licenceAdapter);
    // Replaces any instance from an earlier call, and getCardBindInfo then reuses this one.
    myCardDataLogic = HomeMyCardDataLogic.create(activity)
        .setDefaultData(mineFragmentLogic.initMyCardList());

    licenceAdapter.setOnItemClickListener((adapter, view1, position) -> {
      if (!ClickCountUtil.isFastClick()) {
        return;
      }
      LinenceBean linenceBean = (LinenceBean) adapter.getItem(position);
      if (linenceBean != null) {
        // The statistics code depends on whether the tapped item is the all-cards entry.
        new WstBuriedHelper().wstStatistical(activity, "全部卡包".equals(linenceBean.getName()) ? "1009" : "1008");
        if (WstSpHandler.isLogin()) {
          myCardDataLogic.doLicenceItemClick(position);
        } else {
          new WstLoginHandler(activity).startWstLogin("");
        }
      }
    });

    // 城市菜单
    binding.cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
    // With nested scrolling off, the lists move with the outer NestedScrollView instead of
    // scrolling on their own.
    binding.cityRecycler.setNestedScrollingEnabled(false);
    binding.cityRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
        .setOrientation(LinearLayoutManager.VERTICAL)
        .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
        .setColorRes(R.color.color_f6f6f6).setSize(1F).build());
    cityAdapter = new MineServiceAdapter(new ArrayList<>());
    binding.cityRecycler.setAdapter(cityAdapter);
    cityAdapter.setOnItemClickListener((adapter, view1, position) -> {
      if (!ClickCountUtil.isFastClick()) return;
      if (adapter.getItem(position) != null) {
        mineFragmentLogic.mineMenuClick(activity, (MineJumpInfo) adapter.getItem(position));
      }
    });

    // 系统设置
    binding.settingRecycler.setLayoutManager(new LinearLayoutManager(activity));
    binding.settingRecycler.setNestedScrollingEnabled(false);
    binding.settingRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
        .setOrientation(LinearLayoutManager.VERTICAL)
        .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
        .setColorRes(R.color.color_f6f6f6).setSize(1F).build());
    settingAdapter = new MineServiceAdapter(new ArrayList<>());
    binding.settingRecycler.setAdapter(settingAdapter);
    settingAdapter.setOnItemClickListener((adapter, view1, position) -> {
      if (adapter.getItem(position) != null) {
        mineFragmentLogic.mineMenuClick(activity, (MineJumpInfo) adapter.getItem(position));
      }
    });
  }

  private void setupActivityResultLauncher() {
    // Only RESULT_OK with a non-blank bizSeq is used. The eye opens, and values are requested with
    // bizSeq and "3" where other callers pass the access token and "".
    winputActivityResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
          if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String bizSeq = result.getData().getStringExtra("bizSeq");
            if (WstStringUtils.isNotBlank(bizSeq)) {
              String selectAreaCode = BaseSaveInstance.getInstance().getSelectAreaCode();
              if (requestDialog != null && !requestDialog.isShowing()) {
                requestDialog.show();
              }
              isEyeClosed = false;
              binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_open_eye));
              WstToastUtil.showToast(activity, "信息已明文显示，请注意保护您的个人信息");
              viewModel.getMineSocialSecurity(selectAreaCode, bizSeq, "3");
            }
          }
        });
  }

  private void observeViewModel() {
    // Bound to the view lifecycle owner; error() is empty, so nothing in the UI reacts to it.
    viewModel.getRequestEvent().observe(getViewLifecycleOwner(), new WstObserver<WstRequestEvent>() {
      @Override
      public void changed(WstRequestEvent o) {
        handleViewModelEvent(o);
      }

      @Override
      public void error(Exception value) {
      }
    });
  }

  private void setupLiveEventBus() {
    // 实名认证成功
    LiveEventBus.get(SecurityStatusEvent.class).observe(getViewLifecycleOwner(), event -> {
      // Only the status "success" updates the header, and it sets a fixed certification text.
      if ("success".equals(event.getSecurityStatus())) {
        binding.mineCertifyTxt.setText("五级认证");
        binding.userTypeIcon.setVisibility(View.VISIBLE);
      }
    });

    // 登录状态变化
    LiveEventBus.get(LoginStatusEvent.class).observe(getViewLifecycleOwner(), event -> {
      // Any login change re-masks values and clears the stored area. Signing in reloads per-user
      // data and passes the user id to the FinAppClient config; signing out clears the score, the
      // wall, the area label and the cached values.
      initInfo();
      isEyeClosed = true;
      binding.mineEye.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_close_eye));
      showMineSecurity();
      BaseSaveInstance.getInstance().setMineSelectCity("", "");

      if ("login_in".equals(event.getLoginStatus())) {
        viewModel.getMineAreaPay();
        viewModel.getWstUserGrowth();
        viewModel.queryLock();
        viewModel.saveDeviceId();
        getCardBindInfo();
        FinAppClient.INSTANCE.getFinAppConfig().setUserId(WstSpHandler.getUserId());
      } else if ("login_out".equals(event.getLoginStatus())) {
        binding.scoreNum.setText("");
        binding.wallLayout.setVisibility(View.GONE);
        binding.moreScore.setVisibility(View.GONE);
        binding.areaText.setText(R.string.area_pay);
        binding.userName.setText(R.string.login_in);
        BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
        BaseSaveInstance.getInstance().setSocialFoundInfo(null, null, null);
      }
    });
  }

  private void setupActivityLiveEventBus() {
    // Owned by the activity's lifecycle, so it outlives the view and is not registered again in
    // refreshData.
    LiveEventBus.get(SelectCityEvent.class).observe(requireActivity(), event -> {
      viewModel.showMineBackground();
      viewModel.getMineMenuList();
    });
  }

  // ====================================================================
  // ScrollView 滚动监听
  // ====================================================================

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // 标题浮动跟随：translationY = scrollY
    binding.serviceTitleLayout.setTranslationY(scrollY);

    // Scroll pixels are converted to dp: for example 150 dp shows the title, 50 dp hides it, and
    // 100 dp leaves it as it was.
    int dp = SystemUtils.px2dpHome(activity, scrollY);

    // 标题显示/隐藏
    if (dp > SCROLL_VISIBLE_THRESHOLD_DP) {
      binding.serviceTitleLayout.setVisibility(View.VISIBLE);
    } else if (dp < SCROLL_GONE_THRESHOLD_DP) {
      binding.serviceTitleLayout.setVisibility(View.GONE);
    }
  }

}
