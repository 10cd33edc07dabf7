/*
 * Turns the fragment_search_information layout into one object with typed fields. inflate builds
 * the tree and passes its root to bind. bind finds the three include layouts (empty, error and
 * exception), the refresh layout, the list and the scroll view in a fixed order, wrapping each
 * include in its own binding. The first child that is absent stops the work and throws a
 * NullPointerException with that child's resource name. Unlike the hall binding, the root is kept
 * only as rootView and has no second public field.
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

public final class FragmentSearchInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the include through its own binding class, so its children are reached as fields of
   * this object rather than by a further lookup.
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
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView showContent;

  private FragmentSearchInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchEmptyViewBinding emptyView,
      @NonNull LayoutSearchErrorViewBinding errorView,
      @NonNull LayoutSearchExceptionViewBinding exceptionView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull ScrollView showContent) {
    this.rootView = rootView;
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
  public static FragmentSearchInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInformationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each check either continues to the next id or breaks to the throw below, so exactly one of
    // the return and the exception runs.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an error inside the empty layout is raised
      // here even if later views are also absent.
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

      // The root is cast to LinearLayout only here, after all six children are found, so a root of
      // another type fails with a ClassCastException.
      return new FragmentSearchInformationBinding((LinearLayout) rootView, binding_emptyView,
          binding_errorView, binding_exceptionView, refreshLayout, rvList, showContent);
    }
    // Resolves the id of the failed step to its full resource name, so a missing show_content
    // yields a message ending in id/show_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
