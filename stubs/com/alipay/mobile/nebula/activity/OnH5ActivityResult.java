/*
 * Stand-in for the mPaaS Nebula H5 container (not served): receives the activity results of the page that
 * hosts the plugins.
 */
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {

    void onGetResult(int requestCode, int resultCode, Intent data);
}
