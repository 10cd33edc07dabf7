/*
 * Binds the dialog_permission_remind layout: a RelativeLayout root holding a LinearLayout
 * permissionDialog, an icon image, title and content text, and three TextView buttons. inflate
 * creates and optionally attaches the tree, bind resolves the seven children and constructs the
 * binding, and callers then reach each view through its public final field.
 */
package com.iflytek.oshall.wst.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.wst.base.R;

public final class DialogPermissionRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final TextView buttonThree;

  @NonNull
  public final TextView buttonTwo;

  @NonNull
  public final LinearLayout permissionDialog;

  @NonNull
  public final TextView remindContent;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final TextView remindTitle;

  /**
   * Private; bind calls it only after all seven views are found, so no field holds null.
   */
  private DialogPermissionRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonOne, @NonNull TextView buttonThree, @NonNull TextView buttonTwo,
      @NonNull LinearLayout permissionDialog, @NonNull TextView remindContent,
      @NonNull ImageView remindIcon, @NonNull TextView remindTitle) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.permissionDialog = permissionDialog;
    this.remindContent = remindContent;
    this.remindIcon = remindIcon;
    this.remindTitle = remindTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams while still returning
    // the inflated root to bind; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRemindBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow resource-name order, so button_three is checked before button_two; if both are
    // absent the exception names button_three, since the block breaks at the first failure and id
    // is not updated again.
    missingId: {
      id = R.id.button_one;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_three;
      TextView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_two;
      TextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.permission_dialog;
      LinearLayout permissionDialog = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialog == null) {
        break missingId;
      }

      id = R.id.remind_content;
      TextView remindContent = ViewBindings.findChildViewById(rootView, id);
      if (remindContent == null) {
        break missingId;
      }

      id = R.id.remind_icon;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindTitle == null) {
        break missingId;
      }

      return new DialogPermissionRemindBinding((RelativeLayout) rootView, buttonOne, buttonThree,
          buttonTwo, permissionDialog, remindContent, remindIcon, remindTitle);
    }
    // Only reached through a break, so id is the failing one and the NullPointerException message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
