/*
 * Base fragment that builds its view once and reuses it across view recreation, reports page views
 * to mPaaS, and loads data lazily. onResume and onPause set visibility. lazyLoadData runs initData
 * on the first visible, initialized pass and refreshData on every later one. noVisibleData runs on
 * pause only after that first load.
 */
package com.iflytek.oshall.h5.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alipay.mobile.monitor.track.TrackPageConfig;
import com.mpaas.mas.adapter.api.MPTracker;

import java.util.Map;

public abstract class MpaasBaseFragment extends Fragment implements TrackPageConfig {

    private View convertView;

    /**
     * 是否对用户可见
     */
    private boolean isVisible;

    /**
     * 标志位，视图是否已经被初始化
     */
    private boolean isInitView;

    /**
     * 标志位，是否第一次数据加载
     */
    private boolean isFirstLoad;

    @Override
    public String getPageSpmId() {
        // The class name serves as the page id, so each subclass is reported separately.
        return this.getClass().getName();
    }
    @Override
    public boolean isTrackPage() {
        return true;
    }

    @Override
    public Map<String, String> getExtParam() {
        return null;
    }

    public MpaasBaseFragment() {
        isVisible = false;
        isInitView = false;
        isFirstLoad = true;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*复用已创建的视图*/
        if (null != convertView) {
            // A reused view may still be attached to the old container. It is detached first
            // because Android refuses to add a view that already has a parent.
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (null != parent) {
                parent.removeView(convertView);
            }
        } else {
            convertView = getLayoutId();
            initView();
            isInitView = true;
            // On the first pass onResume has not yet run, so isVisible is false and this call
            // normally loads nothing; initData waits for the first onResume.
            lazyLoadData();
        }
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 加载布局文件
     */
    public abstract View getLayoutId();


    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 刷新数据
     */
    public abstract void refreshData();

    /**
     * 不可见
     */

    public abstract void noVisibleData();

    @Override
    public void onResume() {
        super.onResume();
        /*设置每次都重新加载数据*/
        this.isVisible = true;
        // Example: the first resume calls initData, and the second and later resumes call
        // refreshData.
        lazyLoadData();
        MPTracker.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisible = false;
        // Before the first load, a pause skips noVisibleData.
        noVisibleLoad();
        MPTracker.onFragmentPause(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding does not touch isVisible, so showing or hiding alone triggers no load or refresh.
        super.onHiddenChanged(hidden);
        MPTracker.onFragmentHiddenChanged(this, hidden);
    }

    //懒加载
    private void lazyLoadData() {
        /*isInitView 用来判断布局是否被初始化*/
        if (isVisible && isInitView) {
            if (isFirstLoad) {
                initData();
                isFirstLoad = false;
            } else {
                refreshData();
            }
        }
    }

    private void noVisibleLoad() {
        if (!isFirstLoad) {
            noVisibleData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MPTracker.onFragmentDestroy(this);
    }
}
