/*
 * Shows whether one permission, named in the launching intent, is granted, and links to the system
 * settings to change it. initData copies the list from SystemPermissionLogic and stamps each entry
 * with its current hasPermissions result, along with whether notifications are enabled. It then
 * fills the title, hint and image from the entry whose name matches the "permissionName" extra,
 * and picks the layout from the "isAuth" extra. onPause marks the page as hidden. The next
 * onResume compares every entry, and on the notification page the notification switch, against
 * those snapshots, and finishes with RESULT_OK if anything changed.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.ixdario.fido.sdk.AndPermission;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.logic.SystemPermissionLogic;
import com.iflytek.oshall.ahzwfw.data.model.SystemPermissionInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityPermissionDescribeBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDescribeActivity extends MpaasBaseActivity implements View.OnClickListener {
    public ActivityPermissionDescribeBinding binding;
    private Activity activity;
    private Intent intent;
    /**
     * Both come from intent extras; an isAuth of "0" selects the not-granted layout, and any other
     * value, null included, selects the granted one.
     */
    private String permissionName, isAuth;
    private List<SystemPermissionInfo> permissionList;
    /**
     * Set in onPause, so the comparison in onResume runs only on a return to the page, never on
     * the first show.
     */
    private boolean isInvisible = false;
    /**
     * Snapshot of the notification switch, compared in onResume on the notification page only.
     */
    private boolean isNotify = false;

    @Override
    public View getInflater() {
        binding = ActivityPermissionDescribeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        permissionList = new ArrayList<>();
        permissionList.addAll(SystemPermissionLogic.initPermissionList());
        // Taken before the intent is read, so the baseline exists even when the method returns
        // early.
        isNotify = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        intent = getIntent();
        if (intent != null) {
            permissionName = intent.getStringExtra("permissionName");
            isAuth = intent.getStringExtra("isAuth");
            // With a blank name the method stops here, leaving every isAuthorization unset; in
            // onResume an unset value matches neither "0" nor "1", so the loop never closes the
            // page.
            if (WstStringUtils.isBlank(permissionName)){
                return;
            }
            int len = permissionList.size();
            SystemPermissionInfo permission = null;
            for (int i = 0; i < len; i++) {
                // Each entry stores "1" or "0" from AndPermission.hasPermissions at open time. onResume compares against
                // these stored values.
                if (AndPermission.hasPermissions(activity, permissionList.get(i).getPermission())) {
                    permissionList.get(i).setIsAuthorization("1");
                } else {
                    permissionList.get(i).setIsAuthorization("0");
                }
                // When several entries share the name, the last one wins; when none matches,
                // permission stays null and only the two title texts are set.
                if (permissionName.equals(permissionList.get(i).getPermissionName())) {
                    permission = permissionList.get(i);
                }
            }
            binding.titleLayout.titleTv.setText(permissionName + "权限");
            binding.permissionTv.setText("管理" + permissionName + "权限");
            // The layout follows the isAuth extra passed by the caller, not the snapshot just
            // taken.
            if ("0".equals(isAuth)) {
                binding.authBtn.setVisibility(View.VISIBLE);
                binding.unauthLayout.setVisibility(View.GONE);
                if (permission != null) {
                    // The hint title resource is prefixed with "未" in this branch and with "已" in
                    // the granted branch below, and each branch shows its own image.
                    binding.permissionTitle.setText("未" + getResources().getText(permission.getPermissionHintTitle()));
                    binding.permissionContent.setText(permission.getPermissionHintContent());
                    binding.permissionImg.setImageResource(permission.getImgResourceUnauth());
                }
            } else {
                binding.authBtn.setVisibility(View.GONE);
                binding.unauthLayout.setVisibility(View.VISIBLE);
                if (permission != null) {
                    binding.permissionTitle.setText("已" + getResources().getText(permission.getPermissionHintTitle()));
                    binding.permissionContent.setText(permission.getPermissionHintContent());
                    binding.permissionImg.setImageResource(permission.getImgResourceAuth());
                }
            }
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.authBtn.setOnClickListener(this);
        binding.unauthLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.auth_btn:
            case R.id.unauth_layout:
                // The settings jump runs only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    // The page named "消息通知" opens the notification settings through
                    // PermissionJudgeUtil; every other permission opens the AndPermission runtime
                    // settings page.
                    if ("消息通知".equals(permissionName)) {
                        PermissionJudgeUtil permissionJudgeUtil = new PermissionJudgeUtil(activity);
                        permissionJudgeUtil.goNotifySetting();
                    } else {
                        jumpSettingPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void jumpSettingPage() {
        AndPermission.with(activity).runtime().setting().start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance recreated from saved state closes at once instead of rebuilding the page.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isInvisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so each return to the page runs the comparison exactly once.
        if (isInvisible) {
            isInvisible = false;
            // Close with a result when any permission state changed while the page was hidden
            for (SystemPermissionInfo info : permissionList) {
                // Any entry whose current AndPermission.hasPermissions result differs from the stored "1"/"0" closes the
                // page with RESULT_OK.
                boolean isGranted = AndPermission.hasPermissions(activity, info.getPermission());
                // Only a flip counts: granted with a stored "0", or not granted with a stored "1".
                if ((isGranted && "0".equals(info.getIsAuthorization())) || (!isGranted && "1".equals(info.getIsAuthorization()))) {
                    setResult(RESULT_OK);
                    finish();
                    // The first changed entry is enough to close the page, so the loop stops
                    // there.
                    break;
                }
            }
            // The notification switch is checked separately because the permission list snapshot
            // does not include it.
            if ("消息通知".equals(permissionName)) {
                boolean isNotify2 = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                if (isNotify != isNotify2) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }
}
