/*
 * Binds the item_list_cc layout, a LinearLayout root with one TextView, to a final field. inflate
 * builds the tree and passes it to bind. bind requires the item_list_cc TextView beneath the root
 * and throws a NullPointerException naming that id when it is absent.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemListCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemListCc;

  private ItemListCcBinding(@NonNull LinearLayout rootView, @NonNull TextView itemListCc) {
    this.rootView = rootView;
    this.itemListCc = itemListCc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The addView that follows does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The TextView is looked up below the root. Separately, the root must be a LinearLayout for
      // the cast further down to succeed.
      id = R.id.item_list_cc;
      TextView itemListCc = ViewBindings.findChildViewById(rootView, id);
      if (itemListCc == null) {
        break missingId;
      }

      return new ItemListCcBinding((LinearLayout) rootView, itemListCc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
