/*
 * Gives typed access to the eight required children of the activity_permission_describe layout:
 * seven plain views, and the title area as a nested LayoutTitleNewBinding. The inflate methods
 * build the tree from that layout and hand its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves the ids in a fixed order and stops at the first missing one
 * with an exception naming it, so a returned instance never holds a null field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityPermissionDescribeBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authBtn;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final ImageView permissionImg;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView permissionTv;

  /**
   * Nested binding for the included title bar; its inner views are fields of this object, not of
   * this class.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout unauthLayout;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private ActivityPermissionDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authBtn, @NonNull TextView permissionContent,
      @NonNull ImageView permissionImg, @NonNull RelativeLayout permissionLayout,
      @NonNull TextView permissionTitle, @NonNull TextView permissionTv,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull RelativeLayout unauthLayout) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.permissionContent = permissionContent;
    this.permissionImg = permissionImg;
    this.permissionLayout = permissionLayout;
    this.permissionTitle = permissionTitle;
    this.permissionTv = permissionTv;
    this.titleLayout = titleLayout;
    this.unauthLayout = unauthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout parameters from parent here; attaching happens below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that any break leaves the failing id behind and id is
      // definitely assigned where it is read after the block.
      id = R.id.auth_btn;
      TextView authBtn = ViewBindings.findChildViewById(rootView, id);
      if (authBtn == null) {
        break missingId;
      }

      id = R.id.permission_content;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_img;
      ImageView permissionImg = ViewBindings.findChildViewById(rootView, id);
      if (permissionImg == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View, then wrapped by LayoutTitleNewBinding.bind to give the nested
      // binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.unauth_layout;
      RelativeLayout unauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (unauthLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityPermissionDescribeBinding((RelativeLayout) rootView, authBtn,
          permissionContent, permissionImg, permissionLayout, permissionTitle, permissionTv,
          binding_titleLayout, unauthLayout);
    }
    // The qualified name makes the message readable: a missing permission_img gives a name ending
    // in id/permission_img, and views after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
