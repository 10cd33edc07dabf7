/*
 * Gives typed access to the four required ImageView children of the dialog_setting_first layout.
 * The inflate overloads inflate the layout and pass its root to bind, which checks btn_img,
 * one_img, three_img and two_img in that order and throws on the first one absent. Only when all
 * four resolve does it cast the root to RelativeLayout and build the instance.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogSettingFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnImg;

  @NonNull
  public final ImageView oneImg;

  @NonNull
  public final ImageView threeImg;

  @NonNull
  public final ImageView twoImg;

  private DialogSettingFirstBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnImg,
      @NonNull ImageView oneImg, @NonNull ImageView threeImg, @NonNull ImageView twoImg) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.oneImg = oneImg;
    this.threeImg = threeImg;
    this.twoImg = twoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting_first, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingFirstBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_img;
      // The found view is cast to the declared type at this assignment, so a view with this id but
      // another class fails with ClassCastException rather than reaching the missing-view
      // exception.
      ImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.one_img;
      ImageView oneImg = ViewBindings.findChildViewById(rootView, id);
      if (oneImg == null) {
        break missingId;
      }

      id = R.id.three_img;
      ImageView threeImg = ViewBindings.findChildViewById(rootView, id);
      if (threeImg == null) {
        break missingId;
      }

      id = R.id.two_img;
      ImageView twoImg = ViewBindings.findChildViewById(rootView, id);
      if (twoImg == null) {
        break missingId;
      }

      return new DialogSettingFirstBinding((RelativeLayout) rootView, btnImg, oneImg, threeImg,
          twoImg);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
