/*
 * Binds the item_service_setting layout, whose RelativeLayout root holds a TextView and a
 * CheckBox. Either inflate overload inflates the layout and passes the result to bind. bind finds
 * authority_name and then switch_btn, and throws naming the first one that is missing. The holder
 * keeps only final view references and no state of its own.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemServiceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorityName;

  /**
   * Checked state is read from and set on this view; the holder keeps no copy of it.
   */
  @NonNull
  public final CheckBox switchBtn;

  private ItemServiceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorityName, @NonNull CheckBox switchBtn) {
    this.rootView = rootView;
    this.authorityName = authorityName;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the root is added to parent after
   * inflation.
   */
  @NonNull
  public static ItemServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If authority_name is absent, the break runs with id set to it, switch_btn is never searched,
    // and the message names authority_name.
    missingId: {
      id = R.id.authority_name;
      TextView authorityName = ViewBindings.findChildViewById(rootView, id);
      if (authorityName == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      CheckBox switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if rootView is not a RelativeLayout.
      return new ItemServiceSettingBinding((RelativeLayout) rootView, authorityName, switchBtn);
    }
    // getResourceName turns the numeric id into its full name, so the message shows the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
