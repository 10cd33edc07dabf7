/*
 * Gives typed access to the views of the activity_home_people_service layout, including a
 * back_layout, a title TextView, a search_area CheckBox and an all_layout LinearLayout besides the
 * lists and status panels. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or from bind on a root inflated elsewhere. bind resolves sixteen
 * required children by id in a fixed order, wraps the three status panels in their own bindings,
 * and throws on the first id it cannot find.
 */
package com.iflytek.oshall.ahzwfw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.iflytek.oshall.ahzwfw.customview.view.CustomScrollView;

public final class ActivityHomePeopleServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  /**
   * Not a separate child: bind stores the root itself here, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout autoRelativeLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final CustomScrollView customScrollView;

  /**
   * Included panels are exposed as their own bindings, each built from the included layout's root
   * view rather than as a plain View.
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
  public final CheckBox searchArea;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchRl;

  /**
   * Held as a plain RelativeLayout, not as the binding of an included layout.
   */
  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final NestedScrollView tabCustomScroll;

  @NonNull
  public final RecyclerView tabLayoutRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; the
   * arguments are stored as given.
   */
  private ActivityHomePeopleServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull RelativeLayout autoRelativeLayout,
      @NonNull RelativeLayout backLayout, @NonNull CustomScrollView customScrollView,
      @NonNull LayoutAhEmptyViewBinding emptyView, @NonNull LayoutAhErrorViewBinding errorView,
      @NonNull LayoutAhExceptionViewBinding exceptionView, @NonNull View line,
      @NonNull RecyclerView rvListAll, @NonNull CheckBox searchArea,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchRl,
      @NonNull RelativeLayout serviceTitle, @NonNull NestedScrollView tabCustomScroll,
      @NonNull RecyclerView tabLayoutRecycler, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.autoRelativeLayout = autoRelativeLayout;
    this.backLayout = backLayout;
    this.customScrollView = customScrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.line = line;
    this.rvListAll = rvListAll;
    this.searchArea = searchArea;
    this.searchLayout = searchLayout;
    this.searchRl = searchRl;
    this.serviceTitle = serviceTitle;
    this.tabCustomScroll = tabCustomScroll;
    this.tabLayoutRecycler = tabLayoutRecycler;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePeopleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a container and nothing is attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePeopleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs, while
    // a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_home_people_service, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePeopleServiceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip to the throw below with id still set to the
    // id that failed.
    missingId: {
      id = R.id.all_layout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      // This cast runs only after all_layout was found, so for a root missing all_layout the
      // missing-view exception comes first, before any ClassCastException from a root that is not
      // a RelativeLayout.
      RelativeLayout autoRelativeLayout = (RelativeLayout) rootView;

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.customScrollView;
      CustomScrollView customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Bound right after its lookup, so an error inside the included layout's own binding appears
      // before the later ids are checked.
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

      id = R.id.search_area;
      CheckBox searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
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
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast matches the root type
      // getRoot declares.
      return new ActivityHomePeopleServiceBinding((RelativeLayout) rootView, allLayout,
          autoRelativeLayout, backLayout, customScrollView, binding_emptyView, binding_errorView,
          binding_exceptionView, line, rvListAll, searchArea, searchLayout, searchRl, serviceTitle,
          tabCustomScroll, tabLayoutRecycler, title, view);
    }
    // Only a break gets here. Example: if the search_area check box is absent, the ninth lookup
    // returns null with id set to R.id.search_area, the message names that resource, and the seven
    // lookups after it are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
