/*
 * Binds a RelativeLayout item holding an image view and two plain side views. inflate builds the
 * view tree, then bind checks the three children by id in the order city_icon, left_view,
 * right_view. bind throws on the first one that is missing, so every field of a built binding
 * refers to a real view.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemHomeCountyCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cityIcon;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  private ItemHomeCountyCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cityIcon,
      @NonNull View leftView, @NonNull View rightView) {
    this.rootView = rootView;
    this.cityIcon = cityIcon;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCountyCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCountyCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply; attachment happens below
    // only on request.
    View root = inflater.inflate(R.layout.item_home_county_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCountyCityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress; if left_view is missing, id equals R.id.left_view
    // when the block is left, and right_view is never looked up.
    missingId: {
      id = R.id.city_icon;
      ImageView cityIcon = ViewBindings.findChildViewById(rootView, id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even though all three children were found.
      return new ItemHomeCountyCityBinding((RelativeLayout) rootView, cityIcon, leftView, rightView
          );
    }
    // The exception names the resource entry of the first missing child, not every child that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
