/*
 * Gives typed access to sixteen required child views of the dialog_share_window layout, whose root
 * is a LinearLayout. Each of the names friend, qq, qzone, wechat and weibo gets an ImageView and a
 * RelativeLayout; the rest are a title, a cancel text, two plain View fields and the pop and share
 * layouts. The inflate overloads inflate the layout and pass its root to bind, which resolves
 * every id in alphabetical order of its name. bind builds the instance only after all sixteen
 * succeed; on the first absent id it stops and throws, so later absent ids go unreported until
 * that one is restored.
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

public final class DialogShareWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind; the public fields are all
   * descendants found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView friendImg;

  @NonNull
  public final RelativeLayout friendLayout;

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

  private DialogShareWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView friendImg, @NonNull RelativeLayout friendLayout, @NonNull View outWindow,
      @NonNull RelativeLayout popLayout, @NonNull ImageView qqImg, @NonNull RelativeLayout qqLayout,
      @NonNull ImageView qzoneImg, @NonNull RelativeLayout qzoneLayout, @NonNull View serviceLine,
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
  public static DialogShareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done separately so inflate yields the layout's
    // root, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_window, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block acts as an early exit: each break jumps past the return to the exception
    // code, with id set to the lookup that failed. For example, if cancel_tv and friend_img
    // resolve but friend_layout does not, the message names friend_layout.
    missingId: {
      id = R.id.cancel_tv;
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
      // outWindow and serviceLine are typed as plain View, so any widget class with these ids
      // satisfies the lookup; the other views must be instances of their declared classes.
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

      // The cast requires the layout's top element to be a LinearLayout; a different root class
      // fails here with ClassCastException after all lookups have passed.
      return new DialogShareWindowBinding((LinearLayout) rootView, cancelTv, friendImg, friendLayout, outWindow, popLayout, qqImg, qqLayout, qzoneImg, qzoneLayout, serviceLine, shareLayout, titleTv, wechatImg, wechatLayout, weiboImg, weiboLayout);
    }
    // Resolves the failed int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled as a NullPointerException, so callers see that type rather than
    // a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
