/*
 * Wraps the item_ds_search layout, whose root is itself a TextView, so rootView and itemDsTv refer
 * to the same view. bind needs no child lookup: it checks for null and casts the root.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemDsSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemDsTv;

  /**
   * Private; bind passes the same object for both arguments.
   */
  private ItemDsSearchBinding(@NonNull TextView rootView, @NonNull TextView itemDsTv) {
    this.rootView = rootView;
    this.itemDsTv = itemDsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the TextView gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ds_search, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDsSearchBinding bind(@NonNull View rootView) {
    // With no child lookup that can fail, a null root is the only case reported, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView itemDsTv = (TextView) rootView;

    return new ItemDsSearchBinding((TextView) rootView, itemDsTv);
  }
}
