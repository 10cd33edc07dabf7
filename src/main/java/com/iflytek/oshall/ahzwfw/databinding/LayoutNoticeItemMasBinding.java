/*
 * Binds layout_notice_item_mas, whose only exposed view is its LinearLayout root, so bind needs no
 * child lookups. inflate produces the tree and passes it to bind, which just wraps the root;
 * notice and getRoot return the same object.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutNoticeItemMasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notice;

  /**
   * When called from bind, both arguments are the same view.
   */
  private LayoutNoticeItemMasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeItemMasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeItemMasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_notice_item_mas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeItemMasBinding bind(@NonNull View rootView) {
    // The only check in this bind: a null root throws with the message rootView, and a root that
    // is not a LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout notice = (LinearLayout) rootView;

    return new LayoutNoticeItemMasBinding((LinearLayout) rootView, notice);
  }
}
