/*
 * Inflates the main service fragment layout and binds its twenty views, from search, history and
 * tab areas to recyclers and a scroll view, into final fields for callers. Both inflate overloads
 * lead into bind, which can also take an already inflated view. bind looks up each child in a
 * fixed order and stops at the first one missing. Every constructor argument is therefore
 * non-null; otherwise bind throws a NullPointerException naming the missing id. The root is a
 * RelativeLayout that doubles as serviceLayout.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.google.android.material.tabs.TabLayout;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.AutoViewFlipper;

public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same object here and in serviceLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final LinearLayout columnLayout;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final ImageView homeAppIcon;

  @NonNull
  public final RelativeLayout homeAppLayout;

  @NonNull
  public final CheckBox searchArea;

  @NonNull
  public final AutoViewFlipper searchFlipper;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  /**
   * Holds the root view itself, taken by cast rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final NestedScrollView serviceScroll;

  @NonNull
  public final ImageView serviceTwoBg;

  /**
   * Typed as plain View, so any view class found under status_view is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private and unchecked: instances come only from bind, which has already rejected null views,
   * and the argument order must match the field list.
   */
  private FragmentServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull TextView allTv,
      @NonNull LinearLayout columnLayout, @NonNull RelativeLayout history,
      @NonNull RelativeLayout historyLayout, @NonNull RecyclerView historyRecycler,
      @NonNull TextView historyTv, @NonNull ImageView homeAppIcon,
      @NonNull RelativeLayout homeAppLayout, @NonNull CheckBox searchArea,
      @NonNull AutoViewFlipper searchFlipper, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchTv, @NonNull RelativeLayout serviceLayout,
      @NonNull RecyclerView serviceRecycler, @NonNull NestedScrollView serviceScroll,
      @NonNull ImageView serviceTwoBg, @NonNull View statusView, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.allTv = allTv;
    this.columnLayout = columnLayout;
    this.history = history;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.historyTv = historyTv;
    this.homeAppIcon = homeAppIcon;
    this.homeAppLayout = homeAppLayout;
    this.searchArea = searchArea;
    this.searchFlipper = searchFlipper;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
    this.serviceLayout = serviceLayout;
    this.serviceRecycler = serviceRecycler;
    this.serviceScroll = serviceScroll;
    this.serviceTwoBg = serviceTwoBg;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, when given, only shapes the layout parameters, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sets id first, so breaking out leaves id holding the view that was not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.all_layout;
      RelativeLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.all_tv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.column_layout;
      LinearLayout columnLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnLayout == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.home_app_icon;
      ImageView homeAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeAppIcon == null) {
        break missingId;
      }

      id = R.id.home_app_layout;
      RelativeLayout homeAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppLayout == null) {
        break missingId;
      }

      id = R.id.search_area;
      // The generic lookup is cast to CheckBox on assignment, so a view of another class under
      // search_area throws ClassCastException here rather than taking the missing-view path.
      CheckBox searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_flipper;
      AutoViewFlipper searchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipper == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws; the child lookups search below the
      // root, so the root cannot be found by them.
      RelativeLayout serviceLayout = (RelativeLayout) rootView;

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.service_scroll;
      NestedScrollView serviceScroll = ViewBindings.findChildViewById(rootView, id);
      if (serviceScroll == null) {
        break missingId;
      }

      id = R.id.service_two_bg;
      ImageView serviceTwoBg = ViewBindings.findChildViewById(rootView, id);
      if (serviceTwoBg == null) {
        break missingId;
      }

      id = R.id.status_view;
      // Null only when no view has this id; a wrong view type cannot fail here because the target
      // type is View.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast again for the private
      // rootView field.
      return new FragmentServiceBinding((RelativeLayout) rootView, allLayout, allTv, columnLayout,
          history, historyLayout, historyRecycler, historyTv, homeAppIcon, homeAppLayout,
          searchArea, searchFlipper, searchLayout, searchTv, serviceLayout, serviceRecycler,
          serviceScroll, serviceTwoBg, statusView, tabLayout, titleLayout);
    }
    // For example, if everything up to search_tv is found but service_recycler is not, id holds
    // R.id.service_recycler, and the exception message ends with its full resource name in the
    // form package:id/service_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
