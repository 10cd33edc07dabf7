/*
 * Binds a RelativeLayout item with one required image view, licenceIcon. inflate builds the view
 * tree and passes it to bind. bind looks up licence_icon and throws if it is absent, so a returned
 * binding always holds both the root and the icon.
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

public final class ItemHomeLicenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView licenceIcon;

  private ItemHomeLicenceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView licenceIcon) {
    this.rootView = rootView;
    this.licenceIcon = licenceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply; addView below attaches
    // only on request.
    View root = inflater.inflate(R.layout.item_home_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLicenceBinding bind(@NonNull View rootView) {
    int id;
    // A missing icon breaks out of this block with id still set to R.id.licence_icon for the
    // message that follows.
    missingId: {
      id = R.id.licence_icon;
      ImageView licenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (licenceIcon == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new ItemHomeLicenceBinding((RelativeLayout) rootView, licenceIcon);
    }
    // getResourceName turns the id into a package:type/entry name, so the exception names the
    // licence_icon entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
