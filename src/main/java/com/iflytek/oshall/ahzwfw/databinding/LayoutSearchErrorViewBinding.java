/*
 * Binds a view tree inflated from R.layout.layout_search_error_view. One child TextView,
 * error_refresh, is looked up, while errorView is the RelativeLayout root itself, so getRoot() and
 * errorView return the same object. Both inflate overloads pass the inflated root to bind.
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

/**
 * A view binding class for the layout file {@code layout_search_error_view.xml}.
 */
public final class LayoutSearchErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorRefresh;

  @NonNull
  public final RelativeLayout errorView;

  private LayoutSearchErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorRefresh, @NonNull RelativeLayout errorView) {
    this.rootView = rootView;
    this.errorRefresh = errorRefresh;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only error_refresh needs a search. If it is absent, the block exits with id still set to
   * R.id.error_refresh, and the message carries that id's resource name.
   */
  @NonNull
  public static LayoutSearchErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // errorView needs no search because it is the root. The cast throws ClassCastException for a
      // root of any other type, but only after error_refresh has been found.
      RelativeLayout errorView = (RelativeLayout) rootView;

      return new LayoutSearchErrorViewBinding((RelativeLayout) rootView, errorRefresh, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
