/*
 * Binds the layout_wst_web_error layout, whose RelativeLayout root also serves as errorView, and
 * exposes its error_refresh TextView. inflate feeds the tree to bind, which needs only that one
 * child lookup.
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

public final class LayoutWstWebErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorRefresh;

  /**
   * Refers to the root itself, so errorView and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout errorView;

  private LayoutWstWebErrorBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutWstWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWstWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The addView below attaches when asked and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_wst_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWstWebErrorBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out to the error below.
    int id;
    missingId: {
      // Only error_refresh is looked up, because errorView needs no lookup. The error path after
      // the block can therefore only ever name error_refresh.
      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout errorView = (RelativeLayout) rootView;

      return new LayoutWstWebErrorBinding((RelativeLayout) rootView, errorRefresh, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
