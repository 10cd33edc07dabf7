/*
 * Binds the dialog_advertising_page layout, a LinearLayout holding two ImageViews, two
 * RelativeLayouts and a CheckBox. Callers inflate, optionally with a parent, and the resulting
 * root goes to bind. bind resolves each child by id and builds the binding only when all five are
 * present.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogAdvertisingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout notShow;

  @NonNull
  public final CheckBox switchBtn;

  private DialogAdvertisingPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView advertImage, @NonNull ImageView closeDialog,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout notShow,
      @NonNull CheckBox switchBtn) {
    this.rootView = rootView;
    this.advertImage = advertImage;
    this.closeDialog = closeDialog;
    this.imageLayout = imageLayout;
    this.notShow = notShow;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the call returns the dialog's own root; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_advertising_page, parent, false);
    // addView is called on parent, so attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisingPageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search; when switch_btn alone is missing, every earlier view
    // resolves, the break fires on the last check, and the message names switch_btn.
    missingId: {
      id = R.id.advert_image;
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.notShow;
      RelativeLayout notShow = ViewBindings.findChildViewById(rootView, id);
      if (notShow == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      CheckBox switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other type throws ClassCastException.
      return new DialogAdvertisingPageBinding((LinearLayout) rootView, advertImage, closeDialog,
          imageLayout, notShow, switchBtn);
    }
    // getResourceName renders the numeric id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
