/*
 * Binds the item_home_middle_and_life layout: inflate builds the view tree and hands its root to
 * bind, which looks up the three required child views by ID and wraps them with the root in one
 * immutable holder. Callers then reach the views through the public final fields instead of
 * repeated lookups. The constructor is private, so every instance comes from bind and each field
 * has passed a null check.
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

public final class ItemHomeMiddleAndLifeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTxt;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private ItemHomeMiddleAndLifeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotIcon, @NonNull ImageView serviceImg, @NonNull TextView serviceTxt) {
    this.rootView = rootView;
    this.hotIcon = hotIcon;
    this.serviceImg = serviceImg;
    this.serviceTxt = serviceTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout that bind cast, whether it was passed in or created by inflate.
    return rootView;
  }

  @NonNull
  public static ItemHomeMiddleAndLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMiddleAndLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params for the root. Attaching
    // is always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_middle_and_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMiddleAndLifeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.hot_icon;
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_txt;
      TextView serviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceTxt == null) {
        break missingId;
      }

      return new ItemHomeMiddleAndLifeBinding((RelativeLayout) rootView, hotIcon, serviceImg,
          serviceTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
