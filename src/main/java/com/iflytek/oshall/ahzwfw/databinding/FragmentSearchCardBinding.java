/*
 * Turns the fragment_search_card layout into one object with a typed field for each required view.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id and
 * wraps the included empty, error and exception layouts in their own binding objects. It stops at
 * the first view it cannot find and throws a NullPointerException that names that view's resource.
 * Callers then use the final fields, and getRoot gives them the outer RelativeLayout to place in a
 * screen.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSearchCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardRecycler;

  /**
   * Holds the binding of the included layout, not the bare view, so that layout's own children can
   * be reached through it; errorView and exceptionView work the same way.
   */
  @NonNull
  public final LayoutSearchEmptyViewBinding emptyView;

  @NonNull
  public final LayoutSearchErrorViewBinding errorView;

  @NonNull
  public final LayoutSearchExceptionViewBinding exceptionView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView showContent;

  private FragmentSearchCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardRecycler, @NonNull LayoutSearchEmptyViewBinding emptyView,
      @NonNull LayoutSearchErrorViewBinding errorView,
      @NonNull LayoutSearchExceptionViewBinding exceptionView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollView showContent) {
    this.rootView = rootView;
    this.cardRecycler = cardRecycler;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.refreshLayout = refreshLayout;
    this.showContent = showContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not resolved against any container
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent is passed only so layout parameters can be
    // built, and attachToParent then adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block, skips the return and reaches the error path with id still set to
    // the failed lookup; if card_recycler exists but empty_view does not, id is R.id.empty_view at
    // that point.
    missingId: {
      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's bind runs at once, so a view missing inside it throws from here
      // before error_view is checked.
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

      id = R.id.show_content;
      ScrollView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout, and it runs only after
      // all six lookups succeed.
      return new FragmentSearchCardBinding((RelativeLayout) rootView, cardRecycler,
          binding_emptyView, binding_errorView, binding_exceptionView, refreshLayout, showContent);
    }
    // getResourceName turns the numeric id into a package:id/entry name, for example ending in
    // id/show_content, so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
