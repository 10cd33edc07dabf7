/*
 * Binds the layout_start_face_old layout, a RelativeLayout holding an ImageView and two TextViews.
 * inflate creates the view tree and forwards it to bind, which resolves default_img, hint_tv and
 * user_info in that order. The first one that cannot be found aborts the whole binding with a
 * NullPointerException carrying its resource name.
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

public final class LayoutStartFaceOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView userInfo;

  private LayoutStartFaceOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView defaultImg, @NonNull TextView hintTv, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.defaultImg = defaultImg;
    this.hintTv = hintTv;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartFaceOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartFaceOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView only when asked, so
    // a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.layout_start_face_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartFaceOldBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.default_img;
      // findChildViewById searches the root's children and their subtrees, and the result is cast
      // to the declared type. A view with this ID but another class therefore fails with
      // ClassCastException rather than the missing-view error.
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new LayoutStartFaceOldBinding((RelativeLayout) rootView, defaultImg, hintTv, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
