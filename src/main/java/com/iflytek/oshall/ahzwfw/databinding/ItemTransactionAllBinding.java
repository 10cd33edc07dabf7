/*
 * Provides typed access to the item_transaction_all layout, a RelativeLayout root with two
 * TextViews, transaction_name and transaction_state. The inflate overloads build the tree and call
 * bind, which looks the two up in that order. The holder is created through the private
 * constructor only if both are found.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemTransactionAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and transactionState are references to views inside rootView, so setText on them
   * updates the displayed layout directly.
   */
  @NonNull
  public final TextView transactionName;

  @NonNull
  public final TextView transactionState;

  private ItemTransactionAllBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView transactionName, @NonNull TextView transactionState) {
    this.rootView = rootView;
    this.transactionName = transactionName;
    this.transactionState = transactionState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.transaction_name;
      TextView transactionName = ViewBindings.findChildViewById(rootView, id);
      if (transactionName == null) {
        break missingId;
      }

      // Reached only when transaction_name was found. If this lookup fails, id now holds
      // transaction_state, so the message names this view rather than the first.
      id = R.id.transaction_state;
      TextView transactionState = ViewBindings.findChildViewById(rootView, id);
      if (transactionState == null) {
        break missingId;
      }

      return new ItemTransactionAllBinding((RelativeLayout) rootView, transactionName,
          transactionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
