/*
 * Wraps the item_message_new_version layout and gives typed references to its root and three child
 * views: an icon and two text views. The inflate overloads create the tree and pass it to bind,
 * which finds each child by id and throws as soon as one is absent. bind also works on a tree
 * inflated elsewhere, and the result keeps only final references to that tree.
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

public final class ItemMessageNewVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView convenientIcon;

  @NonNull
  public final TextView convenientTv;

  @NonNull
  public final TextView timeTv;

  private ItemMessageNewVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView convenientIcon, @NonNull TextView convenientTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.convenientIcon = convenientIcon;
    this.convenientTv = convenientTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params, and the attach
    // happens below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNewVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order icon, text, time, so the first absent view in that order is the one
      // reported.
      id = R.id.convenient_icon;
      ImageView convenientIcon = ViewBindings.findChildViewById(rootView, id);
      if (convenientIcon == null) {
        break missingId;
      }

      id = R.id.convenient_tv;
      TextView convenientTv = ViewBindings.findChildViewById(rootView, id);
      if (convenientTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ItemMessageNewVersionBinding((RelativeLayout) rootView, convenientIcon,
          convenientTv, timeTv);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
