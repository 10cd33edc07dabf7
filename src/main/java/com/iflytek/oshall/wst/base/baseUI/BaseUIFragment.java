package com.iflytek.oshall.wst.base.baseUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 描述：基础Fragment
 * <p>
 * Same contract as MpaasBaseFragment, without the mPaaS trackers: the root view from getLayoutId
 * is made once and reused when the view is recreated; initData runs at the first resume and
 * refreshData at every later one; noVisibleData runs on pause once initData has run.
 */
public abstract class BaseUIFragment extends Fragment {

    private View convertView;

    /**
     * 是否对用户可见
     */
    private boolean isVisible = false;

    /**
     * 标志位，视图是否已经被初始化
     */
    private boolean isInitView = false;

    /**
     * 标志位，是否第一次数据加载
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*复用已创建的视图*/
        if (null != convertView) {
            // A view can have only one parent, so the cached root is detached from its old
            // container before being returned again.
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (null != parent) {
                parent.removeView(convertView);
            }
        } else {
            convertView = getLayoutId();
            initView();
            isInitView = true;
            lazyLoadData();
        }
        return convertView;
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
        this.isVisible = true;
        lazyLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisible = false;
        // noVisibleData is skipped until initData has run once.
        if (!isFirstLoad) {
            noVisibleData();
        }
    }

    //懒加载
    private void lazyLoadData() {
        if (isVisible && isInitView) {
            if (isFirstLoad) {
                isFirstLoad = false;
                initData();
            } else {
                refreshData();
            }
        }
    }
}
