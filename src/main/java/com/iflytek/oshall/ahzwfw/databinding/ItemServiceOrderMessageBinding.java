/*
 * Gives typed access to the item_service_order_message layout: an image, an inner RelativeLayout
 * and two text views under a RelativeLayout root. Either inflate overload builds the tree and
 * hands it to bind. bind looks the four children up in a fixed order, so a holder exists only once
 * all four are found. Otherwise bind throws and the caller gets no binding.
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

public final class ItemServiceOrderMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final TextView tag;

  /**
   * Private, so only bind calls it, and only after every lookup has returned a non-null view.
   */
  private ItemServiceOrderMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceImg, @NonNull RelativeLayout serviceLayout,
      @NonNull TextView serviceTitle, @NonNull TextView tag) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root the layout params of parent's type.
   * The addView below then attaches it only when asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemServiceOrderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_order_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceOrderMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is service_img, service_layout, service_title, tag. Only the first absent id is
    // reported, and the lookups after it are skipped.
    missingId: {
      id = R.id.service_img;
      // A child that has this id but is not an ImageView fails with ClassCastException at this
      // assignment, rather than taking the missing-view path.
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new ItemServiceOrderMessageBinding((RelativeLayout) rootView, serviceImg,
          serviceLayout, serviceTitle, tag);
    }
    // For a missing tag, the message is the fixed prefix followed by the full resource name, which
    // ends in id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
