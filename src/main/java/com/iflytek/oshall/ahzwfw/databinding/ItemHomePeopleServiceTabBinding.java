/*
 * Binds the item_home_people_service_tab layout: the root RelativeLayout, a plain View at
 * click_tag and a TextView at service_name. bind looks up the two children and reuses the root as
 * itemLayout, so getRoot() and itemLayout return the same object. inflate creates the tree and
 * always finishes in bind.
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

public final class ItemHomePeopleServiceTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class placed at this ID in the layout satisfies it.
   */
  @NonNull
  public final View clickTag;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView serviceName;

  private ItemHomePeopleServiceTabBinding(@NonNull RelativeLayout rootView, @NonNull View clickTag,
      @NonNull RelativeLayout itemLayout, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.clickTag = clickTag;
    this.itemLayout = itemLayout;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePeopleServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePeopleServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_people_service_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePeopleServiceTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.click_tag;
      View clickTag = ViewBindings.findChildViewById(rootView, id);
      if (clickTag == null) {
        break missingId;
      }

      // itemLayout is the root itself, so it gets no lookup or null check. findChildViewById only
      // searches below the root and could not find it.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new ItemHomePeopleServiceTabBinding((RelativeLayout) rootView, clickTag, itemLayout,
          serviceName);
    }
    // If click_tag is present but service_name is not, id was last set to service_name, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
