/*
 * Holds the one ImageView of an item_flagship row inside a RelativeLayout root. Callers either
 * inflate the layout, which then delegates to bind, or bind an existing view. bind returns a
 * holder only if service_img is found, and otherwise throws naming it.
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

/** A view binding class for the {@code R.layout.item_flagship} layout. */
public final class ItemFlagshipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  private ItemFlagshipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView serviceImg) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemFlagshipBinding} from {@code R.layout.item_flagship}.
   */
  @NonNull
  public static ItemFlagshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_flagship}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemFlagshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flagship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true the row is already inside parent here, so bind runs against an
    // attached view.
    return bind(root);
  }

  @NonNull
  public static ItemFlagshipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view with a different root class throws
      // ClassCastException instead of the missing-view error.
      return new ItemFlagshipBinding((RelativeLayout) rootView, serviceImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
