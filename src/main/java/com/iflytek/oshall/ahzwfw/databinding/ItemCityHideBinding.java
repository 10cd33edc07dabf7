/*
 * Binds the item_city_hide layout, a RelativeLayout containing the two ImageViews exposed here.
 * The inflate overloads create the view and pass it to bind, which looks up both children by ID.
 * bind builds the binding only when both are found; otherwise it throws with the first absent ID.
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

public final class ItemCityHideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fourTypeFour;

  @NonNull
  public final ImageView fourTypeThree;

  private ItemCityHideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fourTypeFour,
      @NonNull ImageView fourTypeThree) {
    this.rootView = rootView;
    this.fourTypeFour = fourTypeFour;
    this.fourTypeThree = fourTypeThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what comes back; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityHideBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // four_type_four is checked before four_type_three, so if both are missing the exception names
    // four_type_four.
    missingId: {
      id = R.id.four_type_four;
      ImageView fourTypeFour = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeFour == null) {
        break missingId;
      }

      id = R.id.four_type_three;
      ImageView fourTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeThree == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other view type makes this cast throw.
      return new ItemCityHideBinding((RelativeLayout) rootView, fourTypeFour, fourTypeThree);
    }
    // id still holds the lookup that broke out of the block, and its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
