/*
 * Holds typed references to the eight required child views of the dialog_hall_area_select layout,
 * whose root is a LinearLayout. Either inflate overload inflates that layout and passes the root
 * to bind. bind looks up each child by id in a fixed order, then either builds an instance or
 * throws naming the first id it could not find. The constructor is private and only bind calls it,
 * so every instance holds views that were all found when it was built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;

public final class DialogHallAreaSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaRecycler;

  @NonNull
  public final RelativeLayout homeTitle;

  @NonNull
  public final ImageView line;

  @NonNull
  public final View outWindow;

  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final RecyclerView selectRecycler;

  @NonNull
  public final ImageView titleClose;

  @NonNull
  public final TextView txtTitle;

  private DialogHallAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView areaRecycler, @NonNull RelativeLayout homeTitle,
      @NonNull ImageView line, @NonNull View outWindow, @NonNull TextView selectBtn,
      @NonNull RecyclerView selectRecycler, @NonNull ImageView titleClose,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.areaRecycler = areaRecycler;
    this.homeTitle = homeTitle;
    this.line = line;
    this.outWindow = outWindow;
    this.selectBtn = selectBtn;
    this.selectRecycler = selectRecycler;
    this.titleClose = titleClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHallAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHallAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the return value the layout's own
    // root; with true, inflate would return the parent instead, and bind would then look for the
    // children in the wrong view.
    View root = inflater.inflate(R.layout.dialog_hall_area_select, parent, false);
    if (attachToParent) {
      // attachToParent true is only meaningful with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHallAreaSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_recycler;
      // findChildViewById searches only the views below rootView, so null means no descendant has
      // this id.
      RecyclerView areaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (areaRecycler == null) {
        break missingId;
      }

      id = R.id.home_title;
      RelativeLayout homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.select_btn;
      TextView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      id = R.id.title_close;
      ImageView titleClose = ViewBindings.findChildViewById(rootView, id);
      if (titleClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight lookups have passed by now; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogHallAreaSelectBinding((LinearLayout) rootView, areaRecycler, homeTitle, line,
          outWindow, selectBtn, selectRecycler, titleClose, txtTitle);
    }
    // id still holds the lookup that failed. For example, if select_btn is absent, the four
    // earlier checks pass, id is R.id.select_btn, and the message ends with its full name in
    // package:id/select_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
