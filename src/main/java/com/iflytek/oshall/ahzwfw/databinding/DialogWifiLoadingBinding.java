/*
 * Binds the dialog_wifi_loading layout, whose LinearLayout root doubles as the public
 * progressDialog field, and looks up one TextView beneath it. inflate creates and optionally
 * attaches the tree, then bind resolves progressDialog_text. bind throws a NullPointerException
 * naming that ID if the view is absent.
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

public final class DialogWifiLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a child, so it is always the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout progressDialog;

  @NonNull
  public final TextView progressDialogText;

  private DialogWifiLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressDialog, @NonNull TextView progressDialogText) {
    this.rootView = rootView;
    this.progressDialog = progressDialog;
    this.progressDialogText = progressDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wifi_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiLoadingBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a wrong root type fails with ClassCastException
    // rather than reporting a missing ID.
    LinearLayout progressDialog = (LinearLayout) rootView;

    int id;
    // With a single lookup, the only ID the exception can name is progressDialog_text.
    missingId: {
      id = R.id.progressDialog_text;
      TextView progressDialogText = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogText == null) {
        break missingId;
      }

      return new DialogWifiLoadingBinding((LinearLayout) rootView, progressDialog,
          progressDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
