/*
 * Binds the fragment_transaction_all layout, whose root is a RelativeLayout. It exposes a refresh
 * layout, a list and an included empty-state view, and the empty-state view is exposed as its own
 * nested binding. Both inflate overloads funnel into bind, and bind checks each child in a fixed
 * order. The first absent child stops the bind with an exception naming its ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTransactionAllBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutAhEmptyViewBinding emptyView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    private FragmentTransactionAllBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LayoutAhEmptyViewBinding emptyView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionAllBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself, so the result is always the new root and
        // the parent only shapes its layout params; a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.fragment_transaction_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionAllBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Each missing view jumps out of this block with id holding its ID, so the check order is
        // empty_view, refreshLayout, then rv_list.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The included view is wrapped in its own binding immediately after it is found,
            // before refreshLayout and rv_list are looked up; the emptyView field holds that
            // binding, not the raw view.
            LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Requires rootView to be a RelativeLayout, or the cast throws.
            return new FragmentTransactionAllBinding((RelativeLayout) rootView,
                    binding_emptyView,
                    refreshLayout,
                    rvList
            );
        }
        // Turns the first unmatched ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
