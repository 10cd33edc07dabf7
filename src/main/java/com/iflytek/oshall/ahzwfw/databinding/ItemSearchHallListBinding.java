/*
 * Wraps the item_search_hall_list layout, exposing hallFlag and serviceName, both TextViews, under
 * a RelativeLayout root. Inflating creates the tree and delegates to bind. bind resolves hall_flag
 * and then service_name, and constructs the binding only when both exist.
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

public final class ItemSearchHallListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView hallFlag;
    @NonNull
    public final TextView serviceName;
    private ItemSearchHallListBinding(@NonNull RelativeLayout rootView, @NonNull TextView hallFlag,
            @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.hallFlag = hallFlag;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHallListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled after inflation so that the returned root is the item view. Asking
        // to attach with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_search_hall_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHallListBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early on the first null lookup with id still set to it, so the thrown
        // message names the missing resource. For example, it names hall_flag when that view is
        // absent, even if service_name is absent too.
        missingId: {
            id = R.id.hall_flag;
            TextView hallFlag = ViewBindings.findChildViewById(rootView, id);
            if (hallFlag == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            // bind fails with ClassCastException if the root is not a RelativeLayout.
            return new ItemSearchHallListBinding((RelativeLayout) rootView, hallFlag, serviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
