/*
 * Holds the icon and name views of one item_fixed_service row under a RelativeLayout root.
 * Inflation and binding are split: inflate creates the view tree and optionally adds it to a
 * parent. bind then checks service_icon before service_name and builds the holder only if both are
 * present, otherwise throwing for the first one absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/** A view binding class for the {@code R.layout.item_fixed_service} layout. */
public final class ItemFixedServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, so callers can set the image directly; bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  private ItemFixedServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceIcon, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemFixedServiceBinding} from {@code R.layout.item_fixed_service}.
   */
  @NonNull
  public static ItemFixedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_fixed_service}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemFixedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps inflation the same for both cases; when
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_fixed_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixedServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new ItemFixedServiceBinding((RelativeLayout) rootView, serviceIcon, serviceName);
    }
    // If both views are missing, only service_icon is reported, because its check runs first and
    // breaks out before service_name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
