/*
 * Holds typed references to the six required child views of the item_you_want_service layout under
 * a RelativeLayout root. Both inflate overloads build the tree and end in bind. bind searches for
 * each ID in a fixed order, stops at the first absent one and throws a NullPointerException naming
 * it. Otherwise it passes all views plus the root to the private constructor, and callers then
 * read the public final fields instead of calling findViewById themselves.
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

public final class ItemYouWantServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final ImageView serviceLabel;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView usedTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is null.
   */
  private ItemYouWantServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RelativeLayout rlClose, @NonNull ImageView serviceLabel,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceName,
      @NonNull TextView usedTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.rlClose = rlClose;
    this.serviceLabel = serviceLabel;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
    this.usedTv = usedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYouWantServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYouWantServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater so that root stays the layout's own top
    // view, the one bind inspects. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_you_want_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYouWantServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the exception reports exactly the view that broke
    // the chain. If arrow_icon and rl_close exist but service_label does not, the message names
    // service_label, and service_layout, service_name and used_tv are not looked up.
    missingId: {
      id = R.id.arrow_icon;
      // The result type is inferred from the variable, so a view with this ID that is not an
      // ImageView causes a ClassCastException here rather than a null.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.service_label;
      ImageView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = ViewBindings.findChildViewById(rootView, id);
      if (usedTv == null) {
        break missingId;
      }

      return new ItemYouWantServiceBinding((RelativeLayout) rootView, arrowIcon, rlClose,
          serviceLabel, serviceLayout, serviceName, usedTv);
    }
    // getResourceName turns the numeric ID back into its resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
