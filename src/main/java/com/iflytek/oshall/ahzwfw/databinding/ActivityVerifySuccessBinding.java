/*
 * Wraps the verify-success layout in one object that holds typed references to its button, icon,
 * success area and text, plus a nested binding for the title bar. Both inflate methods end in
 * bind, and callers may also call bind directly on a tree they already have. bind checks each
 * required id before it builds anything, so every public field of an instance is non-null.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityVerifySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView successTv;

  /**
   * Holds a binding for the included title layout rather than the raw view, so the title's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityVerifySuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull ImageView icon, @NonNull RelativeLayout successLayout,
      @NonNull TextView successTv, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.successLayout = successLayout;
    this.successTv = successTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and not parent; a given parent still supplies the layout params. Attaching by hand
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.success_layout;
      RelativeLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is found as a plain View and then passed to the title binding's bind, which
      // does the lookups inside that included subtree.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityVerifySuccessBinding((RelativeLayout) rootView, button, icon,
          successLayout, successTv, binding_titleLayout);
    }
    // Reached only through a break. id still holds the last id tried, so the message names the
    // first missing view in check order, e.g. if button exists but icon does not, it reports
    // icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
