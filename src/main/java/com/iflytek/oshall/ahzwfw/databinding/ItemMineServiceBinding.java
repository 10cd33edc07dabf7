/*
 * Wraps the item_mine_service layout and gives typed references to a text view and an icon inside
 * a RelativeLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * both children in order and throws naming the first one absent.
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

public final class ItemMineServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mineContent;

  @NonNull
  public final ImageView mineIcon;

  private ItemMineServiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView mineContent,
      @NonNull ImageView mineIcon) {
    this.rootView = rootView;
    this.mineContent = mineContent;
    this.mineIcon = mineIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done explicitly below, never by the inflater; parent only supplies
    // layout params, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mine_content;
      TextView mineContent = ViewBindings.findChildViewById(rootView, id);
      if (mineContent == null) {
        break missingId;
      }

      // R.id.mine_icon is also used by the mine fragment item; the search covers only the views
      // under rootView, so the match is this item's icon.
      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new ItemMineServiceBinding((RelativeLayout) rootView, mineContent, mineIcon);
    }
    // id holds mine_content or mine_icon, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
