/*
 * Binds the dialog_home_guide layout: a RelativeLayout root with one guide image, a button
 * container and three TextViews. The inflate overloads inflate the layout and call bind. bind
 * checks the five ids in order and either constructs the binding or throws naming the first id it
 * could not find.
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

public final class DialogHomeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final TextView stepBtn;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private DialogHomeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull ImageView guideImg, @NonNull TextView iKnow,
      @NonNull TextView jumpBtn, @NonNull TextView stepBtn) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.guideImg = guideImg;
    this.iKnow = iKnow;
    this.jumpBtn = jumpBtn;
    this.stepBtn = stepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; the attach, if asked
    // for, is done separately below.
    View root = inflater.inflate(R.layout.dialog_home_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true has nothing to add to, so callers pair true with a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so later ids are not searched once one is missing.
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.i_know;
      TextView iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.step_btn;
      TextView stepBtn = ViewBindings.findChildViewById(rootView, id);
      if (stepBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all five children
      // were found.
      return new DialogHomeGuideBinding((RelativeLayout) rootView, buttonLayout, guideImg, iKnow,
          jumpBtn, stepBtn);
    }
    // If i_know is missing, id is R.id.i_know, and the message ends with its package:id/i_know
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
