/*
 * Binds the activity_bind_new_phone layout: a RelativeLayout root, eight views found directly by
 * ID, and an included title section wrapped in a LayoutTitleNewBinding. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be called on a root created
 * elsewhere. bind looks up each view in field order and throws a NullPointerException naming the
 * first ID it cannot find. Otherwise it hands all references to the private constructor, so every
 * instance has each field set to a non-null value.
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

public final class ActivityBindNewPhoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root it receives to RelativeLayout, so a root of any
     * other type fails with a ClassCastException once all lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final RelativeLayout closeNewMsgCode;

    @NonNull
    public final RelativeLayout closeNewPhone;

    @NonNull
    public final TextView getNewMsgCode;

    @NonNull
    public final EditText inputNewMsgCode;

    @NonNull
    public final EditText inputNewPhone;

    @NonNull
    public final LinearLayout newPhone;

    @NonNull
    public final RelativeLayout newPhoneLayout;

    /**
     * Holds the nested binding built from the title_layout view, not the View itself.
     */
    @NonNull
    public final LayoutTitleNewBinding titleLayout;

    private ActivityBindNewPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
            @NonNull RelativeLayout closeNewMsgCode, @NonNull RelativeLayout closeNewPhone,
            @NonNull TextView getNewMsgCode, @NonNull EditText inputNewMsgCode,
            @NonNull EditText inputNewPhone, @NonNull LinearLayout newPhone,
            @NonNull RelativeLayout newPhoneLayout, @NonNull LayoutTitleNewBinding titleLayout) {
        this.rootView = rootView;
        this.button = button;
        this.closeNewMsgCode = closeNewMsgCode;
        this.closeNewPhone = closeNewPhone;
        this.getNewMsgCode = getNewMsgCode;
        this.inputNewMsgCode = inputNewMsgCode;
        this.inputNewPhone = inputNewPhone;
        this.newPhone = newPhone;
        this.newPhoneLayout = newPhoneLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView does it below, which requires a non-null
        // parent when attachToParent is true. A supplied parent still lets the inflater give the
        // root matching layout parameters.
        View root = inflater.inflate(R.layout.activity_bind_new_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindNewPhoneBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id set to the ID that failed. For instance, if only new_phone is absent, the nine
        // lookups stop at the seventh and the message names new_phone.
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close_new_msg_code;
            RelativeLayout closeNewMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (closeNewMsgCode == null) {
                break missingId;
            }

            id = R.id.close_new_phone;
            RelativeLayout closeNewPhone = ViewBindings.findChildViewById(rootView, id);
            if (closeNewPhone == null) {
                break missingId;
            }

            id = R.id.get_new_msg_code;
            TextView getNewMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (getNewMsgCode == null) {
                break missingId;
            }

            id = R.id.input_new_msg_code;
            EditText inputNewMsgCode = ViewBindings.findChildViewById(rootView, id);
            if (inputNewMsgCode == null) {
                break missingId;
            }

            id = R.id.input_new_phone;
            EditText inputNewPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputNewPhone == null) {
                break missingId;
            }

            id = R.id.new_phone;
            LinearLayout newPhone = ViewBindings.findChildViewById(rootView, id);
            if (newPhone == null) {
                break missingId;
            }

            id = R.id.new_phone_layout;
            RelativeLayout newPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPhoneLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Reached only once title_layout has been found, so the nested bind never receives
            // null.
            LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

            return new ActivityBindNewPhoneBinding((RelativeLayout) rootView, button,
                    closeNewMsgCode, closeNewPhone, getNewMsgCode, inputNewMsgCode, inputNewPhone,
                    newPhone, newPhoneLayout, binding_titleLayout);
        }
        // getResourceName maps the int ID to a package:type/entry name, such as one ending in
        // id/new_phone, giving a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
