/*
 * Wraps the item_message_convenient layout and gives typed references to its root and ten named
 * child views, so callers need no repeated id lookups. Both inflate overloads build the view tree
 * and hand it to bind, which looks up every child once and fails at once if any expected view is
 * absent. bind can also be called directly on a tree inflated elsewhere. An instance holds only
 * these final references, so it stays tied to the single tree it was built from.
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

public final class ItemMessageConvenientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View because bind only needs some view with this id, not any particular
   * widget class.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView timeOne;

  @NonNull
  public final TextView timeTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView topNewsOne;

  @NonNull
  public final TextView topNewsTwo;

  @NonNull
  public final RelativeLayout twoLayout;

  private ItemMessageConvenientBinding(@NonNull RelativeLayout rootView, @NonNull View flag,
      @NonNull ImageView informationIcon, @NonNull RelativeLayout oneLayout,
      @NonNull TextView timeOne, @NonNull TextView timeTwo, @NonNull TextView titleOne,
      @NonNull TextView titleTwo, @NonNull TextView topNewsOne, @NonNull TextView topNewsTwo,
      @NonNull RelativeLayout twoLayout) {
    this.rootView = rootView;
    this.flag = flag;
    this.informationIcon = informationIcon;
    this.oneLayout = oneLayout;
    this.timeOne = timeOne;
    this.timeTwo = timeTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.topNewsOne = topNewsOne;
    this.topNewsTwo = topNewsTwo;
    this.twoLayout = twoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind cast from rootView, so this is the top of the item, not
    // oneLayout or twoLayout.
    return rootView;
  }

  @NonNull
  public static ItemMessageConvenientBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it; parent is still
    // passed so the root gets layout params from it, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.item_message_convenient, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageConvenientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, from flag to two_layout; if several views are missing, the
      // message names whichever comes first in this order.
      id = R.id.flag;
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.information_icon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.time_one;
      TextView timeOne = ViewBindings.findChildViewById(rootView, id);
      if (timeOne == null) {
        break missingId;
      }

      id = R.id.time_two;
      TextView timeTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeTwo == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.top_news_one;
      TextView topNewsOne = ViewBindings.findChildViewById(rootView, id);
      if (topNewsOne == null) {
        break missingId;
      }

      id = R.id.top_news_two;
      TextView topNewsTwo = ViewBindings.findChildViewById(rootView, id);
      if (topNewsTwo == null) {
        break missingId;
      }

      id = R.id.two_layout;
      RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException even when all ten children were found.
      return new ItemMessageConvenientBinding((RelativeLayout) rootView, flag, informationIcon,
          oneLayout, timeOne, timeTwo, titleOne, titleTwo, topNewsOne, topNewsTwo, twoLayout);
    }
    // Only reached through a break, so id still holds the lookup that returned null; for example,
    // a missing time_one yields a message whose resource name ends in id/time_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
