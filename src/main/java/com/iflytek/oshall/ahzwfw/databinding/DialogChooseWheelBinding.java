/*
 * Inflates or wraps the dialog_choose_wheel layout, whose root must be a RelativeLayout, and
 * exposes cancel and submit text views, an image, three WheelView fields and a LinearLayout. The
 * inflate overloads delegate to bind, which resolves the seven children by id in order and throws
 * a NullPointerException naming the first absent one. Only view references are kept.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.iflytek.oshall.ahzwfw.R;

public final class DialogChooseWheelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    @NonNull
    public final TextView submit;

    @NonNull
    public final LinearLayout wheelLayout;

    /**
     * options1, options2 and options3 are adjacent WheelView parameters, so a swap in the bind
     * call compiles without error; the argument order there must match this list.
     */
    private DialogChooseWheelBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
            @NonNull ImageView ivSelect, @NonNull WheelView options1, @NonNull WheelView options2,
            @NonNull WheelView options3, @NonNull TextView submit, @NonNull LinearLayout wheelLayout) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ivSelect = ivSelect;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.submit = submit;
        this.wheelLayout = wheelLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params only, with attachToRoot false. addView attaches
     * the root afterwards when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static DialogChooseWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseWheelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Lookups go cancel, iv_select, options1, options2, options3, submit, wheel_layout. If
        // iv_select is absent, id holds R.id.iv_select, cancel has already been found, and the
        // three wheels, submit and wheel_layout are never looked up.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.options1;
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.wheel_layout;
            LinearLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
            if (wheelLayout == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes last, so it fails only after every child was found.
            return new DialogChooseWheelBinding((RelativeLayout) rootView, cancel, ivSelect, options1, options2,
                    options3, submit, wheelLayout);
        }
        // This is reached only through a break; getResourceName gives the full name of the id left
        // in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
