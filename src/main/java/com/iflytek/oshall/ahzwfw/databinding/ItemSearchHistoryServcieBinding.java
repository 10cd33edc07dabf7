/*
 * Binds the item_search_history_servcie layout, exposing a serviceIcon ImageView and a serviceName
 * TextView under a RelativeLayout root. The inflate overloads create the tree from that layout and
 * pass it to bind. bind looks up service_icon and then service_name, builds the binding once both
 * are found, and otherwise throws naming the first id it could not find.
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

public final class ItemSearchHistoryServcieBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView serviceIcon;
    @NonNull
    public final TextView serviceName;
    private ItemSearchHistoryServcieBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView serviceIcon, @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.serviceIcon = serviceIcon;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryServcieBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the row is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryServcieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result for bind. A true attachToParent then
        // adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_search_history_servcie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryServcieBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.service_icon;
            ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ItemSearchHistoryServcieBinding((RelativeLayout) rootView, serviceIcon,
                    serviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
