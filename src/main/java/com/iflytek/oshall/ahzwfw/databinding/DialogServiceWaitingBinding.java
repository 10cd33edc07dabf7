/*
 * Gives typed access to the six required child views of the dialog_service_waiting layout. Both
 * inflate overloads inflate that layout and hand its root to bind. bind looks each child up by id
 * in a fixed order and builds the instance only when all six are found; the first absent id ends
 * the search with an exception. The root is cast to RelativeLayout, so the layout's top element
 * must be one.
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

public final class DialogServiceWaitingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public field below is a descendant found under
   * this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView timeTv;

  private DialogServiceWaitingBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull TextView hintTv, @NonNull ImageView icon, @NonNull View line,
      @NonNull RelativeLayout timeLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.button = button;
    this.hintTv = hintTv;
    this.icon = icon;
    this.line = line;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by hand below, so the call
    // returns the layout's own root rather than parent, while a non-null parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_service_waiting, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceWaitingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this block with id still holding the lookup that failed. For example, if
    // button is found but hint_tv is absent, id equals R.id.hint_tv when control reaches the
    // exception below.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new DialogServiceWaitingBinding((RelativeLayout) rootView, button, hintTv, icon, line,
          timeLayout, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
