/*
 * Binds the activity_bank_card_verify layout: a RelativeLayout root, fourteen views found directly
 * by ID, and an included title section wrapped in its own LayoutTitleNewBinding. inflate creates
 * the tree and passes it to bind, or callers give bind an existing root. bind resolves every child
 * by ID in field order and throws a NullPointerException naming the first one missing. Only when
 * all are present does it build the object through the private constructor. The public fields are
 * final and set once, so a binding keeps pointing at the same views for its lifetime.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityBankCardVerifyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to RelativeLayout, so the layout's root must be
     * one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bankCardLayout;

    @NonNull
    public final TextView bankPhone;

    @NonNull
    public final RelativeLayout bankPhoneLayout;

    @NonNull
    public final TextView button;

    @NonNull
    public final RelativeLayout closeBankCard;

    @NonNull
    public final RelativeLayout closeMsgCode;

    @NonNull
    public final RelativeLayout closePhone;

    @NonNull
    public final TextView getMsgCode;

    @NonNull
    public final EditText inputBankCard;

    @NonNull
    public final EditText inputMsgCode;

    @NonNull
    public final EditText inputPhone;

    @NonNull
    public final LinearLayout msgCodeLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView phoneNumber;

    /**
     * A binding object rather than a View, built by LayoutTitleNewBinding.bind from the view found
     * under title_layout. The title's own children are reached through it.
     */
    @NonNull
    public final LayoutTitleNewBinding titleLayout;

    /**
     * Private, so only bind creates instances, and bind reaches this call only after every
     * argument has been found non-null.
     */
    private ActivityBankCardVerifyBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bankCardLayout, @NonNull TextView bankPhone,
            @NonNull RelativeLayout bankPhoneLayout, @NonNull TextView button,
            @NonNull RelativeLayout closeBankCard, @NonNull RelativeLayout closeMsgCode,
            @NonNull RelativeLayout closePhone, @NonNull TextView getMsgCode,
            @NonNull EditText inputBankCard, @NonNull EditText inputMsgCode,
            @NonNull EditText inputPhone, @NonNull LinearLayout msgCodeLayout,
            @NonNull LinearLayout phoneLayout, @NonNull TextView phoneNumber,
            @NonNull LayoutTitleNewBinding titleLayout) {
        this.rootView = rootView;
        this.bankCardLayout = bankCardLayout;
        this.bankPhone = bankPhone;
        this.bankPhoneLayout = bankPhoneLayout;
        this.button = button;
        this.closeBankCard = closeBankCard;
        this.closeMsgCode = closeMsgCode;
        this.closePhone = closePhone;
        this.getMsgCode = getMsgCode;
        this.inputBankCard = inputBankCard;
        this.inputMsgCode = inputMsgCode;
        this.inputPhone = inputPhone;
        this.msgCodeLayout = msgCodeLayout;
        this.phoneLayout = phoneLayout;
        this.phoneNumber = phoneNumber;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root receives no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, and the parent, if given, only
        // shapes the root's layout parameters. Attaching is done by hand below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bank_card_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardVerifyBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // break exits this block past the return, so control lands on the throw with id equal to
        // the lookup that failed. Because lookups run in field order, a layout missing both
        // input_phone and title_layout reports input_phone.
        missingId: {
            id = R.id.bank_card_layout;
            LinearLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankCardLayout == null) {
                break missingId;
            }

            id = R.id.bank_phone;
            TextView bankPhone = ViewBindings.findChildViewById(rootView, id);
            if (bankPhone == null) {
                break missingId;
            }

            id = R.id.bank_phone_layout;
            RelativeLayout bankPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankPhoneLayout == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close_bank_card;
            RelativeLayout closeBankCard = ViewBindings.findChildViewById(rootView, id);
            if (closeBankCard == null) {
                break missingId;
            }

            id = R.id.close_msg_code;
            RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (closeMsgCode == null) {
                break missingId;
            }

            id = R.id.close_phone;
            RelativeLayout closePhone = ViewBindings.findChildViewById(rootView, id);
            if (closePhone == null) {
                break missingId;
            }

            id = R.id.get_msg_code;
            TextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (getMsgCode == null) {
                break missingId;
            }

            id = R.id.input_bank_card;
            EditText inputBankCard = ViewBindings.findChildViewById(rootView, id);
            if (inputBankCard == null) {
                break missingId;
            }

            id = R.id.input_msg_code;
            EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (inputMsgCode == null) {
                break missingId;
            }

            id = R.id.input_phone;
            EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.msg_code_layout;
            LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgCodeLayout == null) {
                break missingId;
            }

            id = R.id.phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.phone_number;
            TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Fetched as a plain View because it is handed to the nested binding next rather than
            // stored directly.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind is never given null. The
            // constructor stores the result, not the title View.
            LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

            return new ActivityBankCardVerifyBinding((RelativeLayout) rootView, bankCardLayout,
                    bankPhone, bankPhoneLayout, button, closeBankCard, closeMsgCode, closePhone,
                    getMsgCode, inputBankCard, inputMsgCode, inputPhone, msgCodeLayout, phoneLayout,
                    phoneNumber, binding_titleLayout);
        }
        // Converts the failing int ID to its full resource name, e.g. one ending in
        // id/get_msg_code, so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
