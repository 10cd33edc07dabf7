/*
 * Binds the dialog_open_notificate layout to fields: the root RelativeLayout plus five children
 * found by id. Callers get an instance from either inflate overload, which inflates the layout and
 * passes the root to bind, or by calling bind on a view that is already inflated. bind checks
 * close_dialog, content, lit_content, open and title in that order and throws on the first one
 * absent, so a returned instance never holds a null field.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogOpenNotificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  /**
   * This is found by id among the descendants of the root, so it is a separate RelativeLayout from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView litContent;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView title;

  private DialogOpenNotificateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull RelativeLayout content,
      @NonNull TextView litContent, @NonNull TextView open, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.content = content;
    this.litContent = litContent;
    this.open = open;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters. Attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_notificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break carries control past the return with id set to the view that was not found, and the
    // code after the block turns that id into the exception message.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lit_content;
      TextView litContent = ViewBindings.findChildViewById(rootView, id);
      if (litContent == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked here, so a non-RelativeLayout root fails with
      // ClassCastException only after all five lookups succeed.
      return new DialogOpenNotificateBinding((RelativeLayout) rootView, closeDialog, content,
          litContent, open, title);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message says which
    // view is missing, for example the entry lit_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
