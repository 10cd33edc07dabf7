/*
 * Holds typed references into the item_data_space_setting layout: an image, a nested
 * RelativeLayout, a CheckBox and a name text view, under a RelativeLayout root. inflate produces
 * the tree and bind resolves the four children in a fixed order. If any child is absent, bind
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemDataSpaceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Kept as a field separate from rootView; bind fills it from the setting_item id.
   */
  @NonNull
  public final RelativeLayout settingItem;

  @NonNull
  public final CheckBox spaceCb;

  @NonNull
  public final TextView spaceName;

  /**
   * Private; bind calls it only after all four children are found.
   */
  private ItemDataSpaceSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout settingItem, @NonNull CheckBox spaceCb, @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.img = img;
    this.settingItem = settingItem;
    this.spaceCb = spaceCb;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataSpaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataSpaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attach stays false so the layout root is returned and
    // attached below if asked.
    View root = inflater.inflate(R.layout.item_data_space_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataSpaceSettingBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Example: if img and setting_item are found but space_cb is not, id is R.id.space_cb at the
    // break, and space_name is never looked up.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.setting_item;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException.
      RelativeLayout settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.space_cb;
      CheckBox spaceCb = ViewBindings.findChildViewById(rootView, id);
      if (spaceCb == null) {
        break missingId;
      }

      id = R.id.space_name;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemDataSpaceSettingBinding((RelativeLayout) rootView, img, settingItem, spaceCb,
          spaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
