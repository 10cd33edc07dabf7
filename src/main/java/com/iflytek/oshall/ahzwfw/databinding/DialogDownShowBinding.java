/*
 * Gives typed access to the views of the dialog_down_show layout. Both inflate overloads end in
 * bind, which looks up five child views by id in a fixed order. It builds the binding only when
 * each one is found, and at the first absent view it throws, naming that id. The views are then
 * held in final fields, so the set never changes after bind returns.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

/**
 * ViewBinding bindings for {@link R.layout.dialog_down_show}.
 */
public final class DialogDownShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView downRecycler;

  @NonNull
  public final View line;

  @NonNull
  public final View outDialog;

  @NonNull
  public final TextView titleTv;

  private DialogDownShowBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView downRecycler, @NonNull View line, @NonNull View outDialog,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downRecycler = downRecycler;
    this.line = line;
    this.outDialog = outDialog;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params for the root
    // from that parent; the view is added to it below only on request.
    View root = inflater.inflate(R.layout.dialog_down_show, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownShowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id keeps the last id tried, so a break leaves it on the view that was missing. For example,
    // with cancel found but down_recycler absent, id ends as R.id.down_recycler and the message
    // names that view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.down_recycler;
      RecyclerView downRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downRecycler == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.out_dialog;
      View outDialog = ViewBindings.findChildViewById(rootView, id);
      if (outDialog == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogDownShowBinding((LinearLayout) rootView, cancel, downRecycler, line,
          outDialog, titleTv);
    }
    // getResourceName yields the full package:id/entry form, which makes the message point at one
    // exact view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
