/*
 * Gives the safe-password start screen typed references to the views of the
 * activity_safe_password_start layout, with the title bar exposed as a nested
 * LayoutTitleNewBinding. inflate produces the layout root and passes it to bind, which finds each
 * required view below it and constructs the holder only if every one is present. Otherwise it
 * throws, naming the first missing ID.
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

public final class ActivitySafePasswordStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView dunIcon;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivitySafePasswordStartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView dunIcon, @NonNull TextView hintTv,
      @NonNull TextView ok, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dunIcon = dunIcon;
    this.hintTv = hintTv;
    this.ok = ok;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafePasswordStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafePasswordStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so that the returned view is the layout root for
    // bind; a requested attach is done afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_safe_password_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafePasswordStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it names the view that was missing; with
    // cancel present but dun_icon absent, the error names dun_icon.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dun_icon;
      ImageView dunIcon = ViewBindings.findChildViewById(rootView, id);
      if (dunIcon == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is the last lookup, so once it is found and wrapped, the holder is
      // constructed next.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      return new ActivitySafePasswordStartBinding((RelativeLayout) rootView, cancel, dunIcon,
          hintTv, ok, binding_titleLayout);
    }
    // The resource name replaces the bare number in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
