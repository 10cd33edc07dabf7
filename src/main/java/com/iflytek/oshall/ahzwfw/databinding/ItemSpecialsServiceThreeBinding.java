/*
 * Binds the item_specials_service_three layout: a LinearLayout root holding three ImageViews found
 * by id. The two inflate overloads produce the view tree and hand it to bind. bind resolves each
 * child and fails with an exception naming the first id it cannot find; only when all three
 * resolve does it call the private constructor. The returned holder keeps the root and the three
 * views, so callers avoid repeated id lookups.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSpecialsServiceThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView threeTypeOne;

  @NonNull
  public final ImageView threeTypeThree;

  @NonNull
  public final ImageView threeTypeTwo;

  private ItemSpecialsServiceThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView threeTypeOne, @NonNull ImageView threeTypeThree,
      @NonNull ImageView threeTypeTwo) {
    this.rootView = rootView;
    this.threeTypeOne = threeTypeOne;
    this.threeTypeThree = threeTypeThree;
    this.threeTypeTwo = threeTypeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialsServiceThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialsServiceThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching happens below with addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_specials_service_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialsServiceThreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.three_type_one;
      ImageView threeTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (threeTypeOne == null) {
        break missingId;
      }

      // Lookups run in the order one, three, two, so if both three_type_three and three_type_two
      // are absent, the error names three_type_three.
      id = R.id.three_type_three;
      ImageView threeTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (threeTypeThree == null) {
        break missingId;
      }

      id = R.id.three_type_two;
      ImageView threeTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeTypeTwo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemSpecialsServiceThreeBinding((LinearLayout) rootView, threeTypeOne,
          threeTypeThree, threeTypeTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
