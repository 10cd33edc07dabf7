/*
 * Stand-in for the mPaaS framework (not served): the base of the app's plain screens (MpaasBaseActivity).
 * It is a plain android.app.Activity, not a ComponentActivity: MpaasBaseActivity keeps its own LifecycleRegistry and
 * overrides getLifecycle(), which returns null until its onCreate; androidx ComponentActivity's constructor throws on
 * a null getLifecycle(), so an AppCompat base would stop every such screen from being created.
 */
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
