/*
 * Gives typed access to the views of the activity_service_authorize layout: the text views,
 * images, containers and info list that the screen works with. inflate builds the tree and passes
 * the root to bind. bind checks fourteen required ids in a fixed order, wraps the included title
 * bar as a LayoutTitleNewBinding, and throws on the first absent id. All fields are final and
 * assigned only in the private constructor, so a returned instance never holds a missing view.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityServiceAuthorizeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so binding a tree whose root is
   * another type fails with ClassCastException even when all children exist.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final TextView authorizeOne;

  @NonNull
  public final TextView authorizeTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final ImageView serviceImg;

  /**
   * Binding of the included title bar, created in bind from the include's root view.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  private ActivityServiceAuthorizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutImg, @NonNull TextView authorizeOne, @NonNull TextView authorizeTv,
      @NonNull TextView cancelTv, @NonNull TextView hintTv, @NonNull RelativeLayout imgLayout,
      @NonNull RecyclerView infoRecycler, @NonNull TextView okTv, @NonNull TextView permissionHint,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTv,
      @NonNull ImageView serviceImg, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.authorizeOne = authorizeOne;
    this.authorizeTv = authorizeTv;
    this.cancelTv = cancelTv;
    this.hintTv = hintTv;
    this.imgLayout = imgLayout;
    this.infoRecycler = infoRecycler;
    this.okTv = okTv;
    this.permissionHint = permissionHint;
    this.permissionLayout = permissionLayout;
    this.permissionTv = permissionTv;
    this.serviceImg = serviceImg;
    this.titleLayout = titleLayout;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the call returns the inflated root itself; passing true would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_service_authorize, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, which requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthorizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup and read after the block; breaking out skips the
    // constructor and leaves id naming the first view, in this order, that was absent.
    missingId: {
      id = R.id.about_img;
      ImageView aboutImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.authorize_one;
      TextView authorizeOne = ViewBindings.findChildViewById(rootView, id);
      if (authorizeOne == null) {
        break missingId;
      }

      id = R.id.authorize_tv;
      TextView authorizeTv = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.info_recycler;
      RecyclerView infoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (infoRecycler == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.permission_hint;
      TextView permissionHint = ViewBindings.findChildViewById(rootView, id);
      if (permissionHint == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include's root is located as a generic View, since only the nested binding knows the
      // types of its children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a gap inside the title bar surfaces
      // here rather than in this method's message.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the arguments follow the constructor's order, not the
      // lookup order.
      return new ActivityServiceAuthorizeBinding((LinearLayout) rootView, aboutImg, authorizeOne,
          authorizeTv, cancelTv, hintTv, imgLayout, infoRecycler, okTv, permissionHint,
          permissionLayout, permissionTv, serviceImg, binding_titleLayout, userInfoLayout);
    }
    // Converts the failing numeric id to its package:id/entry resource name for the exception
    // text, so the log names the absent view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
