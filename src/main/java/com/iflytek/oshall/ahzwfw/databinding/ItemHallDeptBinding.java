/*
 * Holds three views of one item_hall_dept row under a RelativeLayout root: two TextViews and one
 * ImageView. Both inflate overloads delegate to bind, which checks images_name, item_left_img and
 * item_right_img in that order. It returns a holder when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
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

/** A view binding class for the {@code R.layout.item_hall_dept} layout. */
public final class ItemHallDeptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imagesName;

  /**
   * Typed as a TextView. bind assigns the item_left_img lookup to a TextView, so that view must be
   * a TextView or a subclass.
   */
  @NonNull
  public final TextView itemLeftImg;

  @NonNull
  public final ImageView itemRightImg;

  private ItemHallDeptBinding(@NonNull RelativeLayout rootView, @NonNull TextView imagesName,
      @NonNull TextView itemLeftImg, @NonNull ImageView itemRightImg) {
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

  /**
   * Inflates {@link ItemHallDeptBinding} from {@code R.layout.item_hall_dept}.
   */
  @NonNull
  public static ItemHallDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_hall_dept}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemHallDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, but the attach happens only through addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hall_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallDeptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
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
      // A view with this id that is not an ImageView fails the cast at this assignment instead of
      // triggering the missing-view error.
      ImageView itemRightImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRightImg == null) {
        break missingId;
      }

      return new ItemHallDeptBinding((RelativeLayout) rootView, imagesName, itemLeftImg,
          itemRightImg);
    }
    // Example: with images_name present and item_left_img missing, id holds R.id.item_left_img and
    // item_right_img is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
