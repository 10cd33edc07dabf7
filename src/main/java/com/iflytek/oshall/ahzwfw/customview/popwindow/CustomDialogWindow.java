/*
 * An activity that serves as a bottom-anchored holder for a notice dialog the user cannot cancel.
 * It hides its own content and reads a title and hint from the launching intent's "title" and
 * "hint" extras. It then shows a CommonDialog with a single "我知道了" button. That button hands
 * control to the ServiceAgreementImp obtained from ImpInstanceHandler through enterService, then
 * finishes the activity. Back presses skip the default handling, and the base class's screen-state
 * flags are forced off.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.databinding.PupwindowAuthorizeBinding;
import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

public class CustomDialogWindow extends BaseUIActivity {
    public PupwindowAuthorizeBinding binding;
    private Activity mActivity;
    private Context context;
    private CommonDialog commonDialog;
    private String title;
    private String hint;
    private ServiceAgreementImp serviceAgreementImp;

    @Override
    public View getInflater() {
        binding=PupwindowAuthorizeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        serviceAgreementImp = ImpInstanceHandler.getInstance().getServiceAgreementImp();
        mActivity = this;
        context = this;
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            hint = getIntent().getStringExtra("hint");
        }
        // The dialog is created once per activity instance and built only when it is not already
        // showing, so a repeated initData call does not stack a second dialog.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setTitleText(title)
                    .setContentText(hint)
                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                        @Override
                        public void onButtonClick(View buttonPlayview) {
                            // If no implementation is registered, the tap does nothing and the
                            // activity stays open behind the dialog.
                            if (serviceAgreementImp!=null){
                                serviceAgreementImp.enterService();
                                finish();
                            }
                        }
                    }, "我知道了")
                    .build();
        }
    }

    @Override
    public void initView() {
        // The activity's own layout content is hidden, so only the dialog is seen.
        binding.rlContent.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        // The window is pinned to the bottom of the screen, full width and only as tall as its
        // content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back-key handling, so back does
        // not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setScreenState(Boolean isScreenCapture, Boolean isAlphaWindow) {
        // The caller's flags are ignored, and false is always passed for both.
        super.setScreenState(false, false);
    }
}
