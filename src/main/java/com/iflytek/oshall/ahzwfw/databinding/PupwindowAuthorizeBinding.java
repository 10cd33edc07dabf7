/*
 * Binds the pupwindow_authorize layout, a RelativeLayout root with fourteen named children: four
 * ImageViews, five RelativeLayouts and five TextViews. The inflate methods build the tree and hand
 * it to bind. bind resolves the fourteen IDs one after another, in the same order as the
 * constructor parameters, and builds the object only when all are found. Callers then work with
 * the views through the public final fields and getRoot().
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

public final class PupwindowAuthorizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView enterBtn;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView worningTv;

  /**
   * Receives the views in the order bind resolved them. This parameter order must match the
   * argument list in bind: neighbours such as aboutImg and closeImg share a type, so a swap would
   * still compile but wire the wrong view.
   */
  private PupwindowAuthorizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aboutImg, @NonNull ImageView closeImg,
      @NonNull RelativeLayout closeLayout, @NonNull TextView contentTv,
      @NonNull TextView enterBtn, @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv,
      @NonNull RelativeLayout imgLayout, @NonNull RelativeLayout rlContent,
      @NonNull ImageView selectIcon, @NonNull RelativeLayout selectLayout,
      @NonNull ImageView serviceImg, @NonNull TextView titleTv, @NonNull TextView worningTv) {
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.contentTv = contentTv;
    this.enterBtn = enterBtn;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.imgLayout = imgLayout;
    this.rlContent = rlContent;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.serviceImg = serviceImg;
    this.titleTv = titleTv;
    this.worningTv = worningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupwindowAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent. The root comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupwindowAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater, so the addView below is the only place
    // attaching happens. A true flag with a null parent throws on that call.
    View root = inflater.inflate(R.layout.pupwindow_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupwindowAuthorizeBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out to the error below.
    int id;
    // Each step stores the ID before its lookup, so the break carries the ID that failed. For
    // example, a layout that lacks hint_tv but has every view before it throws with a message
    // ending in id/hint_tv, and the later IDs are never looked up.
    missingId: {
      id = R.id.about_img;
      // findChildViewById searches below the root, not the root itself. A view of the wrong class
      // under this ID fails with ClassCastException on assignment, not through the missing-view
      // path.
      ImageView aboutImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.enter_btn;
      TextView enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.worning_tv;
      TextView worningTv = ViewBindings.findChildViewById(rootView, id);
      if (worningTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast happens here, so a root
      // that is not a RelativeLayout fails only after every child was found.
      return new PupwindowAuthorizeBinding((RelativeLayout) rootView, aboutImg, closeImg,
          closeLayout, contentTv, enterBtn, hintLayout, hintTv, imgLayout, rlContent, selectIcon,
          selectLayout, serviceImg, titleTv, worningTv);
    }
    // Resolves the failing integer ID to its resource name for the message. The exception type is
    // NullPointerException, so callers catching a different type will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
