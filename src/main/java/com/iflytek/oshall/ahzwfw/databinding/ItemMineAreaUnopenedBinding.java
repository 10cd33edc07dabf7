/*
 * Wraps the item_mine_area_unopened layout and exposes its RelativeLayout root and one text view.
 * The inflate overloads build the tree and pass it to bind, which resolves that single child or
 * throws naming it.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemMineAreaUnopenedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id as the opened area item's CheckBox; since CheckBox extends TextView, this
   * field type also accepts that view, whereas the opened binding's CheckBox field would fail on
   * this layout's plain TextView.
   */
  @NonNull
  public final TextView dictCity;

  private ItemMineAreaUnopenedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dictCity) {
    this.rootView = rootView;
    this.dictCity = dictCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAreaUnopenedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAreaUnopenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only provides layout params, and a true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_mine_area_unopened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAreaUnopenedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dict_city;
      TextView dictCity = ViewBindings.findChildViewById(rootView, id);
      if (dictCity == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException.
      return new ItemMineAreaUnopenedBinding((RelativeLayout) rootView, dictCity);
    }
    // The only lookup is dict_city, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
