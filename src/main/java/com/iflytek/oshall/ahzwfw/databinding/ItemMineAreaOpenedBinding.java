/*
 * Wraps the item_mine_area_opened layout, whose single looked-up child is a CheckBox under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which resolves
 * that one child or throws naming it.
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

public final class ItemMineAreaOpenedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its id with the unopened area item, where the same id is a TextView; because CheckBox
   * extends TextView, this binding only works on a tree where the view is actually a CheckBox.
   */
  @NonNull
  public final CheckBox dictCity;

  private ItemMineAreaOpenedBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox dictCity) {
    this.rootView = rootView;
    this.dictCity = dictCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAreaOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAreaOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the attach happens
    // below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_area_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAreaOpenedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dict_city;
      CheckBox dictCity = ViewBindings.findChildViewById(rootView, id);
      if (dictCity == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemMineAreaOpenedBinding((RelativeLayout) rootView, dictCity);
    }
    // With only one lookup, id here is always R.id.dict_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
