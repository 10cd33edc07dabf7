/*
 * Shows each app permission as a row in a refreshable list. initData loads the rows from
 * SystemPermissionLogic.initPermissionList(), and checkPermission sets each row's isAuthorization
 * flag to "1" or "0" before pushing the list to the adapter. Pull-to-refresh runs checkPermission
 * again. Tapping a row opens PermissionDescribeActivity with its flag and name, and a RESULT_OK
 * reply closes this screen.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.AndPermission;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.logic.SystemPermissionLogic;
import com.iflytek.oshall.ahzwfw.data.model.SystemPermissionInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySystemPermissionBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.SystemPermissionAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统权限管理窗口
 */
public class SystemPermissionActivity extends MpaasBaseActivity implements View.OnClickListener {

    public ActivitySystemPermissionBinding binding;

    private Activity activity;

    /**
     * The same list instance is given to the adapter in initView and refilled in place by
     * initData, so the adapter and checkPermission always work on one shared list.
     */
    private List<SystemPermissionInfo> permissionList;
    private SystemPermissionAdapter permissionAdapter;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated by the system; in that case it
        // closes at once instead of restoring itself.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    public View getInflater() {
        binding = ActivitySystemPermissionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;

        // 标题
        binding.titleLayout.titleTv.setText(R.string.setting_permission);

        // 返回键
        binding.titleLayout.backLayout.setOnClickListener(this);

        // 权限列表
        binding.permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.permissionRecycler.setNestedScrollingEnabled(false);
        permissionList = new ArrayList<>();
        permissionAdapter = new SystemPermissionAdapter(permissionList, activity);
        binding.permissionRecycler.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // The size check skips a stale position, such as a tap that lands while the
                    // list is shorter than the adapter thinks.
                    if (permissionList != null && permissionList.size() > position) {
                        Intent intent = new Intent(activity, PermissionDescribeActivity.class);
                        intent.putExtra("isAuth", permissionList.get(position).getIsAuthorization());
                        intent.putExtra("permissionName", permissionList.get(position).getPermissionName());
                        // Request code 10037 is the only one onActivityResult acts on.
                        startActivityForResult(intent, 10037);
                    }
                }
            }
        });

        // 刷新布局
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rechecks the existing rows without reloading them from SystemPermissionLogic.
                checkPermission();

                // Stops the refresh indicator after a 500 ms delay; the check itself runs
                // synchronously before this call.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void initData() {
        //获取权限列表
        List<SystemPermissionInfo> temp_list = SystemPermissionLogic.initPermissionList();
        // initView has normally already created the list, so the clear branch is the usual path;
        // clearing keeps the adapter's reference valid.
        if (permissionList == null) {
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        permissionList.addAll(temp_list);
        //检查权限
        checkPermission();
    }

    //检查权限
    private void checkPermission() {
        //检查应用的权限
        int all_size = permissionList.size();
        //循环查看各权限的状态
        for (int i = 0; i < all_size; i++) {
            // Each entry is marked "1" when AndPermission.hasPermissions returns true for its permission, and "0"
            // otherwise.
            if (AndPermission.hasPermissions(activity, permissionList.get(i).getPermission())) {
                permissionList.get(i).setIsAuthorization("1");
            } else {
                permissionList.get(i).setIsAuthorization("0");
            }
        }
        //由于通知没有权限标识，需要额外的获取
        boolean isGrant = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!isGrant) {
            permissionList.get(5).setIsAuthorization("0");
        } else {
            permissionList.get(5).setIsAuthorization("1");
        }

        // Hands the updated list to the adapter so the rows redraw with their new flags.
        permissionAdapter.setNewData(permissionList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 10037 closes this screen; any other code or result
        // leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10037: {
                    finish();
                }
                break;
                default:
                    break;
            }
        }
    }

}
