/*
 * Binds the root RelativeLayout of the dialog_mine_first layout and three of its children to
 * fields, so callers reach them without their own lookups. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up flag_view, hint_one_img and ok_button in that order and
 * throws, naming the first one that is absent.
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

public final class DialogMineFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View flagView;

  @NonNull
  public final ImageView hintOneImg;

  @NonNull
  public final TextView okButton;

  private DialogMineFirstBinding(@NonNull RelativeLayout rootView, @NonNull View flagView,
      @NonNull ImageView hintOneImg, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.flagView = flagView;
    this.hintOneImg = hintOneImg;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with false yields layout parameters for that parent without
    // attaching. The attach happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mine_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return with id still holding the id that was being checked, so the
    // exception names the first missing view in lookup order.
    missingId: {
      id = R.id.flag_view;
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.hint_one_img;
      ImageView hintOneImg = ViewBindings.findChildViewById(rootView, id);
      if (hintOneImg == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here, even after all three children were found.
      return new DialogMineFirstBinding((RelativeLayout) rootView, flagView, hintOneImg, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
