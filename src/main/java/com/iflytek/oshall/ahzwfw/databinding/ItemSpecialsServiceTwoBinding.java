/*
 * Wraps the item_specials_service_two layout, a LinearLayout root with two ImageViews. inflate
 * builds the tree and delegates to bind, which fetches both children by id, two_type_one first and
 * then two_type_two. The holder is constructed only when both exist.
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

public final class ItemSpecialsServiceTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView twoTypeOne;

  @NonNull
  public final ImageView twoTypeTwo;

  private ItemSpecialsServiceTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView twoTypeOne, @NonNull ImageView twoTypeTwo) {
    this.rootView = rootView;
    this.twoTypeOne = twoTypeOne;
    this.twoTypeTwo = twoTypeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialsServiceTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialsServiceTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_specials_service_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialsServiceTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.two_type_one;
      ImageView twoTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (twoTypeOne == null) {
        break missingId;
      }

      id = R.id.two_type_two;
      ImageView twoTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (twoTypeTwo == null) {
        break missingId;
      }

      return new ItemSpecialsServiceTwoBinding((LinearLayout) rootView, twoTypeOne, twoTypeTwo);
    }
    // Reached only through a break, with id holding the one lookup that returned null.
    // getResourceName turns that id into a readable package:id/entry name for the message, e.g.
    // ending in id/two_type_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
