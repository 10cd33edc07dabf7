/*
 * Holds the single CheckBox of one item_essc_pop row, whose root is a RelativeLayout. The inflate
 * overloads create the root and hand it to bind. bind returns a holder only when the CheckBox with
 * id essc_city is found, and otherwise throws with that id's resource name.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/** A view binding class for the {@code R.layout.item_essc_pop} layout. */
public final class ItemEsscPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox esscCity;

  private ItemEsscPopBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox esscCity) {
    this.rootView = rootView;
    this.esscCity = esscCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemEsscPopBinding} from {@code R.layout.item_essc_pop}.
   */
  @NonNull
  public static ItemEsscPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated detached, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.item_essc_pop}, optionally attaching it to the parent.
   */
  @NonNull
  public static ItemEsscPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_essc_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsscPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.essc_city;
      // The lookup searches rootView's descendants. If essc_city resolves to a view that is not a
      // CheckBox, this assignment throws ClassCastException rather than breaking out.
      CheckBox esscCity = ViewBindings.findChildViewById(rootView, id);
      if (esscCity == null) {
        break missingId;
      }

      return new ItemEsscPopBinding((RelativeLayout) rootView, esscCity);
    }
    // Only essc_city is ever assigned to id here, so this always reports that view;
    // getResourceName returns the qualified package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
