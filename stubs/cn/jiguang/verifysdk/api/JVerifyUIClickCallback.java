/*
 * Stand-in for the JVerification SDK (not served): a click on a custom view of the one-click page.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
