/*
 * Shows the "Mine" page in guest mode: a logged-out header, a horizontal strip of default cards
 * and a settings entry. Most taps, including any card item, open the privacy agreement screen
 * through a result launcher. When that screen returns OK with flag "true", the callback broadcasts
 * the privacy consent and asks the host TouristActivity to start home. initView must run before
 * initData, because initInfo draws with the activity that initView assigns.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.tourist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.logic.HomeMyCardDataLogic;
import com.iflytek.oshall.ahzwfw.core.logic.MineFragmentLogic;
import com.iflytek.oshall.ahzwfw.databinding.FragmentMineBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeLicenceAdapter;
import com.iflytek.oshall.wst.base.baseUI.BaseUIFragment;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.ArrayList;

/**
 * @Description: 我的
 */
public class TouristMineFragment extends BaseUIFragment implements View.OnClickListener {

    public FragmentMineBinding binding;

    /**
     * Drives the horizontal card strip; it only ever holds the default list from
     * mineFragmentLogic.initMyCardList().
     */
    private HomeLicenceAdapter licenceAdapter;

    private MineFragmentLogic mineFragmentLogic;

    /**
     * Built from the host activity and seeded with a second, separate call to initMyCardList().
     */
    private HomeMyCardDataLogic myCardDataLogic;

    private TouristActivity activity;
    /**
     * Opens the privacy agreement screen; its result decides whether the app leaves guest mode.
     */
    private ActivityResultLauncher<Intent> someActivityResultLauncher;



    @Override
    public View getLayoutId() {
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initData() {
        initInfo();
    }

    @Override
    public void initView() {
        // Requires the host to be a TouristActivity; onActivityResult later calls its startHome().
        activity = ((TouristActivity) getActivity());
        mineFragmentLogic = new MineFragmentLogic();
        binding.meInfo.setOnClickListener(this);
        binding.settingIcon.setOnClickListener(this);
        binding.spaceAllLayout.setOnClickListener(this);
        binding.mineEyeLayout.setOnClickListener(this);
        binding.ybLayout.setOnClickListener(this);
        binding.sbLayout.setOnClickListener(this);
        binding.gjjLayout.setOnClickListener(this);
        binding.areaLayout.setOnClickListener(this);
        binding.cardAllLayout.setOnClickListener(this);
        binding.wallRl.setOnClickListener(this);
        binding.logoImg.setOnClickListener(this);

        binding.cardRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        licenceAdapter = new HomeLicenceAdapter(new ArrayList<>());
        // The strip's size does not change with its contents, so RecyclerView can skip
        // re-measuring it.
        binding.cardRecycler.setHasFixedSize(true);
        // Puts a 10-size white divider between items and after the last one.
        binding.cardRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.white)
                .setSize(10f)
                .build());
        licenceAdapter.setNewData(mineFragmentLogic.initMyCardList());
        binding.cardRecycler.setAdapter(licenceAdapter);
        myCardDataLogic = HomeMyCardDataLogic.create(activity).setDefaultData(
                mineFragmentLogic.initMyCardList());
        // Any card, at any position, leads to the privacy screen.
        licenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPrivacy();
            }
        });
        // Registered during initView because a launcher cannot be registered once the fragment has
        // started.
        activityForResult();
    }

    /**
     * Forces the logged-out look: the eye toggle and the default section are hidden, and the login
     * prompt shows instead of user details.
     */
    private void initInfo() {
        binding.mineEyeLayout.setVisibility(View.GONE);
        binding.mineLoginUn.setVisibility(View.VISIBLE);
        binding.mineLogin.setVisibility(View.GONE);
        // Given no image address; R.drawable.def_head is the default image.
        WstImageUtil.displayImage(activity,
                "",
                R.drawable.def_head,
                binding.meHead);
        binding.mineDefault.setVisibility(View.GONE);

    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // mine_eye_layout and wall_rl also get this listener, but they have no case here, so taps
        // on them fall to default and do nothing.
        switch (v.getId()) {
            case R.id.me_info:
            case R.id.space_all_layout:
            case R.id.yb_layout:
            case R.id.sb_layout:
            case R.id.gjj_layout:
            case R.id.area_layout:
            case R.id.card_all_layout: //卡券
                // Every listed area does the same thing: open the privacy screen, gated by
                // ClickCountUtil.isFastClick().
                if (ClickCountUtil.isFastClick()) {
                    toPrivacy();
                }
                break;
            case R.id.logo_img: //备案信息
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new  Intent(activity, TouristWebActivity.class);
                    // TouristWebActivity reads the page to load from the "extra_url" extra.
                    intent.putExtra("extra_url","https://beian.miit.gov.cn/#/home");
                    startActivity(intent);
                }

                break;
            case R.id.setting_icon: //设置
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, TouristSettingActivity.class);
                    // Started without the launcher, so any result from settings is not read here.
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void activityForResult() {
        //注册一个启动窗口和接收返回值的对象
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Needs RESULT_OK plus a "flag" extra equal to "true"; any other outcome
                        // leaves the user in guest mode.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                String flag = intent.getStringExtra("flag");
                                if ("true".equals(flag)) {
                                    // The consent broadcast is sent before the host switches to
                                    // home.
                                    QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(getContext());
                                    activity.startHome();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Goes through the launcher rather than startActivity so the consent result comes back to
     * onActivityResult.
     */
    private void toPrivacy() {
        Intent intent = new  Intent(getContext(), PrivacyAgreementDialog.class);
        someActivityResultLauncher.launch(intent);
    }
}
