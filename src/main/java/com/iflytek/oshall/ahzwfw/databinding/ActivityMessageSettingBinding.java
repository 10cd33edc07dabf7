/*
 * Binds the activity_message_setting layout to typed fields: two check boxes with their hint
 * texts, their surrounding rows, an arrow icon and a title bar. inflate builds the tree and passes
 * its root to bind, which looks up the nine children one by one and gives up at the first missing
 * id with a NullPointerException naming it. Only the title view is wrapped in a nested binding;
 * everything else is kept as the view found. The constructor is private, so every instance has all
 * nine references filled in.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only via getRoot; its type fixes what the layout's root
   * must be, since bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the widget found in the tree itself, so checked state read or set through this field is
   * the state on screen.
   */
  @NonNull
  public final CheckBox informCb;

  @NonNull
  public final TextView informHint;

  @NonNull
  public final RelativeLayout informLayout;

  @NonNull
  public final ImageView managerOrderArrow;

  @NonNull
  public final CheckBox noDisturbingCb;

  @NonNull
  public final TextView noDisturbingHint;

  @NonNull
  public final RelativeLayout orderManager;

  @NonNull
  public final RelativeLayout rlNotrouble;

  /**
   * A nested binding rather than a view, so the title bar's inner views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  /**
   * Stores the references without checks; bind is the only caller and has already rejected nulls.
   */
  private ActivityMessageSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox informCb, @NonNull TextView informHint,
      @NonNull RelativeLayout informLayout, @NonNull ImageView managerOrderArrow,
      @NonNull CheckBox noDisturbingCb, @NonNull TextView noDisturbingHint,
      @NonNull RelativeLayout orderManager, @NonNull RelativeLayout rlNotrouble,
      @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.informCb = informCb;
    this.informHint = informHint;
    this.informLayout = informLayout;
    this.managerOrderArrow = managerOrderArrow;
    this.noDisturbingCb = noDisturbingCb;
    this.noDisturbingHint = noDisturbingHint;
    this.orderManager = orderManager;
    this.rlNotrouble = rlNotrouble;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not parent; parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.inform_cb;
      // findChildViewById searches the children of rootView and returns null when none has the id,
      // which sends control to the error path below.
      CheckBox informCb = ViewBindings.findChildViewById(rootView, id);
      if (informCb == null) {
        break missingId;
      }

      id = R.id.inform_hint;
      TextView informHint = ViewBindings.findChildViewById(rootView, id);
      if (informHint == null) {
        break missingId;
      }

      id = R.id.inform_layout;
      RelativeLayout informLayout = ViewBindings.findChildViewById(rootView, id);
      if (informLayout == null) {
        break missingId;
      }

      id = R.id.manager_order_arrow;
      ImageView managerOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (managerOrderArrow == null) {
        break missingId;
      }

      id = R.id.no_disturbing_cb;
      CheckBox noDisturbingCb = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbingCb == null) {
        break missingId;
      }

      id = R.id.no_disturbing_hint;
      TextView noDisturbingHint = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbingHint == null) {
        break missingId;
      }

      id = R.id.order_manager;
      RelativeLayout orderManager = ViewBindings.findChildViewById(rootView, id);
      if (orderManager == null) {
        break missingId;
      }

      id = R.id.rl_notrouble;
      RelativeLayout rlNotrouble = ViewBindings.findChildViewById(rootView, id);
      if (rlNotrouble == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always gets an existing view.
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // The RelativeLayout cast means a layout with a different root type fails here with a
      // ClassCastException, even after every child was found.
      return new ActivityMessageSettingBinding((RelativeLayout) rootView, informCb, informHint,
          informLayout, managerOrderArrow, noDisturbingCb, noDisturbingHint, orderManager,
          rlNotrouble, binding_titleLayout);
    }
    // id is the last value assigned before the break; for example, a layout lacking only
    // rl_notrouble passes seven lookups and reports rl_notrouble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
