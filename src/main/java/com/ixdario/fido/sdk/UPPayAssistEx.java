package com.ixdario.fido.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.unionpay.UPPayWapActivity;

/**
 * Start of a UnionPay payment (UPPay control). Opens the payment screen for the transaction
 * number tn; its answer comes back to the activity's onActivityResult with REQUEST_CODE and the
 * extra "pay_result" ("success", "fail" or "cancel").
 */
public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    /**
     * mode "00": the production environment; "01": the test environment.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_SP_ID = "spId";
    public static final String EXTRA_SYS_PROVIDER = "sysProvider";

    private UPPayAssistEx() {
    }

    /**
     * Returns false, and opens nothing, when tn is empty.
     */
    public static boolean startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        if (activity == null || TextUtils.isEmpty(tn)) {
            return false;
        }
        Intent intent = new Intent(activity, UPPayWapActivity.class);
        intent.putExtra(EXTRA_TN, tn);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_SP_ID, spId);
        intent.putExtra(EXTRA_SYS_PROVIDER, sysProvider);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return true;
    }
}
