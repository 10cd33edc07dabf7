/*
 * Inflates or wraps the dialog_service_more layout and exposes two RecyclerViews, a cancel text
 * view, a popup layout, an out_window view and two divider views as typed fields. inflate builds
 * the tree and passes it to bind. bind resolves the seven child ids in order and throws
 * NullPointerException naming the first one it cannot find. The root is cast to LinearLayout only
 * when the instance is built, so every field of a returned binding is non-null.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogServiceMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout once all lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View outWindow;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final View serviceLine;

  @NonNull
  public final View shareLine;

  private DialogServiceMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull View outWindow, @NonNull RelativeLayout popLayout, @NonNull RecyclerView recyclerOne,
      @NonNull RecyclerView recyclerTwo, @NonNull View serviceLine, @NonNull View shareLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.outWindow = outWindow;
    this.popLayout = popLayout;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.serviceLine = serviceLine;
    this.shareLine = shareLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives the root no container layout params and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which bind requires.
    // Attaching is done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_service_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and reaches the exception, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.recycler_one;
      // The result is cast on assignment; a view with this id of another type throws
      // ClassCastException, not the missing-view message.
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.service_line;
      View serviceLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceLine == null) {
        break missingId;
      }

      id = R.id.share_line;
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so missing children are reported before a root of the
      // wrong type causes ClassCastException.
      return new DialogServiceMoreBinding((LinearLayout) rootView, cancelTv, outWindow, popLayout,
          recyclerOne, recyclerTwo, serviceLine, shareLine);
    }
    // For example, if pop_layout is absent, cancel_tv and out_window were found, id equals
    // R.id.pop_layout, and the remaining four ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
