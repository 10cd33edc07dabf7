/*
 * Gives typed access to twelve views of the dialog_common_two layout. inflate builds the tree and
 * passes its root to bind, while bind can also wrap a tree built elsewhere. bind looks up each id
 * in a fixed order and returns an object only when every one is found. The first miss ends the
 * search, and the method throws with that id's resource name. Several fields have near-twin names
 * but come from distinct ids, so each one must exist in the layout on its own.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * Because bind is the only way to construct this class, every field holds a view that was found in
 * the tree.
 */
public final class DialogCommonTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View button2Line;

  @NonNull
  public final LinearLayout buttonTwo;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentTwo;

  /**
   * okTv is found by ok_tv and tvOk by tv_ok; the two are separate lookups, and either one missing
   * makes bind fail.
   */
  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView oneButton;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * twoButton comes from two_button and buttonTwo from button_two, so the layout must carry both
   * ids.
   */
  @NonNull
  public final LinearLayout twoButton;

  private DialogCommonTwoBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
      @NonNull LinearLayout buttonTwo, @NonNull TextView cancelTv, @NonNull ImageView closeImg,
      @NonNull TextView contentOne, @NonNull TextView contentTwo, @NonNull TextView okTv,
      @NonNull TextView oneButton, @NonNull TextView titleTv, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull LinearLayout twoButton) {
    this.rootView = rootView;
    this.button2Line = button2Line;
    this.buttonTwo = buttonTwo;
    this.cancelTv = cancelTv;
    this.closeImg = closeImg;
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.okTv = okTv;
    this.oneButton = oneButton;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.twoButton = twoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root is built without layout params from any container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params to the root. The root is attached by
    // addView afterwards, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_common_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Worked case: if ok_tv is absent, button2_line, button_two, cancel_tv, close_img, content_one
    // and content_two are found first. The block then breaks with id set to ok_tv, so one_button,
    // title_tv, tv_cancel, tv_ok and two_button are never searched.
    missingId: {
      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.button_two;
      LinearLayout buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content_one;
      TextView contentOne = ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.content_two;
      TextView contentTwo = ViewBindings.findChildViewById(rootView, id);
      if (contentTwo == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.one_button;
      TextView oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.two_button;
      LinearLayout twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all twelve lookups have returned non-null
      // views.
      return new DialogCommonTwoBinding((RelativeLayout) rootView, button2Line, buttonTwo,
          cancelTv, closeImg, contentOne, contentTwo, okTv, oneButton, titleTv, tvCancel, tvOk,
          twoButton);
    }
    // The id still holds the failed lookup, so the message gives that view's full resource name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
