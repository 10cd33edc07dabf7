/*
 * Wraps the item_search_all_service layout, exposing its serviceName TextView and a nested
 * serviceRecycler RecyclerView under a RelativeLayout root. The inflate overloads create the tree
 * and pass it to bind. bind checks service_name and then service_recycler, constructs the binding
 * once both resolve, and otherwise throws naming the missing id. Nothing here sets an adapter or
 * layout manager on the recycler.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSearchAllServiceBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView serviceName;
    @NonNull
    public final RecyclerView serviceRecycler;
    private ItemSearchAllServiceBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView serviceName, @NonNull RecyclerView serviceRecycler) {
        this.rootView = rootView;
        this.serviceName = serviceName;
        this.serviceRecycler = serviceRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchAllServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchAllServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the item root, not the parent, so bind
        // receives the view it expects. A requested attach then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_all_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchAllServiceBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failed lookup, so a tree that has service_name but no
        // service_recycler reports service_recycler.
        missingId: {
            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.service_recycler;
            RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (serviceRecycler == null) {
                break missingId;
            }

            return new ItemSearchAllServiceBinding((RelativeLayout) rootView, serviceName,
                    serviceRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
