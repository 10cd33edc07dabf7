/*
 * Binds the layout_ah_error_view layout: one required TextView found by ID, plus the
 * RelativeLayout root, which is held twice as rootView and errorView. inflate builds the tree and
 * passes its root to bind. bind either returns an instance or throws a NullPointerException naming
 * the missing error_refresh ID.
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

public final class LayoutAhErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorRefresh;

  @NonNull
  public final RelativeLayout errorView;

  private LayoutAhErrorViewBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutAhErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAhErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view for bind; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_ah_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAhErrorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // errorView is the root itself, so it is not looked up and cannot be missing; a root of
      // another type throws ClassCastException here.
      RelativeLayout errorView = (RelativeLayout) rootView;

      return new LayoutAhErrorViewBinding((RelativeLayout) rootView, errorRefresh, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
