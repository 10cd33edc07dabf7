/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds that one view twice:
 * once as the root and once as the text field callers fill in. inflate builds the view and hands
 * it to bind, which only checks for null and casts.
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

public final class ItemHistorySearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemHistorySearchTv;

  private ItemHistorySearchBinding(@NonNull TextView rootView, @NonNull TextView itemHistorySearchTv
      ) {
    this.rootView = rootView;
    this.itemHistorySearchTv = itemHistorySearchTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view; attaching
    // happens just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so no child lookup is needed; a root of any other type
    // throws ClassCastException here.
    TextView itemHistorySearchTv = (TextView) rootView;

    return new ItemHistorySearchBinding((TextView) rootView, itemHistorySearchTv);
  }
}
