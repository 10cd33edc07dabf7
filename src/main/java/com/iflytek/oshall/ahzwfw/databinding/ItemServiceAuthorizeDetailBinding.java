/*
 * Binds the item_service_authorize_detail layout, a RelativeLayout root with a text view
 * content_tv and a view dot. Both inflate overloads lead to bind, which finds each child under the
 * root and builds the binding only if both exist; otherwise it throws with the missing id's name.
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

public final class ItemServiceAuthorizeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Held as plain View, so any view class with id dot satisfies the lookup.
   */
  @NonNull
  public final View dot;

  private ItemServiceAuthorizeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull View dot) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dot = dot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params; addView attaches the root when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_authorize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // content_tv is checked before dot, so if both are missing the message names content_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The cast happens only after both children are found, and fails if the root is not a
      // RelativeLayout.
      return new ItemServiceAuthorizeDetailBinding((RelativeLayout) rootView, contentTv, dot);
    }
    // Runs only after a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
