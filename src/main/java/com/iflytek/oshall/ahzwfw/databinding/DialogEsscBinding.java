/*
 * Gives typed access to the two child views of the dialog_essc layout. Both inflate overloads
 * finish in bind. bind finds essc_close and then rv_list by id, and returns a binding only if both
 * exist. Otherwise it throws with the name of the first one missing.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * ViewBinding bindings for {@link R.layout.dialog_essc}.
 */
public final class DialogEsscBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView esscClose;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private DialogEsscBinding(@NonNull LinearLayout rootView, @NonNull ImageView esscClose,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.esscClose = esscClose;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsscBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params made by that
    // parent; it is added to the parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_essc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsscBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // With essc_close found but rv_list absent, id holds R.id.rv_list when the block is left, and
    // the message names rv_list.
    missingId: {
      id = R.id.essc_close;
      ImageView esscClose = ViewBindings.findChildViewById(rootView, id);
      if (esscClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogEsscBinding((LinearLayout) rootView, esscClose, rvList);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
