/*
 * Binds a list-item layout whose LinearLayout root holds three divider views, two vertical side
 * views, an image and three text views. inflate creates the view tree and passes it to bind. bind
 * looks up the nine children by id in a fixed order and builds the binding only after all of them
 * are found. The first failed lookup skips the rest and raises an exception naming that id, so any
 * binding that exists holds all nine views. Callers reach the children through the public final
 * fields and the root through getRoot.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemHnhomeServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three dividers and the two vertical views are typed as plain View, so any widget under
   * those ids satisfies the lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerCenter;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView serviceItemImgIv;

  @NonNull
  public final TextView serviceItemIntroduceTv;

  @NonNull
  public final TextView serviceItemNameTv;

  @NonNull
  public final TextView serviceItemUseTv;

  @NonNull
  public final View verticalLeft;

  @NonNull
  public final View verticalRight;

  private ItemHnhomeServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerCenter, @NonNull View dividerTop,
      @NonNull ImageView serviceItemImgIv, @NonNull TextView serviceItemIntroduceTv,
      @NonNull TextView serviceItemNameTv, @NonNull TextView serviceItemUseTv,
      @NonNull View verticalLeft, @NonNull View verticalRight) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerCenter = dividerCenter;
    this.dividerTop = dividerTop;
    this.serviceItemImgIv = serviceItemImgIv;
    this.serviceItemIntroduceTv = serviceItemIntroduceTv;
    this.serviceItemNameTv = serviceItemNameTv;
    this.serviceItemUseTv = serviceItemUseTv;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHnhomeServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHnhomeServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent's layout parameters still apply;
    // it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hnhome_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHnhomeServiceItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // not found.
    int id;
    missingId: {
      // The order of these checks decides which id gets reported: if divider_center and
      // vertical_right are both absent, the checks stop at divider_center and vertical_right is
      // never looked up.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_center;
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.service_item_img_iv;
      // The lookup is generic, so a view under this id that is not an ImageView fails the
      // assignment with ClassCastException instead of producing null; the same holds for the
      // TextView lookups below.
      ImageView serviceItemImgIv = ViewBindings.findChildViewById(rootView, id);
      if (serviceItemImgIv == null) {
        break missingId;
      }

      id = R.id.service_item_introduce_tv;
      TextView serviceItemIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceItemIntroduceTv == null) {
        break missingId;
      }

      id = R.id.service_item_name_tv;
      TextView serviceItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceItemNameTv == null) {
        break missingId;
      }

      id = R.id.service_item_use_tv;
      TextView serviceItemUseTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceItemUseTv == null) {
        break missingId;
      }

      id = R.id.vertical_left;
      View verticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeft == null) {
        break missingId;
      }

      id = R.id.vertical_right;
      View verticalRight = ViewBindings.findChildViewById(rootView, id);
      if (verticalRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a layout with another
      // root type fails here with ClassCastException.
      return new ItemHnhomeServiceItemBinding((LinearLayout) rootView, dividerBottom,
          dividerCenter, dividerTop, serviceItemImgIv, serviceItemIntroduceTv, serviceItemNameTv,
          serviceItemUseTv, verticalLeft, verticalRight);
    }
    // Turns the last attempted id into its package:type/entry name for the message, for example an
    // id/vertical_left entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
