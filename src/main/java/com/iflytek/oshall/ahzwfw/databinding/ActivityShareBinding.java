/*
 * Binds the fourteen required views of the activity_share layout to typed fields: RelativeLayouts,
 * ImageViews, TextViews, a plain View and a title bar. Both inflate overloads finish in bind,
 * which resolves each ID in alphabetical order and wraps title_layout in a LayoutTitleNewBinding.
 * bind returns an immutable instance only when every view exists. The first missing ID stops the
 * lookups and is reported by resource name in a NullPointerException.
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

/**
 * Instances are created only by bind; the constructor is private and every field final, so the
 * references stay fixed to one view tree.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView friendImg;

  @NonNull
  public final ImageView qqImg;

  @NonNull
  public final TextView qrTxt;

  @NonNull
  public final RelativeLayout shareFrand;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final RelativeLayout shareQq;

  @NonNull
  public final TextView shareTo;

  @NonNull
  public final RelativeLayout shareWechat;

  @NonNull
  public final RelativeLayout shareWeibo;

  /**
   * This field is held as a LayoutTitleNewBinding rather than a View, giving access to the title
   * bar's own views.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final ImageView weiboImg;

  @NonNull
  public final ImageView zxing;

  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView friendImg,
      @NonNull ImageView qqImg, @NonNull TextView qrTxt, @NonNull RelativeLayout shareFrand,
      @NonNull ImageView shareImg, @NonNull RelativeLayout shareQq, @NonNull TextView shareTo,
      @NonNull RelativeLayout shareWechat, @NonNull RelativeLayout shareWeibo,
      @NonNull LayoutTitleNewBinding titleLayout, @NonNull View titleLine,
      @NonNull ImageView wechatImg, @NonNull ImageView weiboImg, @NonNull ImageView zxing) {
    this.rootView = rootView;
    this.friendImg = friendImg;
    this.qqImg = qqImg;
    this.qrTxt = qrTxt;
    this.shareFrand = shareFrand;
    this.shareImg = shareImg;
    this.shareQq = shareQq;
    this.shareTo = shareTo;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
    this.wechatImg = wechatImg;
    this.weiboImg = weiboImg;
    this.zxing = zxing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the layout gets no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout root rather than the parent,
    // which bind needs as its root; attachment is done manually afterwards.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still holding that view's
    // ID. If share_qq and zxing were both absent, the break would happen at share_qq, leaving
    // zxing unchecked, so the message names share_qq only.
    missingId: {
      id = R.id.friend_img;
      ImageView friendImg = ViewBindings.findChildViewById(rootView, id);
      if (friendImg == null) {
        break missingId;
      }

      id = R.id.qq_img;
      ImageView qqImg = ViewBindings.findChildViewById(rootView, id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qr_txt;
      TextView qrTxt = ViewBindings.findChildViewById(rootView, id);
      if (qrTxt == null) {
        break missingId;
      }

      id = R.id.share_frand;
      RelativeLayout shareFrand = ViewBindings.findChildViewById(rootView, id);
      if (shareFrand == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_qq;
      RelativeLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_to;
      TextView shareTo = ViewBindings.findChildViewById(rootView, id);
      if (shareTo == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      RelativeLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_weibo;
      RelativeLayout shareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound through its own binding class right after it is found, before
      // title_line is looked up.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.wechat_img;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.weibo_img;
      ImageView weiboImg = ViewBindings.findChildViewById(rootView, id);
      if (weiboImg == null) {
        break missingId;
      }

      id = R.id.zxing;
      ImageView zxing = ViewBindings.findChildViewById(rootView, id);
      if (zxing == null) {
        break missingId;
      }

      // This is reached only if all fourteen lookups succeeded; the cast assumes the root given to
      // bind is a RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityShareBinding((RelativeLayout) rootView, friendImg, qqImg, qrTxt,
          shareFrand, shareImg, shareQq, shareTo, shareWechat, shareWeibo, binding_titleLayout,
          titleLine, wechatImg, weiboImg, zxing);
    }
    // Converts the leftover ID into a package:type/entry resource name so the exception points at
    // the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
