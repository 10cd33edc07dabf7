/*
 * Gives typed access to the views of the activity_service_collect layout, so callers need no
 * repeated findViewById calls. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each required id in a fixed order, wraps the included layouts in their
 * own binding classes, and passes everything to the private constructor. If any required view is
 * absent, bind stops at that id and throws a NullPointerException naming it, so every returned
 * binding has all fields set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.recycleview.SlideRecyclerView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityServiceCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView collectedList;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final RelativeLayout editRl;

  /**
   * The included layouts (empty, error and exception views and the title) are held as their own
   * binding objects, not as views; their inner views are reached through those bindings' fields.
   */
  @NonNull
  public final LayoutSpaceEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhErrorViewBinding errorView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final NestedScrollView lifeScrollView;

  @NonNull
  public final TextView manageTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityServiceCollectBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView collectedList, @NonNull LinearLayout data,
      @NonNull TextView deleteAll, @NonNull RelativeLayout editRl,
      @NonNull LayoutSpaceEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull NestedScrollView lifeScrollView,
      @NonNull TextView manageTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.collectedList = collectedList;
    this.data = data;
    this.deleteAll = deleteAll;
    this.editRl = editRl;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.lifeScrollView = lifeScrollView;
    this.manageTv = manageTv;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the LinearLayout that bind received, which is the root of the whole inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityServiceCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters to inflate, which is always told not
   * to attach. Attaching happens afterwards through addView, so a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityServiceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCollectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, for use in the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup. If delete_all is absent, collected_list and data
      // pass, id is left as R.id.delete_all, and the message ends with a name such as
      // package:id/delete_all.
      id = R.id.collected_list;
      SlideRecyclerView collectedList = ViewBindings.findChildViewById(rootView, id);
      if (collectedList == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.edit_rl;
      RelativeLayout editRl = ViewBindings.findChildViewById(rootView, id);
      if (editRl == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then wrapped; the nested bind can throw on
      // its own if its inner views are missing.
      LayoutSpaceEmptyViewBinding binding_emptyView = LayoutSpaceEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutAhErrorViewBinding binding_errorView = LayoutAhErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.life_scroll_view;
      NestedScrollView lifeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lifeScrollView == null) {
        break missingId;
      }

      id = R.id.manage_tv;
      TextView manageTv = ViewBindings.findChildViewById(rootView, id);
      if (manageTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityServiceCollectBinding((LinearLayout) rootView, collectedList, data,
          deleteAll, editRl, binding_emptyView, binding_errorView, binding_exceptionView,
          lifeScrollView, manageTv, refreshLayout, binding_titleLayout);
    }
    // Reached only through a break, so a required view was missing; getResourceName turns the
    // numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
