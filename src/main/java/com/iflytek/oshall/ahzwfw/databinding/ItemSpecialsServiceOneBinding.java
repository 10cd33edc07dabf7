/*
 * Inflates or wraps the item_specials_service_one layout and exposes its single ImageView as a
 * typed field. Both inflate overloads end in bind, which looks up the view by id and builds the
 * holder through the private constructor. As a result, every instance carries a non-null view that
 * was resolved once, at bind time.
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

public final class ItemSpecialsServiceOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView oneType;

  private ItemSpecialsServiceOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView oneType) {
    this.rootView = rootView;
    this.oneType = oneType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialsServiceOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialsServiceOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_specials_service_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialsServiceOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.one_type;
      ImageView oneType = ViewBindings.findChildViewById(rootView, id);
      if (oneType == null) {
        break missingId;
      }

      return new ItemSpecialsServiceOneBinding((RelativeLayout) rootView, oneType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
