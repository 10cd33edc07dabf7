/*
 * Keeps a list of live activities and closes them on request. Entries are added in
 * onActivityCreated and removed in onActivityDestroyed, so only activities created after
 * registration are tracked. Every read and write of the list is synchronized on the instance. The
 * finishing methods loop over a copy, so destroy callbacks that remove entries cannot disturb the
 * loop.
 */
package com.iflytek.oshall.wst.base.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Activity栈管理
 * <p>
 * The stack is kept from the application's activity lifecycle callbacks, so it holds every
 * activity of the app whatever its base class: the Application registers the single instance
 * once with registerActivityLifecycleCallbacks. Activities are kept in creation order and leave
 * the stack when they are destroyed.
 */
public class ActivityTack implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ActivityTack instance;

    private final List<Activity> activityList = new ArrayList<>();

    private ActivityTack() {
    }

    public static ActivityTack getInstance() {
        if (instance == null) {
            synchronized (ActivityTack.class) {
                if (instance == null) {
                    instance = new ActivityTack();
                }
            }
        }
        return instance;
    }

    private synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so each activity is held at most once.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    private synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 当前栈中的Activity（副本，按创建顺序）
     */
    private synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activityList);
    }

    /**
     * 关闭除指定页面以外的所有页面
     *
     * @param mainClass 保留的页面类型，该类型的所有实例都保留
     */
    public void finishAllButMain(Class<?> mainClass) {
        for (Activity activity : getActivityList()) {
            // A null mainClass matches nothing, so every activity is finished. The test is exact
            // class equality, so subclasses of mainClass are finished too.
            if (mainClass == null || !mainClass.equals(activity.getClass())) {
                // Activities already finishing are skipped, so finish is not requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭所有页面
     */
    private void finishAll() {
        for (Activity activity : getActivityList()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public void appExit() {
        finishAll();
        // The process is killed straight after finish is requested, without waiting for the
        // activities to close.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity);
    }
}
