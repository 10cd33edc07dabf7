/*
 * Binds the layout_ca_card_alert layout: a RelativeLayout root with three required children, one
 * ImageView and two TextViews. inflate builds the tree and passes its root to bind. bind looks
 * them up in the order alert_icon, button, hint_tv, and either returns an instance whose public
 * fields hold them or throws a NullPointerException naming the first ID not found.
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

public final class LayoutCaCardAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Declared as a TextView, so whatever view carries R.id.button must be a TextView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView hintTv;

  private LayoutCaCardAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TextView button, @NonNull TextView hintTv) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.button = button;
    this.hintTv = hintTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaCardAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaCardAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the layout root rather than parent; the later addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ca_card_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaCardAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, a
    // missing button is reported even if hint_tv is missing too.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // All three children exist at this point; the cast requires a RelativeLayout root.
      return new LayoutCaCardAlertBinding((RelativeLayout) rootView, alertIcon, button, hintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
