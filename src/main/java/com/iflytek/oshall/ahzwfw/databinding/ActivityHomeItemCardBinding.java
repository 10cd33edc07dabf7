/*
 * Wraps the home item card layout in typed references. The layout holds two labelled lists, one
 * for added entries and one for entries not added, under an included title bar. inflate builds the
 * tree and sends it to bind. bind resolves the five children in order and throws with the first
 * missing id's name. The root must be a RelativeLayout.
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
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityHomeItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView added;

  @NonNull
  public final RecyclerView addedRecycler;

  @NonNull
  public final TextView notAdded;

  @NonNull
  public final RecyclerView notAddedRecycler;

  /**
   * Nested binding built from the included title view, so its children are reached through this
   * field.
   */
  @NonNull
  public final LayoutTitleNewBinding titleLayout;

  private ActivityHomeItemCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView added,
      @NonNull RecyclerView addedRecycler, @NonNull TextView notAdded,
      @NonNull RecyclerView notAddedRecycler, @NonNull LayoutTitleNewBinding titleLayout) {
    this.rootView = rootView;
    this.added = added;
    this.addedRecycler = addedRecycler;
    this.notAdded = notAdded;
    this.notAddedRecycler = notAddedRecycler;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; the add happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeItemCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in order, so if both added_recycler and not_added were absent, only
    // added_recycler would be named.
    missingId: {
      id = R.id.added;
      TextView added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.added_recycler;
      RecyclerView addedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addedRecycler == null) {
        break missingId;
      }

      id = R.id.not_added;
      TextView notAdded = ViewBindings.findChildViewById(rootView, id);
      if (notAdded == null) {
        break missingId;
      }

      id = R.id.not_added_recycler;
      RecyclerView notAddedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notAddedRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a View because it is an included layout, and bound only once it is known to
      // exist.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_titleLayout = LayoutTitleNewBinding.bind(titleLayout);

      // All five children exist at this point; the cast requires a RelativeLayout root.
      return new ActivityHomeItemCardBinding((RelativeLayout) rootView, added, addedRecycler,
          notAdded, notAddedRecycler, binding_titleLayout);
    }
    // Turns the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
