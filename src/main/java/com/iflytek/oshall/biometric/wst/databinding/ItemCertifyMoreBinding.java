/*
 * Binds the item_certify_more row layout. inflate creates the row, and bind finds its single list
 * text view and pairs it with the RelativeLayout root in an immutable holder.
 */
package com.iflytek.oshall.biometric.wst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.biometric.wst.R;

public final class ItemCertifyMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemListTv;

  private ItemCertifyMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemListTv) {
    this.rootView = rootView;
    this.itemListTv = itemListTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertifyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertifyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so bind works on the row root. The parent is used for
    // layout params and is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_certify_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertifyMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one child, the labeled block reduces to a single lookup. If item_list_tv is missing,
    // control falls through to the exception that names that id.
    missingId: {
      id = R.id.item_list_tv;
      TextView itemListTv = ViewBindings.findChildViewById(rootView, id);
      if (itemListTv == null) {
        break missingId;
      }

      // Requires the row root to be a RelativeLayout; another root type makes this cast throw.
      return new ItemCertifyMoreBinding((RelativeLayout) rootView, itemListTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
