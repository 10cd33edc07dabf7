/*
 * Binds the activity_collect layout, whose root is a LinearLayout, into typed final fields. Among
 * them are a SmartRefreshLayout, a RecyclerView and an included layout wrapped as
 * LayoutAhEmptyViewBinding. inflate builds the tree and passes its root to bind. bind casts the
 * root, looks up seven ids in order and throws on the first one missing.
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

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Same object as activityCollect; both hold the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout activityCollect;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout collectTitle;

  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View titleBar;

  private ActivityCollectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCollect, @NonNull RelativeLayout btnBack,
      @NonNull RelativeLayout collectTitle, @NonNull LayoutAhEmptyViewBinding emptyView,
      @NonNull TextView payTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull View titleBar) {
    this.rootView = rootView;
    this.activityCollect = activityCollect;
    this.btnBack = btnBack;
    this.collectTitle = collectTitle;
    this.emptyView = emptyView;
    this.payTitle = payTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached inside the returned binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would return parent instead of this layout's
    // root, which bind needs; the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // On any missing view, id holds the resource ID reported in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once instead of a missing-view error.
      LinearLayout activityCollect = (LinearLayout) rootView;

      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collect_title;
      RelativeLayout collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state include is wrapped in its own binding, which resolves the ids inside it.
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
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

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCollectBinding((LinearLayout) rootView, activityCollect, btnBack,
          collectTitle, binding_emptyView, payTitle, refreshLayout, rvList, titleBar);
    }
    // getResourceName gives a name such as <package>:id/rv_list, so the message names the first id
    // that failed in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
