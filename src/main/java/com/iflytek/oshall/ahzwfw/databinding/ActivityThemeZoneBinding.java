/*
 * Binds the activity_theme_zone layout: an included empty-state view and title bar, each wrapped
 * in its own binding, plus a divider View, a SmartRefreshLayout and a RecyclerView. inflate
 * creates the tree and calls bind; bind checks five ids in order and throws naming the first one
 * absent. A returned object therefore has every field filled, and getRoot returns its top
 * RelativeLayout.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityThemeZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included empty-state layout, not the View itself.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView themeRecycler;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityThemeZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull View line,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView themeRecycler,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.line = line;
    this.refreshLayout = refreshLayout;
    this.themeRecycler = themeRecycler;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view is wrapped right after it is found, before line and the later ids are
      // looked up, so LayoutAhEmptyViewBinding.bind runs even when a later lookup then fails.
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Looked up by refresh_layout, in snake case.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.theme_recycler;
      RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (themeRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Requires rootView to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ActivityThemeZoneBinding((RelativeLayout) rootView, binding_emptyView, line,
          refreshLayout, themeRecycler, binding_titleLayout);
    }
    // For example, if empty_view and line are found but refresh_layout is not, id is
    // refresh_layout here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
