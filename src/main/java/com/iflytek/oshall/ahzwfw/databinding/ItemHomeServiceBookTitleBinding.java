/*
 * Binds the item_home_service_book_title layout, a RelativeLayout root holding a RecyclerView and
 * a title TextView, to typed final fields. Both inflate overloads build the view tree and then end
 * in bind, and bind also accepts a tree that already exists. bind finds each required child by id
 * beneath the root. It fails with a NullPointerException that names the first absent id, so a
 * binding that is returned has every field set.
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

public final class ItemHomeServiceBookTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView sectionTitle;

  /**
   * This is not a child lookup: bind casts the root itself, so this field holds the same object
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout sectionView;

  private ItemHomeServiceBookTitleBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHomeServiceBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeServiceBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply matching layout params.
    // Attaching is left to the addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_home_service_book_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeServiceBookTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order, so if both rv_section and section_title are absent, the message
    // names rv_section.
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

      RelativeLayout sectionView = (RelativeLayout) rootView;

      return new ItemHomeServiceBookTitleBinding((RelativeLayout) rootView, rvSection, sectionTitle,
          sectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
