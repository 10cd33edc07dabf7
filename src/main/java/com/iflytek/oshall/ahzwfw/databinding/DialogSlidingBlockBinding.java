/*
 * Gives typed access to the four required children of the dialog_sliding_block layout: a SeekBar,
 * a SwipeCaptchaView, an ImageView and a LinearLayout. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves dragBar, refresh_img, refresh_layout and swipeCaptcha
 * in that order, throws on the first one absent, and otherwise casts the root to RelativeLayout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.SwipeCaptchaView;

public final class DialogSlidingBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar dragBar;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final SwipeCaptchaView swipeCaptcha;

  private DialogSlidingBlockBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar dragBar,
      @NonNull ImageView refreshImg, @NonNull LinearLayout refreshLayout,
      @NonNull SwipeCaptchaView swipeCaptcha) {
    this.rootView = rootView;
    this.dragBar = dragBar;
    this.refreshImg = refreshImg;
    this.refreshLayout = refreshLayout;
    this.swipeCaptcha = swipeCaptcha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlidingBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlidingBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sliding_block, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlidingBlockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break carries the failed id out of the block. If dragBar resolves but refresh_img does
    // not, id holds R.id.refresh_img when the exception is built.
    missingId: {
      id = R.id.dragBar;
      SeekBar dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.refresh_img;
      ImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeCaptcha;
      // The result is cast to SwipeCaptchaView at this assignment, so a view with this id but of
      // another class raises ClassCastException here instead of the missing-view exception.
      SwipeCaptchaView swipeCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (swipeCaptcha == null) {
        break missingId;
      }

      return new DialogSlidingBlockBinding((RelativeLayout) rootView, dragBar, refreshImg,
          refreshLayout, swipeCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
