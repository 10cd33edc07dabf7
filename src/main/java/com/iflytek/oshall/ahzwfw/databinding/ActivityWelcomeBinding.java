/*
 * Binds the welcome layout, which holds an image and two plain views with FrameLayout as the root.
 * The inflate methods build the tree and hand it to bind, which finds each of the three ids or
 * throws.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both density fields are plain Views; this class only exposes them and reads no density from
   * them.
   */
  @NonNull
  public final View getDensity;

  @NonNull
  public final View getDensityDp;

  @NonNull
  public final ImageView welcomeImg;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull View getDensity,
      @NonNull View getDensityDp, @NonNull ImageView welcomeImg) {
    this.rootView = rootView;
    this.getDensity = getDensity;
    this.getDensityDp = getDensityDp;
    this.welcomeImg = welcomeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.getDensity;
      View getDensity = ViewBindings.findChildViewById(rootView, id);
      if (getDensity == null) {
        break missingId;
      }

      id = R.id.getDensityDp;
      View getDensityDp = ViewBindings.findChildViewById(rootView, id);
      if (getDensityDp == null) {
        break missingId;
      }

      id = R.id.welcome_img;
      ImageView welcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityWelcomeBinding((FrameLayout) rootView, getDensity, getDensityDp,
          welcomeImg);
    }
    // Reports the first id in check order that was not found, taken from id as it stood at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
