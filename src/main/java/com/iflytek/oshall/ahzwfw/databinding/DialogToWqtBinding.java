/*
 * Gives typed access to eight required children of the dialog_to_wqt layout: a CheckBox, several
 * TextViews, a LinearLayout, a RelativeLayout and a plain View. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up button2_line through tv_ok in alphabetical
 * order of id name. It returns an instance only after all eight resolve; the first absent id stops
 * the search and is reported by name in a NullPointerException.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogToWqtBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to RelativeLayout, so the layout's top element
   * must be one.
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
  public final RelativeLayout longTimeLayout;

  @NonNull
  public final CheckBox noNext;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogToWqtBinding(@NonNull RelativeLayout rootView, @NonNull View button2Line,
      @NonNull TextView buttonOne, @NonNull LinearLayout buttonTwo,
      @NonNull RelativeLayout longTimeLayout, @NonNull CheckBox noNext,
      @NonNull TextView titleTv, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.button2Line = button2Line;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.longTimeLayout = longTimeLayout;
    this.noNext = noNext;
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
  public static DialogToWqtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToWqtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and is done by hand below, so inflate returns the layout
    // root itself, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_to_wqt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToWqtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break exits with id set to the lookup that failed. For example, if everything through
    // no_next resolves but title_tv is absent, id equals R.id.title_tv and the message names it.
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

      id = R.id.long_time_layout;
      RelativeLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.no_next;
      CheckBox noNext = ViewBindings.findChildViewById(rootView, id);
      if (noNext == null) {
        break missingId;
      }

      // R.id.title_tv is also looked up by the share-window binding; each lookup searches only
      // under its own rootView.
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

      return new DialogToWqtBinding((RelativeLayout) rootView, button2Line, buttonOne, buttonTwo,
          longTimeLayout, noNext, titleTv, tvCancel, tvOk);
    }
    // getResourceName converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
