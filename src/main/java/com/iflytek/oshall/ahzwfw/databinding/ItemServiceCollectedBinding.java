/*
 * Binds the item_service_collected layout, a LinearLayout root with an image view and three text
 * views. inflate creates the view tree and passes its root to bind. bind finds every child under
 * that root and returns a binding only when all four are present, so each public field is non-null
 * on a returned instance.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemServiceCollectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * delete and tvDelete come from separate ids, delete and tv_delete, and are two distinct
   * TextViews in the layout.
   */
  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView tvDelete;

  private ItemServiceCollectedBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull ImageView serviceImg, @NonNull TextView serviceName, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.delete = delete;
    this.serviceImg = serviceImg;
    this.serviceName = serviceName;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCollectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_ attributes are ignored until the caller
    // attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCollectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view the layout root, which bind needs. Adding it to
    // the parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_service_collected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCollectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go delete, service_img, service_name, tv_delete; the first null exits here with id
    // set, so only that one is reported.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though all
      // children were found.
      return new ItemServiceCollectedBinding((LinearLayout) rootView, delete, serviceImg,
          serviceName, tvDelete);
    }
    // The numeric id is converted with getResourceName so the message shows its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
