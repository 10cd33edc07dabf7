package com.cylalix.hftsdk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalix.hftsdk.utils.DialogHelper;

/**
 * Base of the SDK's screens: sets the layout, then calls initViews and initData, in that order.
 * Screens opened with openActivity find their arguments under the "bundle" extra.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Dialog loadingDialog;
    public Dialog messageDialog;

    public abstract int getLayoutId();

    /**
     * Reads the arguments and makes the helpers; the views are not looked up yet.
     */
    public abstract void initViews();

    /**
     * Looks up the views and starts the screen's work.
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    /**
     * A loading dialog with message that cannot be cancelled; replaces one already shown.
     */
    public void showLoading(String message) {
        dismissLoading();
        if (isFinishing()) {
            return;
        }
        loadingDialog = DialogHelper.create(this).showLoadingDialog(message, false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * A notice with one button that closes it.
     */
    public void showMessageDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = DialogHelper.create(this).showNoticeDialog(message, "确定", null,
                v -> messageDialog.dismiss(), null);
        messageDialog.show();
    }

    public void openActivity(Class<?> target, Bundle bundle) {
        startActivity(intentFor(target, bundle));
    }

    public void openActivityForResult(Class<?> target, Bundle bundle, int requestCode) {
        startActivityForResult(intentFor(target, bundle), requestCode);
    }

    private Intent intentFor(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        super.onDestroy();
    }
}
