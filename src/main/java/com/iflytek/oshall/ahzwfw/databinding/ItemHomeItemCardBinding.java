/*
 * Binds a RelativeLayout card holding two text views, itemBtn and itemTv. inflate builds the view
 * tree and calls bind. bind finds item_btn and then item_tv by id, and it throws on the first one
 * missing rather than returning a binding with a null field.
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

public final class ItemHomeItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view under item_btn must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final TextView itemTv;

  private ItemHomeItemCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemBtn,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent's layout parameters apply; the view is added to the
    // parent below only when asked.
    View root = inflater.inflate(R.layout.item_home_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeItemCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress; if item_btn is missing, the break happens before item_tv is
    // checked and item_btn is the id reported.
    missingId: {
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // after both children were found.
      return new ItemHomeItemCardBinding((RelativeLayout) rootView, itemBtn, itemTv);
    }
    // Builds the message from the failed id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
