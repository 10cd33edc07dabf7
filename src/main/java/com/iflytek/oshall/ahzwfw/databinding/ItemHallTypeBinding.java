/*
 * Holds the image and label of one item_hall_type row under a LinearLayout root. Inflation hands
 * the root to bind, which checks item_hall_gird_iv before item_hall_grid_tv. It builds the holder
 * only when both are found, and otherwise throws with the resource name of the first missing id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/** A view binding class for the {@code R.layout.item_hall_type} layout. */
public final class ItemHallTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHallGirdIv;

  @NonNull
  public final TextView itemHallGridTv;

  private ItemHallTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemHallGirdIv,
      @NonNull TextView itemHallGridTv) {
    this.rootView = rootView;
    this.itemHallGirdIv = itemHallGirdIv;
    this.itemHallGridTv = itemHallGridTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemHallTypeBinding} from {@code R.layout.item_hall_type}.
   */
  @NonNull
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the row is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_hall_type}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView keeps one bind path for both cases;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hall_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallTypeBinding bind(@NonNull View rootView) {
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

      // ItemHallBusinessBinding uses the same child ids, but this cast requires a LinearLayout
      // root, so a RelativeLayout root throws ClassCastException.
      return new ItemHallTypeBinding((LinearLayout) rootView, itemHallGirdIv, itemHallGridTv);
    }
    // Example: a layout missing both views reports item_hall_gird_iv, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
