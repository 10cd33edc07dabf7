/*
 * Shows a non-cancelable notice with an icon, title and content and up to three buttons, each
 * reporting to its own single-method listener. Setting a listener also picks the button layout.
 * The first-button listener shows only button one. The second- or third-button listener hides
 * button one, shows buttons two and three and paints the root white. Because each setter rewrites
 * visibility, the last one called decides the layout. All taps pass through one onClick, which
 * notifies the matching listener and dismisses under the rules there.
 */
package com.iflytek.oshall.wst.base.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.databinding.DialogPermissionRemindBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;

public class PermissionRemindDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private oneButtonListener oneButtonListener;
    private twoButtonListener twoButtonListener;
    private threeButtonListener threeButtonListener;

    public DialogPermissionRemindBinding binding;

    public PermissionRemindDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    /*****************展示布局**********************/
    private void initView() {
        binding = DialogPermissionRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.buttonOne.setOnClickListener(this);
        binding.buttonTwo.setOnClickListener(this);
        binding.buttonThree.setOnClickListener(this);
        // The back key and outside taps are ignored, so only button taps handled in onClick can
        // close the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Buttons one and two close the dialog only when their listener is set, so a missing
        // listener leaves it open. Button three always closes it, calling its listener first if
        // there is one.
        int id = v.getId();
        if (R.id.button_one == id) {
            if (oneButtonListener != null) {
                oneButtonListener.onClick(v);
                dismiss();
            }
        } else if (R.id.button_two == id) {
            if (twoButtonListener != null) {
                twoButtonListener.onClick(v);
                dismiss();
            }
        } else if (R.id.button_three == id) {
            if (threeButtonListener != null) {
                threeButtonListener.onClick(v);
            }
            dismiss();
        }
    }

    public PermissionRemindDialog setOneButtonListener(oneButtonListener oneButtonListener) {
        this.oneButtonListener = oneButtonListener;
        if (binding != null) {
            // Applied at once, so calling a second- or third-button setter afterwards switches
            // back to the two-button layout.
            binding.buttonOne.setVisibility(View.VISIBLE);
            binding.buttonTwo.setVisibility(View.GONE);
            binding.buttonThree.setVisibility(View.GONE);
        }
        return this;
    }

    public PermissionRemindDialog setRemindContentString(String remindContent) {
        if (binding != null) {
            binding.remindContent.setText(remindContent);
        }
        return this;
    }

    /**
     * Overload that takes a string resource id instead of literal text.
     */
    public PermissionRemindDialog setRemindContentString(@StringRes int remindContent) {
        if (binding != null) {
            binding.remindContent.setText(remindContent);
        }
        return this;
    }

    public PermissionRemindDialog setRemindTitleString(String remindTitle) {
        if (binding != null) {
            binding.remindTitle.setText(remindTitle);
        }
        return this;
    }

    public PermissionRemindDialog setRemindTitleString(@StringRes int remindTitle) {
        if (binding != null) {
            binding.remindTitle.setText(remindTitle);
        }
        return this;
    }

    /**
     * Each flag shows or hides its own view. For example, (false, true, true) removes the icon but
     * keeps the title and content.
     */
    public PermissionRemindDialog setShowContent(boolean icon, boolean title, boolean content) {
        if (binding != null) {
            if (icon) {
                binding.remindIcon.setVisibility(View.VISIBLE);
            } else {
                binding.remindIcon.setVisibility(View.GONE);
            }
            if (title) {
                binding.remindTitle.setVisibility(View.VISIBLE);
            } else {
                binding.remindTitle.setVisibility(View.GONE);
            }
            if (content) {
                binding.remindContent.setVisibility(View.VISIBLE);
            } else {
                binding.remindContent.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public PermissionRemindDialog setThreeButtonListener(threeButtonListener threeButtonListener) {
        this.threeButtonListener = threeButtonListener;
        if (binding != null) {
            // Paints the root white and switches to buttons two and three; setTwoButtonListener
            // sets the same layout, so either can be called first.
            binding.permissionDialog.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            binding.buttonOne.setVisibility(View.GONE);
            binding.buttonTwo.setVisibility(View.VISIBLE);
            binding.buttonThree.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PermissionRemindDialog setTwoButtonListener(twoButtonListener twoButtonListener) {
        // Stores the second-button listener. Button three needs its own listener for its tap to
        // notify anything, though it always dismisses.
        this.twoButtonListener = twoButtonListener;
        if (binding != null) {
            binding.permissionDialog.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            binding.buttonOne.setVisibility(View.GONE);
            binding.buttonTwo.setVisibility(View.VISIBLE);
            binding.buttonThree.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        // Does nothing when SystemUtils.isContextExisted reports false.
        if (SystemUtils.isContextExisted(mContext)) {
            super.show();
        }
    }

    /*********************** inner class  ***********************/
    public interface oneButtonListener{
        public void onClick(View view);
    }
    public interface twoButtonListener{
        public void onClick(View view);
    }
    public interface threeButtonListener{
        public void onClick(View view);
    }
}
