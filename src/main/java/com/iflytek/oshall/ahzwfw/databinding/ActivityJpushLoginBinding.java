/*
 * Wraps the RelativeLayout root of R.layout.activity_jpush_login and exposes no child views, so
 * bind only checks and casts the root.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityJpushLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityJpushLoginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJpushLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJpushLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jpush_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJpushLoginBinding bind(@NonNull View rootView) {
    // Casting null to RelativeLayout would not throw. Without this check, a null root would be
    // stored and getRoot would return null despite its NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityJpushLoginBinding((RelativeLayout) rootView);
  }
}
