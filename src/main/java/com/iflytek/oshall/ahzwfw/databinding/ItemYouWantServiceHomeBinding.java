/*
 * Binds the item_you_want_service_home layout: its RelativeLayout root plus four required
 * children, one of them a CircleImageView from a shared custom-view package. Inflation always goes
 * through bind, which resolves the children in the order dot, img, service_layout, service_name.
 * It either returns an instance with every field set or throws a NullPointerException naming the
 * first ID it could not find.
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
import com.iflytek.oshall.wst.base.customview.view.CircleImageView;

public final class ItemYouWantServiceHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view found under R.id.dot must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView dot;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  private ItemYouWantServiceHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView dot, @NonNull ImageView img,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.dot = dot;
    this.img = img;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYouWantServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYouWantServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; the manual addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_you_want_service_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYouWantServiceHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so a break leaves it on
    // the missing view. For example, a layout lacking both img and service_name reports only img.
    missingId: {
      id = R.id.dot;
      CircleImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // Reached only when all four lookups returned non-null; the cast requires a RelativeLayout
      // root.
      return new ItemYouWantServiceHomeBinding((RelativeLayout) rootView, dot, img, serviceLayout,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
