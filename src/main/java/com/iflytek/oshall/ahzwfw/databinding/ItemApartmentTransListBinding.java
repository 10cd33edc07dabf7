/*
 * Binds the item_apartment_trans_list layout, whose root is a RelativeLayout. It exposes two
 * TextViews and one ImageView, with types exactly as declared in the fields. The inflate methods
 * create the view tree and delegate to bind, which resolves the children in order. bind either
 * returns a complete binding or throws, naming the first ID it could not find.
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

public final class ItemApartmentTransListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imagesName;

  @NonNull
  public final TextView itemLeftImg;

  @NonNull
  public final ImageView itemRightImg;

  private ItemApartmentTransListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imagesName, @NonNull TextView itemLeftImg,
      @NonNull ImageView itemRightImg) {
    this.rootView = rootView;
    this.imagesName = imagesName;
    this.itemLeftImg = itemLeftImg;
    this.itemRightImg = itemRightImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApartmentTransListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentTransListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the inflated root is returned; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_apartment_trans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentTransListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A missing view exits this block with id unchanged since its lookup, so the exception can
    // report the images_name, item_left_img or item_right_img ID that failed first.
    missingId: {
      id = R.id.images_name;
      TextView imagesName = ViewBindings.findChildViewById(rootView, id);
      if (imagesName == null) {
        break missingId;
      }

      id = R.id.item_left_img;
      TextView itemLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftImg == null) {
        break missingId;
      }

      id = R.id.item_right_img;
      ImageView itemRightImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRightImg == null) {
        break missingId;
      }

      // Valid only when rootView is a RelativeLayout; otherwise the cast throws.
      return new ItemApartmentTransListBinding((RelativeLayout) rootView, imagesName, itemLeftImg,
          itemRightImg);
    }
    // Converts the failing ID to its resource name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
