/*
 * Binds the view_jpush_otherway layout, a RelativeLayout root with four Button children and one
 * ImageView. inflate produces the tree and calls bind, which resolves the five IDs in a fixed
 * order. It returns a binding only if every one is present, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ViewJpushOtherwayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button jpushAlipayLoginBtn;

  @NonNull
  public final Button jpushEsscLoginBtn;

  @NonNull
  public final ImageView jpushOtherLoginIv;

  @NonNull
  public final Button jpushPwdLoginBtn;

  @NonNull
  public final Button jpushWauthLoginBtn;

  /**
   * Four parameters share the Button type. Swapping two of them in bind's argument list would
   * compile yet wire the wrong button to a field.
   */
  private ViewJpushOtherwayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button jpushAlipayLoginBtn, @NonNull Button jpushEsscLoginBtn,
      @NonNull ImageView jpushOtherLoginIv, @NonNull Button jpushPwdLoginBtn,
      @NonNull Button jpushWauthLoginBtn) {
    this.rootView = rootView;
    this.jpushAlipayLoginBtn = jpushAlipayLoginBtn;
    this.jpushEsscLoginBtn = jpushEsscLoginBtn;
    this.jpushOtherLoginIv = jpushOtherLoginIv;
    this.jpushPwdLoginBtn = jpushPwdLoginBtn;
    this.jpushWauthLoginBtn = jpushWauthLoginBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJpushOtherwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJpushOtherwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below attaches only on request, and throws
    // when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_jpush_otherway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJpushOtherwayBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out to the error below.
    int id;
    // Suppose jpush_alipay_login_btn and jpush_essc_login_btn resolve but jpush_other_login_iv
    // does not. At the break, id still holds R.id.jpush_other_login_iv, so the message ends in
    // id/jpush_other_login_iv, and the two remaining buttons are never looked up.
    missingId: {
      id = R.id.jpush_alipay_login_btn;
      Button jpushAlipayLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (jpushAlipayLoginBtn == null) {
        break missingId;
      }

      id = R.id.jpush_essc_login_btn;
      Button jpushEsscLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (jpushEsscLoginBtn == null) {
        break missingId;
      }

      id = R.id.jpush_other_login_iv;
      ImageView jpushOtherLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (jpushOtherLoginIv == null) {
        break missingId;
      }

      id = R.id.jpush_pwd_login_btn;
      Button jpushPwdLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (jpushPwdLoginBtn == null) {
        break missingId;
      }

      id = R.id.jpush_wauth_login_btn;
      Button jpushWauthLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (jpushWauthLoginBtn == null) {
        break missingId;
      }

      return new ViewJpushOtherwayBinding((RelativeLayout) rootView, jpushAlipayLoginBtn,
          jpushEsscLoginBtn, jpushOtherLoginIv, jpushPwdLoginBtn, jpushWauthLoginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
