/*
 * Binds the change-phone-verify layout, whose views form two parallel groups, artificial and
 * offline. Each group has a container, an icon, an arrow icon, and title, content and verify
 * texts, alongside a shared hint container and text and an included title bar. inflate builds
 * R.layout.activity_change_phone_verify and passes its root to bind, which finds every view by id
 * in declaration order and then constructs the binding. Only these final references, set once in
 * the private constructor, are held, so either a binding exists with all fifteen views present or
 * bind throws.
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

public final class ActivityChangePhoneVerifyBinding implements ViewBinding {
  /**
   * Returned through getRoot, typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artificialArrowIcon;

  @NonNull
  public final TextView artificialContentTv;

  @NonNull
  public final ImageView artificialIcon;

  @NonNull
  public final RelativeLayout artificialLayout;

  @NonNull
  public final TextView artificialTitleTv;

  @NonNull
  public final TextView artificialVerifyTv;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView offlineArrowIcon;

  @NonNull
  public final TextView offlineContentTv;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final RelativeLayout offlineLayout;

  @NonNull
  public final TextView offlineTitleTv;

  @NonNull
  public final TextView offlineVerifyTv;

  /**
   * Wraps the included title view in its own binding; it is the last view looked up in bind.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Parameter order mirrors the constructor call in bind; many parameters share the TextView or
   * ImageView type, so a misordered argument would still compile.
   */
  private ActivityChangePhoneVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artificialArrowIcon, @NonNull TextView artificialContentTv,
      @NonNull ImageView artificialIcon, @NonNull RelativeLayout artificialLayout,
      @NonNull TextView artificialTitleTv, @NonNull TextView artificialVerifyTv,
      @NonNull RelativeLayout hintLayout, @NonNull TextView hintTv,
      @NonNull ImageView offlineArrowIcon, @NonNull TextView offlineContentTv,
      @NonNull ImageView offlineIcon, @NonNull RelativeLayout offlineLayout,
      @NonNull TextView offlineTitleTv, @NonNull TextView offlineVerifyTv,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.artificialArrowIcon = artificialArrowIcon;
    this.artificialContentTv = artificialContentTv;
    this.artificialIcon = artificialIcon;
    this.artificialLayout = artificialLayout;
    this.artificialTitleTv = artificialTitleTv;
    this.artificialVerifyTv = artificialVerifyTv;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.offlineArrowIcon = offlineArrowIcon;
    this.offlineContentTv = offlineContentTv;
    this.offlineIcon = offlineIcon;
    this.offlineLayout = offlineLayout;
    this.offlineTitleTv = offlineTitleTv;
    this.offlineVerifyTv = offlineVerifyTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind requires, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_change_phone_verify, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // id is set before each lookup so the failing one is known after a break; once one view is
    // missing, the later views are not searched.
    missingId: {
      id = R.id.artificial_arrow_icon;
      ImageView artificialArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (artificialArrowIcon == null) {
        break missingId;
      }

      id = R.id.artificial_content_tv;
      TextView artificialContentTv = ViewBindings.findChildViewById(rootView, id);
      if (artificialContentTv == null) {
        break missingId;
      }

      id = R.id.artificial_icon;
      ImageView artificialIcon = ViewBindings.findChildViewById(rootView, id);
      if (artificialIcon == null) {
        break missingId;
      }

      id = R.id.artificial_layout;
      RelativeLayout artificialLayout = ViewBindings.findChildViewById(rootView, id);
      if (artificialLayout == null) {
        break missingId;
      }

      id = R.id.artificial_title_tv;
      TextView artificialTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (artificialTitleTv == null) {
        break missingId;
      }

      id = R.id.artificial_verify_tv;
      TextView artificialVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (artificialVerifyTv == null) {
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

      id = R.id.offline_arrow_icon;
      ImageView offlineArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineArrowIcon == null) {
        break missingId;
      }

      id = R.id.offline_content_tv;
      TextView offlineContentTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentTv == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      RelativeLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offline_title_tv;
      TextView offlineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitleTv == null) {
        break missingId;
      }

      id = R.id.offline_verify_tv;
      TextView offlineVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineVerifyTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after all fourteen other views were found, since the title is the final check.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityChangePhoneVerifyBinding((RelativeLayout) rootView, artificialArrowIcon,
          artificialContentTv, artificialIcon, artificialLayout, artificialTitleTv,
          artificialVerifyTv, hintLayout, hintTv, offlineArrowIcon, offlineContentTv, offlineIcon,
          offlineLayout, offlineTitleTv, offlineVerifyTv, binding_titleLayout);
    }
    // If, say, offline_icon is missing, the lookups stop there and this message names
    // id/offline_icon, leaving later views such as offline_layout unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
