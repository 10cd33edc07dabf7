/*
 * Holds the two child views of one item_essc_city row, an image and a title, under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order. It either returns a holder whose fields are all non-null or throws naming the first id it
 * could not find.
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

/** A view binding class for the {@code R.layout.item_essc_city} layout. */
public final class ItemEsscCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemEsscCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView serviceImg,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemEsscCityBinding} from {@code R.layout.item_essc_city}.
   */
  @NonNull
  public static ItemEsscCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_essc_city}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemEsscCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching itself. A non-null parent only supplies layout params,
    // and addView below does the attach, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_essc_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsscCityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The cast means the bound root must be a RelativeLayout; any other class throws
      // ClassCastException here.
      return new ItemEsscCityBinding((RelativeLayout) rootView, serviceImg, serviceTitle);
    }
    // Example: if service_img exists but service_title does not, id still holds R.id.service_title
    // when the block breaks, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
