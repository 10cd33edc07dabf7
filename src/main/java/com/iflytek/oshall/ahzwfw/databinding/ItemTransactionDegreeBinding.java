/*
 * Binds the item_transaction_degree layout, a RelativeLayout root holding a Button, two plain
 * Views and three TextViews. inflate produces the tree and passes it to bind, which walks six ids
 * in a fixed order; each lookup runs only if all earlier ones succeeded. On the first null lookup,
 * the labeled block is exited and a NullPointerException names that id. When all six resolve, the
 * private constructor stores them in final fields alongside the root.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemTransactionDegreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCircle;

  /**
   * Typed as a plain View, like lineUp, so no widget-specific API is assumed; a view of any type
   * carrying line_down satisfies the lookup.
   */
  @NonNull
  public final View lineDown;

  @NonNull
  public final View lineUp;

  @NonNull
  public final TextView tvTransactionCreateTime;

  @NonNull
  public final TextView tvTransactionResult;

  @NonNull
  public final TextView tvTransactionResultName;

  private ItemTransactionDegreeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btCircle, @NonNull View lineDown, @NonNull View lineUp,
      @NonNull TextView tvTransactionCreateTime, @NonNull TextView tvTransactionResult,
      @NonNull TextView tvTransactionResultName) {
    this.rootView = rootView;
    this.btCircle = btCircle;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.tvTransactionCreateTime = tvTransactionCreateTime;
    this.tvTransactionResult = tvTransactionResult;
    this.tvTransactionResultName = tvTransactionResultName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_degree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionDegreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_circle;
      // The generic lookup is cast to Button on assignment. A view with id bt_circle of another
      // type therefore throws ClassCastException instead of taking the missing-view path.
      Button btCircle = ViewBindings.findChildViewById(rootView, id);
      if (btCircle == null) {
        break missingId;
      }

      id = R.id.line_down;
      View lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.line_up;
      View lineUp = ViewBindings.findChildViewById(rootView, id);
      if (lineUp == null) {
        break missingId;
      }

      // If, for instance, line_up and tv_transaction_createTime were both absent, the block would
      // exit at line_up. Only the earliest missing id in this order is ever reported.
      id = R.id.tv_transaction_createTime;
      TextView tvTransactionCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_transaction_result;
      TextView tvTransactionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionResult == null) {
        break missingId;
      }

      id = R.id.tv_transaction_resultName;
      TextView tvTransactionResultName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionResultName == null) {
        break missingId;
      }

      // All six references are non-null at this point, matching the @NonNull fields they fill.
      return new ItemTransactionDegreeBinding((RelativeLayout) rootView, btCircle, lineDown, lineUp,
          tvTransactionCreateTime, tvTransactionResult, tvTransactionResultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
