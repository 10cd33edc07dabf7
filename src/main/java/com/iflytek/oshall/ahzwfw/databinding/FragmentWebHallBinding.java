/*
 * Binds the fragment_web_hall layout, whose root is a LinearLayout. It hands out a container, a
 * status layout, an error view and the refresh text inside it. The inflate overloads build the
 * view tree and pass it to bind, and bind checks for the four children in order. The first child
 * that is not present ends the bind with an exception naming its ID instead of returning a partial
 * binding.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class FragmentWebHallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout crossContainer;

  @NonNull
  public final TextView errorRefresh;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final RelativeLayout statusLayout;

  private FragmentWebHallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout crossContainer, @NonNull TextView errorRefresh,
      @NonNull RelativeLayout errorView, @NonNull RelativeLayout statusLayout) {
    this.rootView = rootView;
    this.crossContainer = crossContainer;
    this.errorRefresh = errorRefresh;
    this.errorView = errorView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, comes back; the parent, which
    // must be non-null when attachToParent is true, then receives it through addView.
    View root = inflater.inflate(R.layout.fragment_web_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebHallBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves this block early, keeping id at the failing ID; for instance, a
    // layout lacking error_view passes cross_container and error_refresh and then reports
    // error_view.
    missingId: {
      id = R.id.cross_container;
      LinearLayout crossContainer = ViewBindings.findChildViewById(rootView, id);
      if (crossContainer == null) {
        break missingId;
      }

      id = R.id.error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; another root type raises a ClassCastException
      // here.
      return new FragmentWebHallBinding((LinearLayout) rootView, crossContainer, errorRefresh,
          errorView, statusLayout);
    }
    // Only a break reaches this point, so id always names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
