/*
 * Binds the dialog_finger_certify layout. inflate builds the views and bind resolves the button
 * text, fingerprint icon, two hint texts and a divider view by id. Together with the
 * RelativeLayout root they form a holder that callers use to update the dialog without further
 * lookups.
 */
package com.iflytek.oshall.biometric.wst.databinding;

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

import com.iflytek.oshall.biometric.wst.R;

public final class DialogFingerCertifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final ImageView fingerIcon;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView hintTwoTv;

  @NonNull
  public final View line;

  private DialogFingerCertifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTv,
      @NonNull ImageView fingerIcon, @NonNull TextView hintTv, @NonNull TextView hintTwoTv,
      @NonNull View line) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.fingerIcon = fingerIcon;
    this.hintTv = hintTv;
    this.hintTwoTv = hintTwoTv;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflated view is the layout root passed to
    // bind. The optional addView runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_finger_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerCertifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The children are checked in a fixed order, and the first missing one stops the lookup.
    // Because id was last set to that child, getResourceName reports it by name, for example a
    // layout without hint_two_tv fails with that id even though btn_tv, finger_icon and hint_tv
    // were found.
    missingId: {
      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.finger_icon;
      ImageView fingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerIcon == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.hint_two_tv;
      TextView hintTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTwoTv == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this id satisfies the
      // binding.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The holder is built only after all five children are found. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new DialogFingerCertifyBinding((RelativeLayout) rootView, btnTv, fingerIcon, hintTv,
          hintTwoTv, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
