/*
 * Binds the item_space_service layout: a title, a divider view and a nested RecyclerView inside a
 * RelativeLayout root that is also exposed as itemContent. Either inflate overload inflates the
 * layout and passes it to bind. bind takes the root as itemContent and then finds the other three
 * children by id. It throws naming the first one that is missing, so a returned holder always has
 * every field set.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class ItemSpaceServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final View socialLine;

  @NonNull
  public final TextView titleTv;

  /**
   * itemContent and rootView receive the same object from bind, so changes made through either
   * field affect the same view.
   */
  private ItemSpaceServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContent, @NonNull RecyclerView serviceRecycler,
      @NonNull View socialLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.serviceRecycler = serviceRecycler;
    this.socialLine = socialLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added to it by
   * hand.
   */
  @NonNull
  public static ItemSpaceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // itemContent is not searched for: it is the root itself, so getRoot() and itemContent refer
      // to one view. This cast also runs before id is set; a non-RelativeLayout root throws
      // ClassCastException here, before any lookup.
      RelativeLayout itemContent = (RelativeLayout) rootView;

      // From here on the order is service_recycler, social_line, title_tv. If social_line and
      // title_tv are both absent, the message names social_line.
      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.social_line;
      // Typed only as View, so any view class with the id social_line is accepted.
      View socialLine = ViewBindings.findChildViewById(rootView, id);
      if (socialLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemSpaceServiceBinding((RelativeLayout) rootView, itemContent, serviceRecycler,
          socialLine, titleTv);
    }
    // Reached only by a break, with id holding the lookup that failed; the resource name of that
    // id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
