/*
 * Binds layout_notice_item_anhui to typed references for eight child views (four image views, two
 * text views and two RelativeLayouts) plus its RelativeLayout root. inflate produces the view tree
 * and passes it to bind; bind looks up the eight children in a fixed order and builds the binding
 * or throws naming the first absent ID. The root is exposed twice, through getRoot and through the
 * notice field, which refer to the same object.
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

public final class LayoutNoticeItemAnhuiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrowOne;

  @NonNull
  public final ImageView imgArrowTwo;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a lookup, because
   * findChildViewById only searches below the root.
   */
  @NonNull
  public final RelativeLayout notice;

  @NonNull
  public final TextView noticeOne;

  @NonNull
  public final TextView noticeTwo;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final ImageView twoIcon;

  @NonNull
  public final RelativeLayout twoLayout;

  /**
   * Called only from bind once all lookups succeed; rootView and notice receive the same view.
   */
  private LayoutNoticeItemAnhuiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgArrowOne, @NonNull ImageView imgArrowTwo, @NonNull RelativeLayout notice,
      @NonNull TextView noticeOne, @NonNull TextView noticeTwo, @NonNull ImageView oneIcon,
      @NonNull RelativeLayout oneLayout, @NonNull ImageView twoIcon,
      @NonNull RelativeLayout twoLayout) {
    this.rootView = rootView;
    this.imgArrowOne = imgArrowOne;
    this.imgArrowTwo = imgArrowTwo;
    this.notice = notice;
    this.noticeOne = noticeOne;
    this.noticeTwo = noticeTwo;
    this.oneIcon = oneIcon;
    this.oneLayout = oneLayout;
    this.twoIcon = twoIcon;
    this.twoLayout = twoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeItemAnhuiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeItemAnhuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the inflated root, which bind needs;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.layout_notice_item_anhui, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeItemAnhuiBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.img_arrow_one;
      ImageView imgArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowOne == null) {
        break missingId;
      }

      id = R.id.img_arrow_two;
      ImageView imgArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowTwo == null) {
        break missingId;
      }

      // No lookup and no id assignment: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException here, before the later lookups run.
      RelativeLayout notice = (RelativeLayout) rootView;

      id = R.id.notice_one;
      TextView noticeOne = ViewBindings.findChildViewById(rootView, id);
      if (noticeOne == null) {
        break missingId;
      }

      id = R.id.notice_two;
      TextView noticeTwo = ViewBindings.findChildViewById(rootView, id);
      if (noticeTwo == null) {
        break missingId;
      }

      id = R.id.one_icon;
      ImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.two_icon;
      ImageView twoIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoIcon == null) {
        break missingId;
      }

      id = R.id.two_layout;
      RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new LayoutNoticeItemAnhuiBinding((RelativeLayout) rootView, imgArrowOne, imgArrowTwo,
          notice, noticeOne, noticeTwo, oneIcon, oneLayout, twoIcon, twoLayout);
    }
    // Resolves the stored ID to its resource name so the exception message reads as
    // package:id/entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
