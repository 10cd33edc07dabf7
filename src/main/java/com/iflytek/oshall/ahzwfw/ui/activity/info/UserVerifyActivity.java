/*
 * Shows the user's identity-verification status and lets the user raise it. Header details come
 * either from a JSON userInfo extra or from values held by WstSpHandler. One POST to the
 * certification-list endpoint then reports which methods are done, and its reply sets four boolean
 * flags that getList and initVerifyData turn into a verified list and an expandable unverified
 * list. Tapping an unverified entry starts face, bank-card, social-card or network-identity
 * verification; each path ends by setting its flag and rebuilding both lists, in handleMessage or
 * in onActivityResult. Network replies reach handleMessage through mHandler, keyed by request
 * code, and the current grade and name go back to the caller when the screen closes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.data.model.VerifyLevelInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUserVertifyNewBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.UserVerifyAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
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

/**
 * Implements Handler.Callback so that mHandler, built in initData with this activity as its
 * callback, delivers each WstRestClient reply to handleMessage.
 */
public class UserVerifyActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in getInflater. initView and initData dereference it, so they rely on getInflater having
     * run first.
     */
    public ActivityUserVertifyNewBinding binding;

    private Activity activity;
    private WstLoadingDialog mLoadingDialog;

    /**
     * 已认证
     */
    private UserVerifyAdapter verifyAdapter;
    /**
     * Rebuilt from scratch on each initVerifyData call. The click listener reads unVerifyList by
     * position, so it must stay the same list that unVerifyAdapter was given.
     */
    private List<VerifyLevelInfo> verifyList;
    /**
     * 未认证
     */
    private UserVerifyAdapter unVerifyAdapter;
    private List<VerifyLevelInfo> unVerifyList;

    private Intent intent;
    private String userInfoString;
    private String token;
    private String verifyGrade;
    private String verifyName;

    private String credentType;

    /**
     * Completion flags for the four optional methods. They start false and are only ever set to
     * true, from the list reply, a verification result or an activity result. They are read only
     * through getList, so a change shows after the next initVerifyData.
     */
    private boolean faceFlag = false;
    private boolean yhFlag = false;
    private boolean sbFlag = false;
    private boolean wauthFlag = false;

    /**
     * Created in initData with this activity as its callback. Each request passes it with a code
     * (4180, 4163, 4164 or 4311), and handleMessage switches on that code.
     */
    private Handler mHandler;
    //认证流水号
    private String bizId;

    @Override
    public View getInflater() {
        binding = ActivityUserVertifyNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Kept as the Context for intents, dialogs, toasts and image loading, including inside
        // anonymous listeners, where this would refer to the listener.
        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.openTxt.setOnClickListener(this);
        binding.proveLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.identification);
    }

    @Override
    public void initData() {

        // The handler and dialog must exist before getUserVerifyList runs, because that method
        // shows the dialog and hands mHandler to the request.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);

        intent = getIntent();
        // A userInfo extra selects the JSON path, with the token taken from the same intent;
        // otherwise the header data and token come from WstSpHandler. Either way the list request
        // is sent before the adapters below are created, and the reply handler calls setNewData on
        // them in initVerifyData.
        if (intent != null && intent.getStringExtra("userInfo") != null) {
            userInfoString = intent.getStringExtra("userInfo");
            token = intent.getStringExtra("token");

            changeShowPage(userInfoString);
            getUserVerifyList(token);
        } else {

            token = WstSpHandler.getToken();
            showInfoData();
            getUserVerifyList(token);
        }

        binding.vertifyRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.vertifyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_f6f6f6)
                .setSize(1.0F)
                .build());
        // Both adapters start empty; initVerifyData later replaces their data through setNewData.
        verifyAdapter = new UserVerifyAdapter(new ArrayList<>());
        binding.vertifyRecycler.setAdapter(verifyAdapter);

        binding.novertifyRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.novertifyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_f6f6f6)
                .setSize(1.0F)
                .build());
        unVerifyAdapter = new UserVerifyAdapter(new ArrayList<>());
        binding.novertifyRecycler.setAdapter(unVerifyAdapter);
        // Only the unverified list reacts to taps; the verified adapter gets no listener.
        unVerifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // 解决重复点击问题
                if (ClickCountUtil.isFastClick()) {
                    // The position indexes unVerifyList, which holds the same entries given to
                    // unVerifyAdapter. Face and network identity run here and report through
                    // handleMessage. Bank and social card open their own screen with request code
                    // 10020, which onActivityResult handles. idType has no case, and getList
                    // always marks it shown, so it never appears in this list.
                    VerifyLevelInfo info = unVerifyList.get(position);
                    switch (info.getType()) {
                        case "faceType":

                            getFaceVerify();
                            break;
                        case "yhType":
                            intent = new Intent(activity, BankCardVerifyActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("verifyNum", "true");
                            startActivityForResult(intent, 10020);
                            break;
                        case "sbType":
                            intent = new Intent(activity, SocialCardVerifyActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("verifyNum", "true");
                            startActivityForResult(intent, 10020);
                            break;
                        case "wauthType":
                            starWAuth();
                            break;
                    }
                }
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_layout:
                intent = new Intent();
                intent.putExtra("verifyGrade", verifyGrade);
                intent.putExtra("verifyName", verifyName);
                // The caller receives the possibly updated grade and name on both the title back
                // button and the hardware back key.
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
            case R.id.open_txt:
                // 解决重复点击问题
                if (ClickCountUtil.isFastClick()) {
                    // The button's own label is the toggle state. The expand label opens the
                    // unverified panel and switches to the collapse label; any other text hides
                    // the panel again.
                    if ("展开".equals(binding.openTxt.getText().toString())) {

                        binding.openTxt.setText("收起");
                        binding.unverifyLayout.setVisibility(View.VISIBLE);
                    } else {

                        binding.openTxt.setText("展开");
                        binding.unverifyLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.prove_layout:
                // 解决重复点击问题
                if (ClickCountUtil.isFastClick()) {

                    // Request code 10058 comes back to onActivityResult, which promotes the
                    // displayed grade when the safe-password screen reports success.
                    intent = new Intent(activity, SafePwdChoseActivity.class);
                    startActivityForResult(intent, 10058);
                }
                break;
        }
    }

    /**
     * 点击手机自带返回按钮，回到上一页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title back button, so both exits return the same verifyGrade and verifyName.
        // Returning false after finish means super.onKeyDown is not called for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("verifyGrade", verifyGrade);
            intent.putExtra("verifyName", verifyName);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Splits the five entries from getList by isShow, using the current flags. Example: faceFlag
     * and yhFlag true, the others false, puts identity, face and bank card in the verified list
     * and social card and network identity in the unverified one. If all four flags are true, the
     * unverified list is empty and its header and panel are hidden.
     */
    private void initVerifyData() {
        verifyList = new ArrayList<>();
        unVerifyList = new ArrayList<>();
        List<VerifyLevelInfo> list = getList(faceFlag, yhFlag, sbFlag, wauthFlag);
        for (VerifyLevelInfo info : list) {
            if (info.isShow()) {
                verifyList.add(info);
            } else {
                unVerifyList.add(info);
            }
        }

        verifyAdapter.setNewData(verifyList);
        unVerifyAdapter.setNewData(unVerifyList);
        if (verifyList.size() == 0) {
            binding.vertifyEmpty.setVisibility(View.VISIBLE);
            binding.vertifyRecycler.setVisibility(View.GONE);
        } else {
            binding.vertifyEmpty.setVisibility(View.GONE);
            binding.vertifyRecycler.setVisibility(View.VISIBLE);
        }
        if (unVerifyList.size() == 0) {
            binding.unverifyRl.setVisibility(View.GONE);
            binding.unverifyLayout.setVisibility(View.GONE);
        } else {
            binding.unverifyRl.setVisibility(View.VISIBLE);
        }
        //已达五级认证且设置过密码组件时隐藏去提升，否则显示
        if (WstStringUtils.isNotBlank(verifyGrade)
                && verifyGrade.equals("RC05") && WstSpHandler.hasKeySafePwd())
        {
            // Reached only when verifyGrade is the non-blank value RC05 and hasKeySafePwd reports
            // a stored password. This check runs after showInfoData's RC05-only check and so has
            // the last word. It is also the only place the JSON path sets this layout.
            binding.proveLayout.setVisibility(View.GONE);
        } else {
            binding.proveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from values stored in WstSpHandler when no userInfo extra was passed.
     * verifyGrade and verifyName are assigned only when a level exists; otherwise they stay null
     * and are returned as null on exit. Name and ID number are masked through hideString, and a
     * blank photo falls back to the default head drawable.
     */
    private void showInfoData() {
        if (WstStringUtils.isNotBlank(WstSpHandler.getUserPhoto())) {
            WstImageUtil.displayImage(activity, WstSpHandler.getUserPhoto(), R.drawable.def_head, binding.userHead);
        } else {
            WstImageUtil.displayImage(activity, "", R.drawable.def_head, binding.userHead);
        }
        if (WstStringUtils.isNotBlank(WstSpHandler.getNationUserLevel())) {
            binding.identityLayout.setVisibility(View.VISIBLE);
            String verName = "";
            if (WstStringUtils.isNotBlank(WstSpHandler.getNationUserLevelName())) {
                verName = WstSpHandler.getNationUserLevelName();
            }
            verifyGrade = WstSpHandler.getNationUserLevel();
            verifyName = WstSpHandler.getNationUserLevelName();

            binding.identityGrade.setText(verName);
            binding.identityIcon.setVisibility(WstStringUtils.isNotBlank(verName) ? View.VISIBLE : View.GONE);

            // equals cannot meet null here, since getNationUserLevel was checked non-blank just
            // above. initVerifyData later re-evaluates this visibility with the safe-password
            // condition added.
            if (verifyGrade.equals("RC05")) {
                binding.proveLayout.setVisibility(View.GONE);
            } else {
                binding.proveLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.identityLayout.setVisibility(View.GONE);
        }

        if (WstStringUtils.isNotBlank(WstSpHandler.getName())) {
            binding.name.setText(WstStringUtils.hideString(WstSpHandler.getName(), 0, 1));
        } else {
            binding.name.setText("");
        }
        if (WstStringUtils.isNotBlank(WstSpHandler.getUserSfzh())) {
            binding.card.setText(WstStringUtils.hideString(WstSpHandler.getUserSfzh(), 1, 1));
        } else {
            binding.card.setText("");
        }
        if (WstStringUtils.isNotBlank(WstSpHandler.getCardType())) {
            credentType = WstSpHandler.getCardType();
        }
    }

    /**
     * Applies the same header logic as showInfoData, but fed by the userInfo JSON parsed into
     * UserInfo with Gson. Blank input does nothing. A parse failure is caught and only printed,
     * leaving the header as the layout defines it. Unlike showInfoData, it never sets proveLayout
     * and leaves that to initVerifyData.
     */
    private void changeShowPage(String info) {
        if (WstStringUtils.isNotBlank(info)) {
            try {
                Gson gson = new Gson();
                UserInfo mInfoString = gson.fromJson(info, UserInfo.class);
                if (mInfoString != null) {

                    if (WstStringUtils.isNotBlank(mInfoString.getHeadImgUrl())) {
                        WstImageUtil.displayImage(activity, mInfoString.getHeadImgUrl(), R.drawable.def_head, binding.userHead);
                    } else {
                        WstImageUtil.displayImage(activity, "", R.drawable.def_head, binding.userHead);
                    }
                    if (WstStringUtils.isNotBlank(mInfoString.getUserLevel())) {
                        binding.identityLayout.setVisibility(View.VISIBLE);
                        String name = "";
                        if (WstStringUtils.isNotBlank(mInfoString.getUserLevelName())) {
                            name = mInfoString.getUserLevelName();
                        }
                        verifyGrade = mInfoString.getUserLevel();
                        verifyName = mInfoString.getUserLevelName();
                        binding.identityGrade.setText(name);
                        binding.identityIcon.setVisibility(WstStringUtils.isNotBlank(name) ? View.VISIBLE : View.GONE);
                    } else {
                        binding.identityLayout.setVisibility(View.GONE);
                    }
                    if (WstStringUtils.isNotBlank(mInfoString.getName())) {
                        binding.name.setText(WstStringUtils.hideString(mInfoString.getName(), 0, 1));
                    } else {
                        binding.name.setText("");
                    }
                    if (WstStringUtils.isNotBlank(mInfoString.getCredentNo())) {
                        binding.card.setText(WstStringUtils.hideString(mInfoString.getCredentNo(), 1, 1));
                    } else {
                        binding.card.setText("");
                    }
                    if (WstStringUtils.isNotBlank(mInfoString.getCredentType())) {
                        credentType = mInfoString.getCredentType();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and the extras decide what happens here; resultCode is not checked. For
        // 10019, handleMessage already set faceFlag or wauthFlag before launching
        // VerifySuccessActivity, so only a rebuild is needed. For 10020, the card screen's
        // returned extra sets the matching flag; a null intent or any other value changes nothing.
        if (requestCode == 10019) {
            initVerifyData();
        } else if (requestCode == 10020) {
            if (data != null) {
                if ("true".equals(data.getStringExtra("bandCard"))) {
                    yhFlag = true;
                    initVerifyData();
                } else if ("true".equals(data.getStringExtra("socialCard"))) {
                    sbFlag = true;
                    initVerifyData();
                }
            }
        }else if (requestCode == 10058){
            if (data != null) {
                if ("success".equals(data.getStringExtra("setSafePwd"))) {

                    // A successful safe-password setup promotes the page to RC05 locally, with no
                    // new server request, and stores the string 1 under verifyGrade in
                    // WstPreferencesUtils. initVerifyData then hides proveLayout only if
                    // hasKeySafePwd also reports a stored password.
                    binding.identityGrade.setText("五级认证");
                    binding.identityIcon.setVisibility(View.VISIBLE);
                    this.verifyGrade = "RC05";
                    this.verifyName = "五级认证";
                    WstPreferencesUtils.setString(activity,"verifyGrade","1");
                    //重新给界面赋值
                    initVerifyData();

                }

            }

        }
    }

    /**
     * Builds the five verification entries in a fixed order, with index 0 to 4. The identity entry
     * is always shown; each other entry takes its visibility from the matching flag, which
     * initVerifyData uses to place it.
     */
    private List<VerifyLevelInfo> getList(boolean faceFlag, boolean yhFlag, boolean sbFlag, boolean wauthFlag) {
        List<VerifyLevelInfo> list = new ArrayList<>();
        VerifyLevelInfo info = null;

        info = new VerifyLevelInfo();
        info.setTitle("身份认证");
        info.setDescribe("通过填写身份证信息进行认证");
        info.setIconRes(R.drawable.id_icon);
        info.setIndex(0);
        info.setShow(true);
        info.setType("idType");
        list.add(info);


        info = new VerifyLevelInfo();
        info.setTitle("人脸认证");
        info.setDescribe("通过人脸识别认证");
        info.setIconRes(R.drawable.face_icon);
        info.setIndex(1);
        info.setShow(faceFlag);
        info.setType("faceType");
        list.add(info);

        info = new VerifyLevelInfo();
        info.setTitle("银行卡认证");
        info.setDescribe("通过银行卡进行别认证");
        info.setIconRes(R.drawable.yh_icon);
        info.setIndex(2);
        info.setShow(yhFlag);
        info.setType("yhType");
        list.add(info);

        info = new VerifyLevelInfo();
        info.setTitle("社保卡认证");
        info.setDescribe("通过社保卡进行别认证");
        info.setIconRes(R.drawable.sb_login);
        info.setIndex(3);
        info.setShow(sbFlag);
        info.setType("sbType");
        list.add(info);

        info = new VerifyLevelInfo();
        info.setTitle("国家网络身份认证");
        info.setDescribe("通过国家网络身份认证APP进行认证");
        info.setIconRes(R.drawable.wauth_circle);
        info.setIndex(4);
        info.setShow(wauthFlag);
        info.setType("wauthType");
        list.add(info);

        return list;
    }

    /**
     * Posts the token to the certification-list endpoint, and the reply arrives in handleMessage
     * as what 4180. The loading dialog is shown only if it is not already up and the activity is
     * not finishing.
     */
    private void getUserVerifyList(String token) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        WstRestClient.getInstance().apiRequest("/v2/user/perCertificationList", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4180);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs before any case, so the dialog opened by whichever request produced this reply is
        // closed first.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // msg.obj is cast to SoapResult. Each case checks it and its JSON for null before reading
        // fields.
        SoapResult mSoapResult = (SoapResult) msg.obj;
        JsonObject obj;
        switch (msg.what) {
            case 4180:
                // A reply with errCode 200 and a data array sets flags and breaks with no toast. A
                // 200 reply whose data is missing or not an array, or a reply without a usable
                // errCode, falls through to the generic network toast. Any other errCode shows
                // errMsg when it is present, and otherwise the generic toast.
                if (mSoapResult != null && mSoapResult.getResultJson() != null) {
                    obj = mSoapResult.getResultJson();
                    if (obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive() ) {
                        if ("200".equals(obj.get("errCode").getAsString())) {
                            if (obj.get("data") != null && obj.get("data").isJsonArray()) {
                                JsonArray array = obj.get("data").getAsJsonArray();
                                int size = array.size();
                                // An empty data array breaks with no toast and no rebuild, so both
                                // adapters keep the empty data they were created with.
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        if (array.get(i).isJsonObject()) {
                                            JsonObject temp = array.get(i).getAsJsonObject();
                                            if (temp.get("type") != null && temp.get("type").isJsonPrimitive()) {
                                                // Each element's type string sets at most one flag,
                                                // and unmatched types are ignored. Example: data
                                                // holding types 16 and 13 sets faceFlag and sbFlag,
                                                // and the rebuild then lists face and social card as
                                                // verified.
                                                if ("16".equals(temp.get("type").getAsString())) {
                                                    faceFlag = true;
                                                } else if ("9".equals(temp.get("type").getAsString())) {
                                                    yhFlag = true;
                                                } else if ("13".equals(temp.get("type").getAsString())) {
                                                    sbFlag = true;
                                                } else if ("19".equals(temp.get("type").getAsString())) {
                                                    wauthFlag = true;
                                                }
                                            }
                                        }
                                    }
                                    initVerifyData();
                                }
                                break;
                            }
                        } else if (obj.get("errMsg") != null && obj.get("errMsg").isJsonPrimitive() ) {
                            WstToastUtil.showCenterToast(activity, obj.get("errMsg").getAsString());
                            break;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            case 4163:
                if (mSoapResult != null && mSoapResult.getResultJson() != null) {
                    obj = mSoapResult.getResultJson();
                    // Face verification starts only when errCode is 200 and data carries both a
                    // non-blank fvtoken and a non-blank key. Anything else ends in the failure
                    // toast.
                    if (obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive() && "200".equals(obj.get("errCode").getAsString())) {
                        if (obj.get("data") != null && obj.get("data").isJsonObject()) {
                            JsonObject data = obj.get("data").getAsJsonObject();
                            String fvtoken = "";
                            String key = "";
                            if (data.get("fvtoken") != null && data.get("fvtoken").isJsonPrimitive()) {
                                fvtoken = data.get("fvtoken").getAsString();
                            }
                            if (data.get("key") != null && data.get("key").isJsonPrimitive()) {
                                key = data.get("key").getAsString();
                            }
                            if (WstStringUtils.isNotBlank(fvtoken) && WstStringUtils.isNotBlank(key)) {
                                // Hands fvtoken and key to WstFaceHandler. Its onSuccess authId
                                // goes on to faceVerifyResult, which produces the 4164 reply.
                                // onCancel does nothing, so a cancelled scan leaves the page
                                // unchanged.
                                new WstFaceHandler(activity, "")
                                        .setFaceInfo_YC(fvtoken, key)
                                        .setServiceSource_YC(false)
                                        .startFace_YC(new WstFaceImp() {
                                            @Override
                                            public void onSuccess(String authId, String data, String useContent) {
                                                faceVerifyResult(authId);
                                            }

                                            @Override
                                            public void onCancel(String msg) {

                                            }
                                        });
                                // Returning here skips the failure toast below.
                                return false;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            case 4164:
                if (mSoapResult != null && mSoapResult.getResultJson() != null) {
                    obj = mSoapResult.getResultJson();
                    if (obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive() && "200".equals(obj.get("errCode").getAsString())) {
                        // The flag is set before VerifySuccessActivity opens. Its request code
                        // 10019 makes onActivityResult rebuild the lists when that screen returns.
                        faceFlag = true;
                        Intent intent = new Intent(activity, VerifySuccessActivity.class);
                        intent.putExtra("verifyNum", "true");
                        startActivityForResult(intent, 10019);
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            case 4311:
                if (mSoapResult != null && mSoapResult.getResultJson() != null) {
                    obj = mSoapResult.getResultJson();
                    if (obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive() && "200".equals(obj.get("errCode").getAsString())) {
                        // Same pattern as the face result, for the network-identity promotion
                        // reply.
                        wauthFlag = true;
                        Intent intent = new Intent(activity, VerifySuccessActivity.class);
                        intent.putExtra("verifyNum", "true");
                        startActivityForResult(intent, 10019);
                        return false;
                    }
                }
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
        }
        return false;
    }

    /**
     * First face step: asks the server for the face token and key, answered as what 4163. bizId is
     * sent exactly as it stands in the field.
     */
    private void getFaceVerify() {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("businessType", "1");
        params.put("bizId", bizId);
        WstRestClient.getInstance().apiRequest("/v2/user/wstFaceCertificate", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4163);
    }

    /**
     * Second face step: sends the authId from the face SDK together with the same token,
     * businessType and bizId, answered as what 4164.
     */
    private void faceVerifyResult(String authId) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("businessType", "1");
        params.put("bizId", bizId);
        params.put("authId", authId);

        WstRestClient.getInstance().apiRequest("/v2/user/getFaceCertificateState", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4164);
    }

    /**
     * Starts the network-identity flow with the tag level. On success, the first callback argument
     * is passed to wAuthVerifyResult as the accessToken. onCancel shows a toast for else and
     * cancel and a download prompt for uninstall, whose select callback does nothing; any other
     * message is ignored.
     */
    private void starWAuth() {

        WstWauthHandler wauthHandler = new WstWauthHandler(activity);
        wauthHandler.setWauthTag("level");
        wauthHandler.startWauth(new WstWauthImp() {
            @Override
            public void onSuccess(String mobile, String userDataJwt, String bindCardToken, String name, String credentType) {
                //拿到accessToken去提升
                wAuthVerifyResult(mobile);
            }

            @Override
            public void onCancel(String msg) {

                switch (msg) {
                    case "else":

                        WstToastUtil.showCenterToast(activity,"授权失败，请重试");
                        break;
                    case "cancel":

                        WstToastUtil.showCenterToast(activity,"已取消网络身份认证");
                        break;

                    case "uninstall":

                        WstWauthHandler wstWauthHandler = new WstWauthHandler(activity, new WauthOtherImp() {
                            @Override
                            public void select() {
                            }
                        });
                        wstWauthHandler.showConfirmDialog(getResources().getString(R.string.worning_no_wauth_not_login),"","取消","去下载APP");

                        break;
                }

            }
        });
    }

    /**
     * Posts the token and the value from starWAuth to the promotion endpoint. The reply arrives as
     * what 4311, and on errCode 200 it sets wauthFlag.
     */
    private void wAuthVerifyResult(String accessToken) {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);

        WstRestClient.getInstance().apiRequest("/v2/user/promoteAuthLevel", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4311);
    }
}
