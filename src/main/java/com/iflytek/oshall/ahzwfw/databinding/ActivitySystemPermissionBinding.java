/*
 * Binds the activity_system_permission layout to a hint text, a RecyclerView, a SmartRefreshLayout
 * and the included title bar. Both inflate overloads end in bind, which resolves four ids in
 * order, wraps the title view in its own binding, and throws with the first missing id's name
 * instead of returning a partial object.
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

public final class ActivitySystemPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RecyclerView permissionRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding for the included title bar rather than a View.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySystemPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintTv, @NonNull RecyclerView permissionRecycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.permissionRecycler = permissionRecycler;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller places getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is handed to bind; addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.permission_recycler;
      RecyclerView permissionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecycler == null) {
        break missingId;
      }

      // The id looked up here is spelled refreshLayout, in camel case, not refresh_layout.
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
      // The title view is wrapped only after it is found, so a missing title_layout is reported by
      // this method before LayoutTitleNewBinding.bind runs.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivitySystemPermissionBinding((RelativeLayout) rootView, hintTv,
          permissionRecycler, refreshLayout, binding_titleLayout);
    }
    // id still holds whichever of the four lookups failed, for example permission_recycler if
    // hint_tv was found and it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
