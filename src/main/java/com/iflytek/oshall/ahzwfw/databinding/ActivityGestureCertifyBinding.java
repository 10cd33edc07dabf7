/*
 * Wraps the gesture-certify layout in typed view references. inflate builds the view tree
 * detached, optionally adds it to the given parent, then passes it to bind. bind looks up each
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find. The root must be a LinearLayout, and the title bar is held as its own nested binding
 * rather than as a bare view.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityGestureCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetGesture;

  @NonNull
  public final CircleImageView gestureHeadIcon;

  @NonNull
  public final LocusPassWordView locusPaasswordLpv;

  @NonNull
  public final TextView loginToast;

  @NonNull
  public final TextView otherCertify;

  /**
   * Nested binding made from the included title view, so callers reach the title's children
   * through it instead of through a plain View.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  @NonNull
  public final TextView userPhone;

  private ActivityGestureCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetGesture, @NonNull CircleImageView gestureHeadIcon,
      @NonNull LocusPassWordView locusPaasswordLpv, @NonNull TextView loginToast,
      @NonNull TextView otherCertify, @NonNull LayoutTitleNewBinding titleLayout,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.forgetGesture = forgetGesture;
    this.gestureHeadIcon = gestureHeadIcon;
    this.locusPaasswordLpv = locusPaasswordLpv;
    this.loginToast = loginToast;
    this.otherCertify = otherCertify;
    this.titleLayout = titleLayout;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout parameters apply and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given, so the parent only supplies layout
    // parameters and the view is added at most once, below.
    View root = inflater.inflate(R.layout.activity_gesture_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureCertifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing
    // resource; reaching the return means all seven children were found.
    missingId: {
      id = R.id.forget_gesture;
      TextView forgetGesture = ViewBindings.findChildViewById(rootView, id);
      if (forgetGesture == null) {
        break missingId;
      }

      id = R.id.gesture_head_icon;
      CircleImageView gestureHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureHeadIcon == null) {
        break missingId;
      }

      id = R.id.locus_paassword_lpv;
      LocusPassWordView locusPaasswordLpv = ViewBindings.findChildViewById(rootView, id);
      if (locusPaasswordLpv == null) {
        break missingId;
      }

      id = R.id.login_toast;
      TextView loginToast = ViewBindings.findChildViewById(rootView, id);
      if (loginToast == null) {
        break missingId;
      }

      id = R.id.other_certify;
      TextView otherCertify = ViewBindings.findChildViewById(rootView, id);
      if (otherCertify == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is an included layout, and only wrapped in its binding
      // after the null check passes.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child exists.
      return new ActivityGestureCertifyBinding((LinearLayout) rootView, forgetGesture,
          gestureHeadIcon, locusPaasswordLpv, loginToast, otherCertify, binding_titleLayout,
          userPhone);
    }
    // Converts the numeric id into its resource name for the message, so a missing title view is
    // reported by the title_layout entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
