/*
 * Binds the activity_finger_certify layout: a LinearLayout root with an ImageView, a
 * CircleImageView, two TextViews and an included title bar held as a nested binding. Instances
 * come only from bind, reached directly or through inflate; bind checks each required child in
 * order and throws at the first one absent, so a returned binding has all five fields set.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityFingerCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fingerCertifyIv;

  /**
   * CircleImageView is a custom view from the shared base package; the lookup assigns to this
   * type, so gesture_head_icon in the layout must be that class or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView gestureHeadIcon;

  @NonNull
  public final TextView moreTv;

  /**
   * A nested binding, not a View; the title bar's inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView userPhone;

  private ActivityFingerCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fingerCertifyIv, @NonNull CircleImageView gestureHeadIcon,
      @NonNull TextView moreTv, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.fingerCertifyIv = fingerCertifyIv;
    this.gestureHeadIcon = gestureHeadIcon;
    this.moreTv = moreTv;
    this.titleLayout = titleLayout;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_finger_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerCertifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.finger_certify_iv;
      ImageView fingerCertifyIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerCertifyIv == null) {
        break missingId;
      }

      id = R.id.gesture_head_icon;
      CircleImageView gestureHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureHeadIcon == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind checks the include's own children, so a gap inside it is reported by that
      // binding with its own id.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; the arguments follow the constructor's order.
      return new ActivityFingerCertifyBinding((LinearLayout) rootView, fingerCertifyIv,
          gestureHeadIcon, moreTv, binding_titleLayout, userPhone);
    }
    // With finger_certify_iv and user_phone both missing, the message names finger_certify_iv, as
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
