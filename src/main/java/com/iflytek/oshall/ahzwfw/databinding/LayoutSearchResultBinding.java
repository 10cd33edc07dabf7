/*
 * Binds a view tree inflated from R.layout.layout_search_result, a LinearLayout root holding a
 * ViewPager2 with id search_pager and a material TabLayout with id search_tab, and exposes both as
 * public final fields. The inflate overloads pass the inflated root to bind, which finds the pager
 * first and the tab second. Nothing here links the tab to the pager.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.oshall.ahzwfw.R;

/**
 * A view binding class for the layout file {@code layout_search_result.xml}.
 */
public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 searchPager;

  @NonNull
  public final TabLayout searchTab;

  private LayoutSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 searchPager, @NonNull TabLayout searchTab) {
    this.rootView = rootView;
    this.searchPager = searchPager;
    this.searchTab = searchTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and receives no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // id is reassigned before each search. A missing search_pager therefore stops the block before
    // search_tab is looked at, and the message names search_pager even if both are absent.
    int id;
    missingId: {
      id = R.id.search_pager;
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.search_tab;
      TabLayout searchTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTab == null) {
        break missingId;
      }

      return new LayoutSearchResultBinding((LinearLayout) rootView, searchPager, searchTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
