/*
 * Holds the tag image and name text of one item_hall_area_select row under a RelativeLayout root.
 * Both inflate overloads end in bind, which finds img_tag and then name by id. It returns a holder
 * with both set, or throws with the resource name of the first one it could not find.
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

/** A view binding class for the {@code R.layout.item_hall_area_select} layout. */
public final class ItemHallAreaSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and checked non-null in bind, so callers need no null check before use.
   */
  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView name;

  private ItemHallAreaSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTag,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemHallAreaSelectBinding} from {@code R.layout.item_hall_area_select}.
   */
  @NonNull
  public static ItemHallAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_hall_area_select}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemHallAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here. addView below does the attach, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hall_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallAreaSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemHallAreaSelectBinding((RelativeLayout) rootView, imgTag, name);
    }
    // Example: a row whose layout has img_tag but lacks name reaches this point with id equal to
    // R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
