package com.iflytek.oshall.wst.base.baseUI;

/**
 * 描述：可承载 Fragment 的基础页面
 * <p>
 * BaseUIActivity (an androidx FragmentActivity) under the name of the screens that host fragments
 * before the user has agreed to the privacy terms (tourist mode). It reports nothing to the mPaaS
 * trackers.
 */
public abstract class BaseFragmentActivity extends BaseUIActivity {
}
