/*
 * Binds the item_service_map_area layout, whose only required child is the dict_city CheckBox
 * under a RelativeLayout root. Either inflate overload passes the new tree to bind. bind returns
 * the holder, or throws with the CheckBox's resource name if the CheckBox is absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemServiceMapAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox dictCity;

  private ItemServiceMapAreaBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox dictCity) {
    this.rootView = rootView;
    this.dictCity = dictCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceMapAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only on request, so parent may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static ItemServiceMapAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_map_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceMapAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There is a single lookup, so whenever this block is left by the break, id is R.id.dict_city.
    missingId: {
      id = R.id.dict_city;
      CheckBox dictCity = ViewBindings.findChildViewById(rootView, id);
      if (dictCity == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a RelativeLayout fails here
      // with ClassCastException.
      return new ItemServiceMapAreaBinding((RelativeLayout) rootView, dictCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
