/*
 * Stand-in for the mPaaS framework (not served): the base of the app's fragment-hosting screens
 * (MpaasBaseFragmentActivity), an androidx FragmentActivity.
 */
package com.alipay.mobile.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
