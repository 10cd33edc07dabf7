/*
 * Binds the views of the dialog_mine_dict_popup layout to typed fields, so callers reach each
 * child without looking it up themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up fifteen children by id in a fixed order and either returns one
 * instance holding all of them or throws when any one is absent. The instance keeps no other
 * state: the private constructor sets every field once, and getRoot returns the same root
 * LinearLayout that bind received.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogMineDictPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not looked up by id: bind fills it with the root view itself, so bg and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView gjjTv;

  @NonNull
  public final RecyclerView openedRecycler;

  @NonNull
  public final TextView openedTv;

  @NonNull
  public final View outWindow;

  @NonNull
  public final View outWindow2;

  @NonNull
  public final TextView queryTv;

  @NonNull
  public final TextView sbTv;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView unopenedRecycler;

  @NonNull
  public final TextView unopenedTv;

  @NonNull
  public final TextView ybTv;

  private DialogMineDictPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout, @NonNull TextView gjjTv,
      @NonNull RecyclerView openedRecycler, @NonNull TextView openedTv, @NonNull View outWindow,
      @NonNull View outWindow2, @NonNull TextView queryTv, @NonNull TextView sbTv,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView sureButton, @NonNull TextView title,
      @NonNull RecyclerView unopenedRecycler, @NonNull TextView unopenedTv,
      @NonNull TextView ybTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.gjjTv = gjjTv;
    this.openedRecycler = openedRecycler;
    this.openedTv = openedTv;
    this.outWindow = outWindow;
    this.outWindow2 = outWindow2;
    this.queryTv = queryTv;
    this.sbTv = sbTv;
    this.scrollLayout = scrollLayout;
    this.sureButton = sureButton;
    this.title = title;
    this.unopenedRecycler = unopenedRecycler;
    this.unopenedTv = unopenedTv;
    this.ybTv = ybTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineDictPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineDictPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent while
    // leaving the attach to the step below. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_mine_dict_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineDictPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. Because the checks run in this order, a layout with close_img present but
    // close_layout absent reports close_layout, even if later views are also absent.
    missingId: {
      // The root is cast rather than searched for, so a layout whose root is not a LinearLayout
      // throws ClassCastException here, before any id check.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.close_img;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. The result is assigned to the declared type, so a view of another class
      // under the same id throws ClassCastException instead of taking the break.
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.gjj_tv;
      TextView gjjTv = ViewBindings.findChildViewById(rootView, id);
      if (gjjTv == null) {
        break missingId;
      }

      id = R.id.opened_recycler;
      RecyclerView openedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (openedRecycler == null) {
        break missingId;
      }

      id = R.id.opened_tv;
      TextView openedTv = ViewBindings.findChildViewById(rootView, id);
      if (openedTv == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.out_window_2;
      View outWindow2 = ViewBindings.findChildViewById(rootView, id);
      if (outWindow2 == null) {
        break missingId;
      }

      id = R.id.query_tv;
      TextView queryTv = ViewBindings.findChildViewById(rootView, id);
      if (queryTv == null) {
        break missingId;
      }

      id = R.id.sb_tv;
      TextView sbTv = ViewBindings.findChildViewById(rootView, id);
      if (sbTv == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.sure_button;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unopened_recycler;
      RecyclerView unopenedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (unopenedRecycler == null) {
        break missingId;
      }

      id = R.id.unopened_tv;
      TextView unopenedTv = ViewBindings.findChildViewById(rootView, id);
      if (unopenedTv == null) {
        break missingId;
      }

      id = R.id.yb_tv;
      TextView ybTv = ViewBindings.findChildViewById(rootView, id);
      if (ybTv == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so no field is ever null. The root is
      // passed twice, once as rootView and once as bg.
      return new DialogMineDictPopupBinding((LinearLayout) rootView, bg, closeImg, closeLayout,
          gjjTv, openedRecycler, openedTv, outWindow, outWindow2, queryTv, sbTv, scrollLayout,
          sureButton, title, unopenedRecycler, unopenedTv, ybTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
