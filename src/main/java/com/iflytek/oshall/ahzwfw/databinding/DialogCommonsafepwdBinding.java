/*
 * Gives typed access to the views of the dialog_commonsafepwd layout. These include a
 * SplitEditText from the app's own custom view package and a SafeKeyboardView from the mPaaS safe
 * keyboard library. inflate builds the tree and passes its root to bind, and bind fills ten fields
 * by id lookup plus one field, root, by casting the given view. An object is returned only if
 * every lookup succeeds; otherwise bind throws with the resource name of the first absent id.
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

/**
 * Instances come only from bind, so every field refers to a view that existed in the tree when
 * bind ran.
 */
public final class DialogCommonsafepwdBinding implements ViewBinding {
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
   * root is the same object as rootView. It is taken by cast, not found by id, so it can never be
   * the one reported missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogCommonsafepwdBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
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
  public static DialogCommonsafepwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonsafepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. addView attaches the root when
    // asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_commonsafepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonsafepwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup ends the block. If keyboard is absent, button2_line, button_one,
    // button_two and content_tv are found, password_layout and the rest are never searched, and
    // the message names keyboard.
    missingId: {
      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.button_one;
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
      // The lookup result is cast to the declared type on assignment. If this id belongs to a view
      // of another class, a ClassCastException is thrown here instead of the missing-view error.
      SafeKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.password_layout;
      SplitEditText passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Casting here, before title_tv, tv_cancel and tv_ok are checked, means a root that is not a
      // RelativeLayout throws ClassCastException even when those later views are missing.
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

      // The root view is passed twice, once as rootView and once as root, so getRoot and the root
      // field return the same instance.
      return new DialogCommonsafepwdBinding((RelativeLayout) rootView, button2Line, buttonOne,
          buttonTwo, contentTv, keyboard, passwordLayout, root, titleTv, tvCancel, tvOk);
    }
    // getResourceName converts the stored id of the failed lookup into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
