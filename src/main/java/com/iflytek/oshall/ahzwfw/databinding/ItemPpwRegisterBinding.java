/*
 * Gives typed access to the ivLeft ImageView and tvName TextView of the item_ppw_register layout,
 * whose root must be a LinearLayout. The inflate overloads build the view tree and pass it to
 * bind. bind looks up iv_left and then tv_name under the root, constructs the binding only when
 * both are found, and throws otherwise.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemPpwRegisterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final TextView tvName;
    private ItemPpwRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPpwRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from a container, and the returned root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPpwRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ppw_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPpwRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed; for example, if iv_left is found but
        // tv_name is not, the message names tv_name.
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is given a view that is not a
            // LinearLayout.
            return new ItemPpwRegisterBinding((LinearLayout) rootView, ivLeft, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
