/*
 * Inflates or wraps the dialog_chose_user layout, with a RelativeLayout root, and exposes a close
 * image, an inner RelativeLayout, a title and two more text views as final fields. Both inflate
 * overloads go through bind, which finds the five children in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogChoseUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeImg;

    /**
     * This is a separate child found by id, distinct from the root that getRoot returns.
     */
    @NonNull
    public final RelativeLayout dialogContent;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView wqtUser;

    @NonNull
    public final TextView wstUser;

    /**
     * titleTv, wqtUser and wstUser are adjacent TextView parameters, so swapped arguments in the
     * bind call would still compile; that call must keep this order.
     */
    private DialogChoseUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
            @NonNull RelativeLayout dialogContent, @NonNull TextView titleTv, @NonNull TextView wqtUser,
            @NonNull TextView wstUser) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.dialogContent = dialogContent;
        this.titleTv = titleTv;
        this.wqtUser = wqtUser;
        this.wstUser = wstUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoseUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout params (attachToRoot false). The explicit
     * addView attaches the root when attachToParent is true and then needs a non-null parent.
     */
    @NonNull
    public static DialogChoseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chose_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoseUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // With close_img present but dialog_content missing, the break leaves R.id.dialog_content
        // in id, and title_tv, wqt_user and wst_user are not checked.
        missingId: {
            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.wqt_user;
            TextView wqtUser = ViewBindings.findChildViewById(rootView, id);
            if (wqtUser == null) {
                break missingId;
            }

            id = R.id.wst_user;
            TextView wstUser = ViewBindings.findChildViewById(rootView, id);
            if (wstUser == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five children are found.
            return new DialogChoseUserBinding((RelativeLayout) rootView, closeImg, dialogContent, titleTv, wqtUser,
                    wstUser);
        }
        // This is reached only via a break; getResourceName turns the stored id into the name
        // reported in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
