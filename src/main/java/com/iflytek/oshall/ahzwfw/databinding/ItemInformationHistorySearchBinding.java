/*
 * Wraps the item_information_history_search layout, whose root is itself a TextView, so there are
 * no child views to look up. bind checks the root for null and casts it, and both inflate
 * overloads end in that call.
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

public final class ItemInformationHistorySearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because bind uses the root cast to TextView for both
   * fields.
   */
  @NonNull
  public final TextView itemHistorySearchTv;

  private ItemInformationHistorySearchBinding(@NonNull TextView rootView,
      @NonNull TextView itemHistorySearchTv) {
    this.rootView = rootView;
    this.itemHistorySearchTv = itemHistorySearchTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_information_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationHistorySearchBinding bind(@NonNull View rootView) {
    // A null root is reported by name here, because the cast below would pass a null through
    // without complaint. A root that is not a TextView fails at the cast with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemHistorySearchTv = (TextView) rootView;

    return new ItemInformationHistorySearchBinding((TextView) rootView, itemHistorySearchTv);
  }
}
