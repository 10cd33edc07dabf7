/*
 * Binds the dialog_forget_pwd layout to typed fields for its title, two content texts, two close
 * images and the LinearLayout twoButton. inflate builds the tree and passes it to bind. bind
 * checks ten children in alphabetical order of field name and throws, naming the first absent one.
 * Otherwise it hands them, with the RelativeLayout root, to the private constructor. The binding
 * holds only references into that tree.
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

public final class DialogForgetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup; callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View button2Line;

  @NonNull
  public final TextView chuangkou;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView closeImg;

  /**
   * A child RelativeLayout found by its own id, separate from rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentTwo;

  @NonNull
  public final TextView rengong;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout twoButton;

  /**
   * Called only from bind, after all ten lookups have returned non-null views.
   */
  private DialogForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
      @NonNull TextView chuangkou, @NonNull ImageView closeDialog, @NonNull ImageView closeImg,
      @NonNull RelativeLayout content, @NonNull TextView contentOne, @NonNull TextView contentTwo,
      @NonNull TextView rengong, @NonNull TextView titleTv, @NonNull LinearLayout twoButton) {
    this.rootView = rootView;
    this.button2Line = button2Line;
    this.chuangkou = chuangkou;
    this.closeDialog = closeDialog;
    this.closeImg = closeImg;
    this.content = content;
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.rengong = rengong;
    this.titleTv = titleTv;
    this.twoButton = twoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Even when it is not attached, a given
   * parent still supplies layout params for the root.
   */
  @NonNull
  public static DialogForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgetPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Example: if close_img is missing, button2_line, chuangkou and close_dialog are found first,
    // the break leaves id at R.id.close_img, and the exception names that entry.
    missingId: {
      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.chuangkou;
      TextView chuangkou = ViewBindings.findChildViewById(rootView, id);
      if (chuangkou == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.rengong;
      TextView rengong = ViewBindings.findChildViewById(rootView, id);
      if (rengong == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.two_button;
      LinearLayout twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all ten lookups have succeeded.
      return new DialogForgetPwdBinding((RelativeLayout) rootView, button2Line, chuangkou,
          closeDialog, closeImg, content, contentOne, contentTwo, rengong, titleTv, twoButton);
    }
    // id still holds the lookup that failed, and is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
