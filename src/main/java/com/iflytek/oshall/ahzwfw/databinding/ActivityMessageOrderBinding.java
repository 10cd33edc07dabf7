/*
 * Binds the activity_message_order layout: an inflate call builds the view tree, and bind looks up
 * its six required children in a fixed order before the private constructor stores them. Three of
 * them, the empty, exception and title views, are wrapped in nested bindings, while the refresh
 * layout, recycler and text view are kept as plain views. A missing child stops binding with a
 * NullPointerException naming the first absent id.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageOrderBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts it to RelativeLayout, so the layout must use that
   * root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  @NonNull
  public final RecyclerView orderRecycler;

  /**
   * Comes from a binding class in another package, so the title bar's children are reached through
   * that type's own fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView worningTv;

  private ActivityMessageOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAhEmptyViewBinding emptyView,
      @NonNull LayoutAhExceptionViewBinding exceptionView,
      @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull RecyclerView orderRecycler,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull TextView worningTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.exceptionView = exceptionView;
    this.messageRefreshLayout = messageRefreshLayout;
    this.orderRecycler = orderRecycler;
    this.titleLayout = titleLayout;
    this.worningTv = worningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for roots that are not added to a container; layout params are left to
    // whatever parent the caller later uses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root instead of parent;
    // attaching, if asked for, happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_message_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Lookups search below rootView in the listed order, so when several ids are absent the
      // error names the earliest one, here empty_view before the others.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.message_refreshLayout;
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.order_recycler;
      RecyclerView orderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because only its nested binding is kept; that binding is built
      // after the null check passes.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.worning_tv;
      TextView worningTv = ViewBindings.findChildViewById(rootView, id);
      if (worningTv == null) {
        break missingId;
      }

      return new ActivityMessageOrderBinding((RelativeLayout) rootView, binding_emptyView,
          binding_exceptionView, messageRefreshLayout, orderRecycler, binding_titleLayout,
          worningTv);
    }
    // id still holds the failing lookup; if worning_tv alone were absent, five lookups succeed and
    // the message names worning_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
