/*
 * Binds a layout with a RelativeLayout root holding one required image view. inflate builds the
 * view tree and then bind looks the image up by id. If the image is absent, bind throws instead of
 * returning a partly filled binding, so serviceImg is never null once a binding exists.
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

public final class ItemHnhomeLicenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  private ItemHnhomeLicenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceImg) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHnhomeLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHnhomeLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters still apply; addView below
    // attaches only when requested.
    View root = inflater.inflate(R.layout.item_hnhome_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHnhomeLicenceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      return new ItemHnhomeLicenceBinding((RelativeLayout) rootView, serviceImg);
    }
    // getResourceName yields a package:type/entry name, so a missing service_img is reported as an
    // id/service_img entry in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
