/*
 * Holds four views of one item_guess_service row under a LinearLayout root: an arrow image, a
 * nested RecyclerView, an icon and a name. Inflate builds the tree and hands it to bind. bind
 * looks the children up in the fixed order arrow_icon, kwRyView, service_icon, service_name, and
 * constructs the holder only when every lookup succeeds. The first missing id stops the checks and
 * is reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/** A view binding class for the {@code R.layout.item_guess_service} layout. */
public final class ItemGuessServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Only located by this binding; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView kwRyView;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  private ItemGuessServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RecyclerView kwRyView, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.kwRyView = kwRyView;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemGuessServiceBinding} from {@code R.layout.item_guess_service}.
   */
  @NonNull
  public static ItemGuessServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_guess_service}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemGuessServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the row take layout params
    // from parent; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.item_guess_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.kwRyView;
      // The generic lookup is cast to RecyclerView at this assignment, so a view with this id of
      // another class throws ClassCastException.
      RecyclerView kwRyView = ViewBindings.findChildViewById(rootView, id);
      if (kwRyView == null) {
        break missingId;
      }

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

      return new ItemGuessServiceBinding((LinearLayout) rootView, arrowIcon, kwRyView, serviceIcon,
          serviceName);
    }
    // Example: with arrow_icon and kwRyView present but service_icon absent, id is
    // R.id.service_icon at the break and service_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
