/*
 * Gives typed access to the thirty-four required children of the dialog_service_share layout.
 * Beyond the views in the smaller share binding, it adds collect, evaluate, feedback, question,
 * recommend, refresh and setting items, a serviceScroll, and a second divider. Both inflate
 * overloads create the tree and pass its root to bind. bind finds every child by ID, in
 * alphabetical order of the ID names, and passes them all to the private constructor, or throws on
 * the first one it cannot find. The binding stores references only; it adds no listeners and keeps
 * no other state.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Only bind calls the private constructor, and it does so only after all thirty-four lookups
 * succeed, so a caller never sees a binding with a null field.
 */
public final class DialogServiceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final RelativeLayout collectLayout;

  /**
   * The only TextView besides cancelTv and titleTv; bind rejects the layout with
   * ClassCastException if a child of another class carries the collect_txt ID.
   */
  @NonNull
  public final TextView collectTxt;

  @NonNull
  public final ImageView evaluateImg;

  @NonNull
  public final RelativeLayout evaluateLayout;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final RelativeLayout feedbackLayout;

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
  public final ImageView questionImg;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final ImageView qzoneImg;

  @NonNull
  public final RelativeLayout qzoneLayout;

  @NonNull
  public final ImageView recommendImg;

  @NonNull
  public final RelativeLayout recommendLayout;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final View serviceLine;

  /**
   * Declared as HorizontalScrollView, so the layout's service_scroll element must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView serviceScroll;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Like outWindow and serviceLine, this is typed as a bare View, so bind accepts any widget under
   * the share_line ID.
   */
  @NonNull
  public final View shareLine;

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
   * Assigns each argument to the field of the same name without checking it; the constructor
   * relies on bind, its only caller, to pass non-null views in matching order.
   */
  private DialogServiceShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView collectImg, @NonNull RelativeLayout collectLayout,
      @NonNull TextView collectTxt, @NonNull ImageView evaluateImg,
      @NonNull RelativeLayout evaluateLayout, @NonNull ImageView feedbackImg,
      @NonNull RelativeLayout feedbackLayout, @NonNull ImageView friendImg,
      @NonNull RelativeLayout friendLayout, @NonNull View outWindow, @NonNull RelativeLayout popLayout,
      @NonNull ImageView qqImg, @NonNull RelativeLayout qqLayout,
      @NonNull ImageView questionImg, @NonNull RelativeLayout questionLayout,
      @NonNull ImageView qzoneImg, @NonNull RelativeLayout qzoneLayout,
      @NonNull ImageView recommendImg, @NonNull RelativeLayout recommendLayout,
      @NonNull ImageView refreshImg, @NonNull RelativeLayout refreshLayout,
      @NonNull LinearLayout serviceLayout, @NonNull View serviceLine,
      @NonNull HorizontalScrollView serviceScroll, @NonNull ImageView settingImg,
      @NonNull RelativeLayout settingLayout, @NonNull LinearLayout shareLayout,
      @NonNull View shareLine, @NonNull TextView titleTv, @NonNull ImageView wechatImg,
      @NonNull RelativeLayout wechatLayout, @NonNull ImageView weiboImg,
      @NonNull RelativeLayout weiboLayout) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.collectImg = collectImg;
    this.collectLayout = collectLayout;
    this.collectTxt = collectTxt;
    this.evaluateImg = evaluateImg;
    this.evaluateLayout = evaluateLayout;
    this.feedbackImg = feedbackImg;
    this.feedbackLayout = feedbackLayout;
    this.friendImg = friendImg;
    this.friendLayout = friendLayout;
    this.outWindow = outWindow;
    this.popLayout = popLayout;
    this.qqImg = qqImg;
    this.qqLayout = qqLayout;
    this.questionImg = questionImg;
    this.questionLayout = questionLayout;
    this.qzoneImg = qzoneImg;
    this.qzoneLayout = qzoneLayout;
    this.recommendImg = recommendImg;
    this.recommendLayout = recommendLayout;
    this.refreshImg = refreshImg;
    this.refreshLayout = refreshLayout;
    this.serviceLayout = serviceLayout;
    this.serviceLine = serviceLine;
    this.serviceScroll = serviceScroll;
    this.settingImg = settingImg;
    this.settingLayout = settingLayout;
    this.shareLayout = shareLayout;
    this.shareLine = shareLine;
    this.titleTv = titleTv;
    this.wechatImg = wechatImg;
    this.wechatLayout = wechatLayout;
    this.weiboImg = weiboImg;
    this.weiboLayout = weiboLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, so views held in the public fields are
    // all found beneath it.
    return rootView;
  }

  @NonNull
  public static DialogServiceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent-generated LayoutParams, so sizing attributes on the layout's
    // root element take effect only when the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this call returns the layout's own root; with attachToRoot true,
    // LayoutInflater would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_service_share, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers that
      // want attachment must pass a real parent.
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure leaves the partly used root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogServiceShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The labelled block lets any of the thirty-four checks exit straight to the throw below. The
    // last assignment to id therefore identifies the missing child. Since checks run in
    // alphabetical order, if both title_tv and weibo_img were missing, id would stop at
    // R.id.title_tv and only that ID would be reported.
    missingId: {
      id = R.id.cancel_tv;
      // The search is confined to rootView's tree, so the same ID constant used in other layouts,
      // such as cancel_tv in the only-share dialog, does not interfere.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      RelativeLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_txt;
      // The TextView type is inferred at assignment; a matching ID on a different widget class
      // throws ClassCastException rather than breaking to the missing-ID path.
      TextView collectTxt = ViewBindings.findChildViewById(rootView, id);
      if (collectTxt == null) {
        break missingId;
      }

      id = R.id.evaluate_img;
      ImageView evaluateImg = ViewBindings.findChildViewById(rootView, id);
      if (evaluateImg == null) {
        break missingId;
      }

      id = R.id.evaluate_layout;
      RelativeLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLayout == null) {
        break missingId;
      }

      id = R.id.feedback_img;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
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

      id = R.id.question_img;
      ImageView questionImg = ViewBindings.findChildViewById(rootView, id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.question_layout;
      RelativeLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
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

      id = R.id.recommend_img;
      ImageView recommendImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendImg == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.refresh_img;
      ImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      // serviceLayout, serviceLine and serviceScroll are looked up separately, so each must carry
      // its own ID somewhere under the root, whatever their nesting.
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_line;
      View serviceLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceLine == null) {
        break missingId;
      }

      id = R.id.service_scroll;
      HorizontalScrollView serviceScroll = ViewBindings.findChildViewById(rootView, id);
      if (serviceScroll == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_line;
      // share_line is checked after share_layout purely by name order; both must exist, and the
      // first absent one is the one named in the exception.
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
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

      // Reached only after all lookups succeed. The cast assumes the layout root is a
      // LinearLayout, and the argument order must match the constructor's parameter order, since
      // several neighbouring parameters share a type and a swap would still compile.
      return new DialogServiceShareBinding((LinearLayout) rootView, cancelTv, collectImg,
          collectLayout, collectTxt, evaluateImg, evaluateLayout, feedbackImg, feedbackLayout,
          friendImg, friendLayout, outWindow, popLayout, qqImg, qqLayout, questionImg,
          questionLayout, qzoneImg, qzoneLayout, recommendImg, recommendLayout, refreshImg,
          refreshLayout, serviceLayout, serviceLine, serviceScroll, settingImg, settingLayout,
          shareLayout, shareLine, titleTv, wechatImg, wechatLayout, weiboImg, weiboLayout);
    }
    // Converts the numeric ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so a layout that lacks any
    // required child fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
