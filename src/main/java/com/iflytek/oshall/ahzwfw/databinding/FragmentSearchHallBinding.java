/*
 * Turns the fragment_search_hall layout into one object with typed fields. inflate hands the new
 * root to bind, and bind takes the root LinearLayout as activityCollect. It then finds the empty,
 * error and exception includes, the refresh layout, the list and the scroll view in a fixed order.
 * Each include is wrapped in its own binding as soon as it is found. The first lookup that fails
 * ends the binding with a NullPointerException that names the missing resource.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSearchHallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of searching
   * for it, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout activityCollect;

  @NonNull
  public final LayoutSearchEmptyViewBinding emptyView;

  @NonNull
  public final LayoutSearchErrorViewBinding errorView;

  @NonNull
  public final LayoutSearchExceptionViewBinding exceptionView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView showContent;

  private FragmentSearchHallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCollect, @NonNull LayoutSearchEmptyViewBinding emptyView,
      @NonNull LayoutSearchErrorViewBinding errorView,
      @NonNull LayoutSearchExceptionViewBinding exceptionView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull ScrollView showContent) {
    this.rootView = rootView;
    this.activityCollect = activityCollect;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.showContent = showContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and addView is called only when asked; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by a break skips the constructor call, and id then holds the resource of
    // the lookup that found nothing.
    missingId: {
      // No lookup is needed here, but a root that is not a LinearLayout throws a
      // ClassCastException before any child is checked.
      LinearLayout activityCollect = (LinearLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the include right away means a view missing inside it stops binding before
      // error_view is searched.
      LayoutSearchEmptyViewBinding binding_emptyView = LayoutSearchEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutSearchErrorViewBinding binding_errorView = LayoutSearchErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutSearchExceptionViewBinding binding_exceptionView = LayoutSearchExceptionViewBinding
          .bind(exceptionView);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The rv_list lookup runs after refreshLayout, so when both are absent only refreshLayout
      // appears in the message.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.show_content;
      ScrollView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      return new FragmentSearchHallBinding((LinearLayout) rootView, activityCollect,
          binding_emptyView, binding_errorView, binding_exceptionView, refreshLayout, rvList,
          showContent);
    }
    // The message is built only on failure, from the id left by the last attempt, for example a
    // name ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
