/*
 * Binds the item_home_people_service_title layout, whose root RelativeLayout holds a RecyclerView
 * at rv_section and a TextView at section_title. bind resolves those two in order, then reuses the
 * root as sectionView, and builds the holder only once both lookups succeed. Filling or
 * configuring the RecyclerView is left to the caller; the binding only hands out references.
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

public final class ItemHomePeopleServiceTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RelativeLayout sectionView;

  private ItemHomePeopleServiceTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSection, @NonNull TextView sectionTitle,
      @NonNull RelativeLayout sectionView) {
    this.rootView = rootView;
    this.rvSection = rvSection;
    this.sectionTitle = sectionTitle;
    this.sectionView = sectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent is used only for layout params and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_home_people_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // sectionView and rootView are the same object. It needs no null check because bind's
      // argument is declared non-null and is cast, not searched.
      RelativeLayout sectionView = (RelativeLayout) rootView;

      return new ItemHomePeopleServiceTitleBinding((RelativeLayout) rootView, rvSection,
          sectionTitle, sectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
