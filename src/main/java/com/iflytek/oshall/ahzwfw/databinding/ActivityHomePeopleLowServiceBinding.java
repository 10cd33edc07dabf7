/*
 * Gives typed access to the views of the activity_home_people_low_service layout. inflate builds
 * the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order, wraps the three status
 * panels and the title include in their own binding objects, and throws on the first id it cannot
 * find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.CustomScrollView;
import com.iflytek.oshall.wst.base.databinding.LayoutTitleNewBinding;

public final class ActivityHomePeopleLowServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child, so
   * it needs no id of its own.
   */
  @NonNull
  public final RelativeLayout autoRelativeLayout;

  @NonNull
  public final CustomScrollView customScrollView;

  /**
   * The empty, error and exception panels are included layouts, so each is held as its own binding
   * built from the included root, not as a plain View.
   */
  @NonNull
  public final LayoutAhEmptyViewBinding emptyView;

  @NonNull
  public final LayoutAhErrorViewBinding errorView;

  @NonNull
  public final LayoutAhExceptionViewBinding exceptionView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvListAll;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final LayoutTitleNewBinding serviceTitle;

  @NonNull
  public final NestedScrollView tabCustomScroll;

  @NonNull
  public final RecyclerView tabLayoutRecycler;

  /**
   * Private so instances come only from bind, which has already found every argument; nothing here
   * checks them again.
   */
  private ActivityHomePeopleLowServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoRelativeLayout, @NonNull CustomScrollView customScrollView,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull View line,
      @NonNull RecyclerView rvListAll, @NonNull ImageView searchIcon,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchRl,
      @NonNull LayoutTitleNewBinding serviceTitle, @NonNull NestedScrollView tabCustomScroll,
      @NonNull RecyclerView tabLayoutRecycler) {
    this.rootView = rootView;
    this.autoRelativeLayout = autoRelativeLayout;
    this.customScrollView = customScrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.line = line;
    this.rvListAll = rvListAll;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchRl = searchRl;
    this.serviceTitle = serviceTitle;
    this.tabCustomScroll = tabCustomScroll;
    this.tabLayoutRecycler = tabLayoutRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePeopleLowServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePeopleLowServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs, while a
    // non-null parent still supplies matching layout params. Attaching is done by hand below, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_home_people_low_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePeopleLowServiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // No lookup is made here; a root that is not a RelativeLayout fails with ClassCastException
      // before any id is checked.
      RelativeLayout autoRelativeLayout = (RelativeLayout) rootView;

      id = R.id.customScrollView;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the id, which each check below turns into a break.
      CustomScrollView customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Bound as soon as its lookup succeeds, so a failure inside the included layout's binding
      // surfaces before the later ids are checked.
      LayoutAhEmptyViewBinding binding_emptyView = LayoutAhEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutAhErrorViewBinding binding_errorView = LayoutAhErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutAhExceptionViewBinding binding_exceptionView = LayoutAhExceptionViewBinding.bind(exceptionView);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list_all;
      RecyclerView rvListAll = ViewBindings.findChildViewById(rootView, id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.service_title;
      View serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }
      LayoutTitleNewBinding binding_serviceTitle = LayoutTitleNewBinding.bind(serviceTitle);

      id = R.id.tab_custom_scroll;
      NestedScrollView tabCustomScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabCustomScroll == null) {
        break missingId;
      }

      id = R.id.tab_layout_recycler;
      RecyclerView tabLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRecycler == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityHomePeopleLowServiceBinding((RelativeLayout) rootView, autoRelativeLayout,
          customScrollView, binding_emptyView, binding_errorView, binding_exceptionView, line,
          rvListAll, searchIcon, searchLayout, searchRl, binding_serviceTitle, tabCustomScroll,
          tabLayoutRecycler);
    }
    // Only a break reaches this line. Example: if the layout lacks the line view, id was set to
    // R.id.line just before the failed lookup, so the message ends with that resource's full name
    // in package:id/line form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
