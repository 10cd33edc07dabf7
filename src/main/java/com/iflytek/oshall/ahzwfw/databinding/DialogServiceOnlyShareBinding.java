/*
 * Gives typed access to the children of the dialog_service_only_share layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called on a tree inflated elsewhere: it finds all sixteen required children by
 * ID and passes them to the private constructor. The object only holds view references and keeps
 * no other state. A missing child makes bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Instances are created only by bind, after every lookup has succeeded, so each public field is
 * non-null from construction on and, being final, never changes.
 */
public final class DialogServiceOnlyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView friendImg;

  @NonNull
  public final RelativeLayout friendLayout;

  /**
   * Typed as plain View, like serviceLine, so any widget class placed under this ID in the layout
   * is accepted by bind.
   */
  @NonNull
  public final View outWindow;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final ImageView qqImg;

  @NonNull
  public final RelativeLayout qqLayout;

  @NonNull
  public final ImageView qzoneImg;

  @NonNull
  public final RelativeLayout qzoneLayout;

  @NonNull
  public final View serviceLine;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final RelativeLayout wechatLayout;

  @NonNull
  public final ImageView weiboImg;

  @NonNull
  public final RelativeLayout weiboLayout;

  /**
   * Stores the references as given, with no checks of its own; the non-null guarantee rests
   * entirely on bind having found each one.
   */
  private DialogServiceOnlyShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView friendImg, @NonNull RelativeLayout friendLayout,
      @NonNull View outWindow, @NonNull RelativeLayout popLayout, @NonNull ImageView qqImg,
      @NonNull RelativeLayout qqLayout, @NonNull ImageView qzoneImg,
      @NonNull RelativeLayout qzoneLayout, @NonNull View serviceLine,
      @NonNull LinearLayout shareLayout, @NonNull TextView titleTv, @NonNull ImageView wechatImg,
      @NonNull RelativeLayout wechatLayout, @NonNull ImageView weiboImg,
      @NonNull RelativeLayout weiboLayout) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.friendImg = friendImg;
    this.friendLayout = friendLayout;
    this.outWindow = outWindow;
    this.popLayout = popLayout;
    this.qqImg = qqImg;
    this.qqLayout = qqLayout;
    this.qzoneImg = qzoneImg;
    this.qzoneLayout = qzoneLayout;
    this.serviceLine = serviceLine;
    this.shareLayout = shareLayout;
    this.titleTv = titleTv;
    this.wechatImg = wechatImg;
    this.wechatLayout = wechatLayout;
    this.weiboImg = weiboImg;
    this.weiboLayout = weiboLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceOnlyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so the root's
    // layout_* attributes from the XML are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceOnlyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater returns the parent rather than the
    // layout root when it is true. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_service_only_share, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true; otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceOnlyShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and leaves id
    // holding the ID that failed. For example, if cancel_tv is found but friend_img is not,
    // control reaches the throw with id equal to R.id.friend_img.
    missingId: {
      id = R.id.cancel_tv;
      // The element type is inferred from the variable, so a child of another widget class under
      // this ID fails here with ClassCastException, not with the missing-view error.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.friend_img;
      ImageView friendImg = ViewBindings.findChildViewById(rootView, id);
      if (friendImg == null) {
        break missingId;
      }

      id = R.id.friend_layout;
      RelativeLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.qq_img;
      ImageView qqImg = ViewBindings.findChildViewById(rootView, id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qq_layout;
      RelativeLayout qqLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.qzone_img;
      ImageView qzoneImg = ViewBindings.findChildViewById(rootView, id);
      if (qzoneImg == null) {
        break missingId;
      }

      id = R.id.qzone_layout;
      RelativeLayout qzoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (qzoneLayout == null) {
        break missingId;
      }

      id = R.id.service_line;
      View serviceLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceLine == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechat_img;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      RelativeLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.weibo_img;
      ImageView weiboImg = ViewBindings.findChildViewById(rootView, id);
      if (weiboImg == null) {
        break missingId;
      }

      id = R.id.weibo_layout;
      RelativeLayout weiboLayout = ViewBindings.findChildViewById(rootView, id);
      if (weiboLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // throws ClassCastException at this point.
      return new DialogServiceOnlyShareBinding((LinearLayout) rootView, cancelTv, friendImg,
          friendLayout, outWindow, popLayout, qqImg, qqLayout, qzoneImg, qzoneLayout, serviceLine,
          shareLayout, titleTv, wechatImg, wechatLayout, weiboImg, weiboLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
