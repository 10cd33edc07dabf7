/*
 * Inflates or wraps the dialog_cancel_remove layout, whose root must be a RelativeLayout, and
 * holds its two text views and a plain view as final fields. Both inflate overloads end in bind,
 * which finds one_tv, two_tv and view in that order and throws on the first one that is absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogCancelRemoveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView oneTv;

    @NonNull
    public final TextView twoTv;

    @NonNull
    public final View view;

    private DialogCancelRemoveBinding(@NonNull RelativeLayout rootView, @NonNull TextView oneTv,
            @NonNull TextView twoTv, @NonNull View view) {
        this.rootView = rootView;
        this.oneTv = oneTv;
        this.twoTv = twoTv;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancelRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the real parent but attachToRoot false gives the root the parent's layout
     * params without attaching it. Attaching is a separate addView call, so attachToParent true
     * with a null parent throws a NullPointerException.
     */
    @NonNull
    public static DialogCancelRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cancel_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCancelRemoveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // id is updated before each lookup. If one_tv exists but two_tv does not, the exception
        // names two_tv and view is never searched.
        missingId: {
            id = R.id.one_tv;
            TextView oneTv = ViewBindings.findChildViewById(rootView, id);
            if (oneTv == null) {
                break missingId;
            }

            id = R.id.two_tv;
            TextView twoTv = ViewBindings.findChildViewById(rootView, id);
            if (twoTv == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root of the wrong
            // type shows up as ClassCastException rather than as the missing-id error.
            return new DialogCancelRemoveBinding((RelativeLayout) rootView, oneTv, twoTv, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
