/*
 * Ties the views of the activity_privacy_update layout to typed fields so callers need no id
 * lookups of their own. Either inflate method builds the view tree and passes it to bind. bind
 * finds seven required children by id and stops at the first one absent. Otherwise it fills an
 * immutable holder whose root is the layout's RelativeLayout.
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

public final class ActivityPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView htmlTv;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and called only by bind after every lookup has succeeded, so each public field is
   * non-null and is set just once.
   */
  private ActivityPrivacyUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView hintTv, @NonNull TextView htmlTv, @NonNull View statusView,
      @NonNull TextView sure, @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.hintTv = hintTv;
    this.htmlTv = htmlTv;
    this.statusView = statusView;
    this.sure = sure;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout parameters from a container, and the
   * tree stays detached.
   */
  @NonNull
  public static ActivityPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout parameters for that container, while
   * attaching is left to the addView call below, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing one in id. If cancel
      // and sure are both absent, cancel is checked first and is the one reported.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.html_tv;
      TextView htmlTv = ViewBindings.findChildViewById(rootView, id);
      if (htmlTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type ends in
      // a ClassCastException rather than the missing-view error.
      return new ActivityPrivacyUpdateBinding((RelativeLayout) rootView, cancel, hintTv, htmlTv,
          statusView, sure, titleLayout, titleTv);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns it into a readable name of the form package:id/hint_tv for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
