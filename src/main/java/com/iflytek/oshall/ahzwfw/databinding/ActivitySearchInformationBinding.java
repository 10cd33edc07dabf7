/*
 * Binds the search-information screen's layout to typed fields in the same way. inflate loads
 * R.layout.activity_search_information, bind resolves each required child by id in a fixed order,
 * and the private constructor stores them. Three children, emptyView, errorView and exceptionView,
 * are included layouts and are wrapped in their own bindings; the rest are kept as plain views of
 * their declared types. Unlike the search screen's binding, the root is not also stored under its
 * own id, and the cast of the root to RelativeLayout happens only at the end of bind.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * After construction each public field holds a non-null view or nested binding, so callers can use
 * them without null checks.
 */
public final class ActivitySearchInformationBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field aliases the root here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView deleteImg;

  /**
   * A nested binding for an included layout. Its views are reached as that binding's fields, and
   * the included root is that binding's getRoot.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhErrorViewBinding errorView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final TextView historyTv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView noHistory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final ScrollView searchBeforeLayout;

  @NonNull
  public final RelativeLayout searchBtn;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ScrollView showContent;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type
   * (RelativeLayout, RecyclerView, ScrollView, View, TextView, ImageView), so a swapped pair would
   * still compile but store the wrong views.
   */
  private ActivitySearchInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull ImageView deleteImg,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull RelativeLayout historyLayout,
      @NonNull RecyclerView historyRecycler, @NonNull TextView historyTv, @NonNull View lineView,
      @NonNull View lineView2, @NonNull LinearLayout llLeft, @NonNull TextView noHistory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout resultLayout,
      @NonNull RecyclerView resultRecycler, @NonNull ScrollView searchBeforeLayout,
      @NonNull RelativeLayout searchBtn, @NonNull ImageView searchCancel, @NonNull EditText searchEt,
      @NonNull ScrollView showContent, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.deleteImg = deleteImg;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.historyTv = historyTv;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.llLeft = llLeft;
    this.noHistory = noHistory;
    this.refreshLayout = refreshLayout;
    this.resultLayout = resultLayout;
    this.resultRecycler = resultRecycler;
    this.searchBeforeLayout = searchBeforeLayout;
    this.searchBtn = searchBtn;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.showContent = showContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root. The parent is still passed
    // so the root's layout params match it, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_search_information, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Every lookup records its id first, so the id left after a break is the first missing view
      // in this order. With history_tv and search_et both absent, history_tv is reported.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Requested as a plain View, then passed to LayoutAhEmptyViewBinding.bind to build the
      // nested binding. The same two-step pattern follows for error_view and exception_view.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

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

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      // line_view and line_view_2 are separate ids and both required. Because a plain View is
      // requested, no cast can fail for them.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view_2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.no_history;
      TextView noHistory = ViewBindings.findChildViewById(rootView, id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The typed lookup means a view of another class under refreshLayout fails with a
      // ClassCastException here, not with the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.search_before_layout;
      ScrollView searchBeforeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBeforeLayout == null) {
        break missingId;
      }

      id = R.id.search_btn;
      RelativeLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.show_content;
      ScrollView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The root is cast to RelativeLayout only here,
      // so a root of another type fails after every child was found.
      return new ActivitySearchInformationBinding((RelativeLayout) rootView, backLayout, deleteImg,
          binding_emptyView, binding_errorView, binding_exceptionView, historyLayout,
          historyRecycler, historyTv, lineView, lineView2, llLeft, noHistory, refreshLayout,
          resultLayout, resultRecycler, searchBeforeLayout, searchBtn, searchCancel, searchEt,
          showContent, titleLayout);
    }
    // Converts the recorded id into its resource name, in the form package:id/name, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means no binding is ever built with a required view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
