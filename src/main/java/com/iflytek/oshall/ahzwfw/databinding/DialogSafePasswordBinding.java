/*
 * Inflates or wraps the dialog_safe_password layout and holds typed references to its title and
 * content text, split password field, SafeKeyboardView, buttons and divider. Both inflate methods
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * throws NullPointerException naming the first id it cannot find. The constructor is private and
 * only bind calls it, after every lookup has succeeded, so each public field of a returned
 * instance is non-null.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.SplitEditText;
import com.mpaas.safekeyboard.view.SafeKeyboardView;

public final class DialogSafePasswordBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the passed view, so it is the
   * same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View button2Line;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final LinearLayout buttonTwo;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SafeKeyboardView keyboard;

  @NonNull
  public final SplitEditText passwordLayout;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() hold one
   * RelativeLayout and no missing-id check covers it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogSafePasswordBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
      @NonNull TextView buttonOne, @NonNull LinearLayout buttonTwo, @NonNull TextView contentTv,
      @NonNull SafeKeyboardView keyboard, @NonNull SplitEditText passwordLayout,
      @NonNull RelativeLayout root, @NonNull TextView titleTv, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.button2Line = button2Line;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.contentTv = contentTv;
    this.keyboard = keyboard;
    this.passwordLayout = passwordLayout;
    this.root = root;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSafePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root rather than the parent. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_safe_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor call and falls through to the error path
    // below, with id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.button_one;
      // findChildViewById returns whatever view has this id, and the assignment casts it; a view
      // of another type throws ClassCastException here instead of the missing-view message.
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      LinearLayout buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.keyboard;
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.password_layout;
      SplitEditText passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, which the labeled
      // block does not turn into a missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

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

      return new DialogSafePasswordBinding((RelativeLayout) rootView, button2Line, buttonOne,
          buttonTwo, contentTv, keyboard, passwordLayout, root, titleTv, tvCancel, tvOk);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if tv_cancel
    // is absent, every earlier lookup has succeeded, id equals R.id.tv_cancel, and only that name
    // is reported because tv_ok is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
