/*
 * Wraps the item_message_service layout and gives typed references to its root and nine children:
 * four text views, an icon, a name label and three RelativeLayout containers. The inflate
 * overloads create the tree, optionally add it to a parent, and pass it to bind. bind finds each
 * child by id in a fixed order and throws naming the first one it cannot find, so a finished
 * binding always has every field set. The field set is that of the "other" message item plus more,
 * serviceIcon, serviceLayout and serviceName.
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

public final class ItemMessageServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * A container rather than a text view, so callers can handle the whole area as one target.
   */
  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView subheadTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout viewDetailsLayout;

  private ItemMessageServiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull RelativeLayout more, @NonNull ImageView serviceIcon,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceName,
      @NonNull TextView subheadTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout viewDetailsLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.more = more;
    this.serviceIcon = serviceIcon;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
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
  public static ItemMessageServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater, while parent still
    // supplies layout params; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemMessageServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order runs from content_tv to view_details_layout; with several views absent, only the
      // first in this order is reported.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.subhead_tv;
      TextView subheadTv = ViewBindings.findChildViewById(rootView, id);
      if (subheadTv == null) {
        break missingId;
      }

      // R.id.time_tv is the same constant the other message bindings use; the search is scoped to
      // rootView, so the match belongs to this item.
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

      // The cast requires a RelativeLayout root, otherwise ClassCastException, even after all nine
      // lookups succeed.
      return new ItemMessageServiceBinding((RelativeLayout) rootView, contentTv, more, serviceIcon,
          serviceLayout, serviceName, subheadTv, timeTv, titleTv, viewDetailsLayout);
    }
    // id still holds the lookup that failed, and getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
