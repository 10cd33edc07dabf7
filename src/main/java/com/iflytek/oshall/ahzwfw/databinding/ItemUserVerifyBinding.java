/*
 * Wraps the views of the item_user_verify layout so callers get typed references instead of
 * repeated lookups. Either inflate overload creates the view tree and hands its root to bind. bind
 * finds five required children by ID and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it builds an instance whose public final fields
 * hold the found views.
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

public final class ItemUserVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final ImageView verifyImg;

  /**
   * Private, so bind is the only way to get an instance, and it is reached only after every lookup
   * has succeeded, so no field is null.
   */
  private ItemUserVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull RelativeLayout imgLayout, @NonNull TextView titleTv, @NonNull ImageView verifyIcon,
      @NonNull ImageView verifyImg) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.imgLayout = imgLayout;
    this.titleTv = titleTv;
    this.verifyIcon = verifyIcon;
    this.verifyImg = verifyImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created without a container and is not
    // attached; the caller must add getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; attaching afterward by hand keeps bind working on the right view. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_user_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so after a break it names the first missing view. For
    // example, if content_tv is found but img_layout is not, the message reports img_layout and
    // the later three lookups never run.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.verify_img;
      ImageView verifyImg = ViewBindings.findChildViewById(rootView, id);
      if (verifyImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemUserVerifyBinding((RelativeLayout) rootView, contentTv, imgLayout, titleTv,
          verifyIcon, verifyImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
