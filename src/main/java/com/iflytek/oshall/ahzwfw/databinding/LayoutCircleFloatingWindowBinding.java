/*
 * Binds the layout_circle_floating_window layout, whose root is a LinearLayout holding three
 * required children: a RelativeLayout, a TextView and an ImageView. inflate builds the tree and
 * passes its root to bind. bind resolves callLayout, callTime and whitePhone in that order and
 * stops at the first one absent, throwing a NullPointerException that names it. Otherwise it
 * returns an instance whose public final fields hold those views.
 */
package com.iflytek.oshall.ahzwfw.databinding;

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

import com.iflytek.oshall.ahzwfw.R;

public final class LayoutCircleFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final ImageView whitePhone;

  private LayoutCircleFloatingWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout callLayout, @NonNull TextView callTime,
      @NonNull ImageView whitePhone) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.callTime = callTime;
    this.whitePhone = whitePhone;
  }

  /**
   * The narrowed LinearLayout return type still satisfies ViewBinding's getRoot, so callers get
   * the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container and leaves it unattached; the caller must add getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result as the layout root that bind needs; attaching afterward by
    // hand needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_circle_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleFloatingWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If callLayout and callTime exist but whitePhone does not, id is R.id.whitePhone when the
    // break happens, and the message names it.
    missingId: {
      id = R.id.callLayout;
      RelativeLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.callTime;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.whitePhone;
      ImageView whitePhone = ViewBindings.findChildViewById(rootView, id);
      if (whitePhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutCircleFloatingWindowBinding((LinearLayout) rootView, callLayout, callTime,
          whitePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
