/*
 * Binds the activity_my_evaluation layout, whose root is a LinearLayout, to typed fields for its
 * title row, refresh layout, list and empty view. bind checks seven child ids in order and wraps
 * only the empty view in a nested binding. It throws a NullPointerException naming the first id it
 * cannot find; otherwise it hands everything to the private constructor. Both inflate overloads
 * end in bind, so the same checks apply however the layout is created.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyEvaluationBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout mineTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBack;

  /**
   * Kept as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View titleBar;

  private ActivityMyEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull RelativeLayout mineTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView title, @NonNull RelativeLayout titleBack, @NonNull View titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mineTitle = mineTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.title = title;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; where it ends up is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value the layout root; the explicit addView
    // below does the attaching and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_my_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      // The empty view is looked up as a plain View first because only the nested binding built
      // from it is stored.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.mine_title;
      RelativeLayout mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Declared as View, so any view type under title_bar satisfies the lookup; only a missing id
      // fails.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout root must be that type, or the call ends in a
      // ClassCastException.
      return new ActivityMyEvaluationBinding((LinearLayout) rootView, binding_emptyView, mineTitle,
          refreshLayout, rvList, title, titleBack, titleBar);
    }
    // Here id names the failed lookup; for example, if rv_list were absent, the three lookups
    // before it pass and the message cites rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
