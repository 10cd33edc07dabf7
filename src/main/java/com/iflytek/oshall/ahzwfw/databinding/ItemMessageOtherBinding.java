/*
 * Wraps the item_message_other layout and gives typed references to its RelativeLayout root, four
 * text views and a details container. The inflate overloads build the tree, optionally add it to a
 * parent, and pass it to bind. bind resolves all five children by id in order and either returns
 * the filled binding or throws naming the first id it could not find.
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

public final class ItemMessageOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView subheadTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * A RelativeLayout rather than a text view, so callers can treat the whole details area as one
   * unit, for example to set a click listener on it.
   */
  @NonNull
  public final RelativeLayout viewDetailsLayout;

  private ItemMessageOtherBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView subheadTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout viewDetailsLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.subheadTv = subheadTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.viewDetailsLayout = viewDetailsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only provides layout params, and the
    // explicit addView below handles attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids are shared with other item layouts such as the service item; because the search
      // is confined to the views under rootView, each match comes from this item's own tree.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.subhead_tv;
      TextView subheadTv = ViewBindings.findChildViewById(rootView, id);
      if (subheadTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_details_layout;
      RelativeLayout viewDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsLayout == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemMessageOtherBinding((RelativeLayout) rootView, contentTv, subheadTv, timeTv,
          titleTv, viewDetailsLayout);
    }
    // For example, if subhead_tv is absent, id was last set to R.id.subhead_tv, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
