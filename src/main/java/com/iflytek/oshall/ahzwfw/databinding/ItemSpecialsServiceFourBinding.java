/*
 * Binds the item_specials_service_four layout: four ImageViews and a LinearLayout under a
 * RelativeLayout root. Either inflate overload inflates the layout and hands it to bind. bind
 * looks up the five children and returns a holder only when all five are present; otherwise it
 * throws with the resource name of the first absent id. The fields are final, so the holder always
 * points at the views of one inflated tree.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSpecialsServiceFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fourTypeFour;

  @NonNull
  public final ImageView fourTypeOne;

  /**
   * Declared as a LinearLayout, unlike the four image fields. A child with this id but another
   * class makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout fourTypeOneLayout;

  @NonNull
  public final ImageView fourTypeThree;

  @NonNull
  public final ImageView fourTypeTwo;

  /**
   * Private, so only bind creates instances, after checking each of the five views for null.
   */
  private ItemSpecialsServiceFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fourTypeFour, @NonNull ImageView fourTypeOne,
      @NonNull LinearLayout fourTypeOneLayout, @NonNull ImageView fourTypeThree,
      @NonNull ImageView fourTypeTwo) {
    this.rootView = rootView;
    this.fourTypeFour = fourTypeFour;
    this.fourTypeOne = fourTypeOne;
    this.fourTypeOneLayout = fourTypeOneLayout;
    this.fourTypeThree = fourTypeThree;
    this.fourTypeTwo = fourTypeTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialsServiceFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the root is added to parent
   * after inflation.
   */
  @NonNull
  public static ItemSpecialsServiceFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_specials_service_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialsServiceFourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in id order: four, one, one_layout, three, two, not one to four. If both
      // four_type_two and four_type_three are absent, the message names four_type_three because it
      // is checked first.
      id = R.id.four_type_four;
      ImageView fourTypeFour = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeFour == null) {
        break missingId;
      }

      id = R.id.four_type_one;
      ImageView fourTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeOne == null) {
        break missingId;
      }

      id = R.id.four_type_one_layout;
      LinearLayout fourTypeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeOneLayout == null) {
        break missingId;
      }

      id = R.id.four_type_three;
      ImageView fourTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeThree == null) {
        break missingId;
      }

      id = R.id.four_type_two;
      ImageView fourTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (fourTypeTwo == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout, even when all children were found.
      return new ItemSpecialsServiceFourBinding((RelativeLayout) rootView, fourTypeFour,
          fourTypeOne, fourTypeOneLayout, fourTypeThree, fourTypeTwo);
    }
    // Reached only by a break. The message carries the full resource name of the missing id, so it
    // ends in id/four_type_two when that image is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
