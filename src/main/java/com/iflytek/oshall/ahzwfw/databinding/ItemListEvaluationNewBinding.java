/*
 * Binds the item_list_evaluation_new layout, a LinearLayout root holding a single TextView. Both
 * inflate overloads end in bind. bind resolves item_evaluation_sx_tv below the root and either
 * returns a binding with both fields set or throws a NullPointerException carrying the missing
 * id's resource name.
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

public final class ItemListEvaluationNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds this view by id under the root before it builds the binding, so the field is never
   * null once a binding exists.
   */
  @NonNull
  public final TextView itemEvaluationSxTv;

  private ItemListEvaluationNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEvaluationSxTv) {
    this.rootView = rootView;
    this.itemEvaluationSxTv = itemEvaluationSxTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListEvaluationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListEvaluationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_evaluation_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListEvaluationNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_evaluation_sx_tv;
      TextView itemEvaluationSxTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEvaluationSxTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout, because
      // getRoot returns that type.
      return new ItemListEvaluationNewBinding((LinearLayout) rootView, itemEvaluationSxTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
