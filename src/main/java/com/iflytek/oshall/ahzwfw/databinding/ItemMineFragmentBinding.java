/*
 * Wraps the item_mine_fragment layout, giving typed access to an icon and a text view inside a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * both children and throws naming the first one missing. The itemLayout field is not a separate
 * child: it refers to the root itself.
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

public final class ItemMineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object that getRoot returns, because bind assigns rootView to it directly.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final TextView mineText;

  private ItemMineFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView mineIcon, @NonNull TextView mineText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.mineIcon = mineIcon;
    this.mineText = mineText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // No lookup for itemLayout: the root is cast and reused, so a root that is not a
      // RelativeLayout throws ClassCastException before any child is searched.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // The first id recorded is mine_icon, so the failure message can only name mine_icon or
      // mine_text.
      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemLayout.
      return new ItemMineFragmentBinding((RelativeLayout) rootView, itemLayout, mineIcon, mineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
