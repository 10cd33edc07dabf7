/*
 * Holds the image and label of one item_hall_business row under a RelativeLayout root. Inflation
 * hands the new root to bind, which checks item_hall_gird_iv and then item_hall_grid_tv. It
 * returns a holder with both set, or throws naming the first one not found.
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

/** A view binding class for the {@code R.layout.item_hall_business} layout. */
public final class ItemHallBusinessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the item_hall_gird_iv id, while the label uses item_hall_grid_tv; both ids must
   * match the layout exactly for bind to succeed.
   */
  @NonNull
  public final ImageView itemHallGirdIv;

  @NonNull
  public final TextView itemHallGridTv;

  private ItemHallBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHallGirdIv, @NonNull TextView itemHallGridTv) {
    this.rootView = rootView;
    this.itemHallGirdIv = itemHallGirdIv;
    this.itemHallGridTv = itemHallGridTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemHallBusinessBinding} from {@code R.layout.item_hall_business}.
   */
  @NonNull
  public static ItemHallBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_hall_business}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemHallBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so bind sees the same root
    // either way; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_hall_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_hall_gird_iv;
      ImageView itemHallGirdIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHallGirdIv == null) {
        break missingId;
      }

      id = R.id.item_hall_grid_tv;
      TextView itemHallGridTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHallGridTv == null) {
        break missingId;
      }

      // ItemHallTypeBinding binds the same two ids but expects a LinearLayout root, so each
      // binding accepts only its own layout's root class.
      return new ItemHallBusinessBinding((RelativeLayout) rootView, itemHallGirdIv,
          itemHallGridTv);
    }
    // Example: if item_hall_gird_iv is found but item_hall_grid_tv is not, id is
    // R.id.item_hall_grid_tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
